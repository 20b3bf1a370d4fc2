/*
 * Manual run that builds the portal-versus-analytics report for one user and CLICK events, then
 * logs it.
 */
package in.bribebex.analytics;

import in.bribebex.common.utils.Logger;

import java.io.IOException;

public class testShell {
	public static void main(String[] args) throws IOException {
		getLogs obj=new getLogs();
		
		String portallog=obj.getPortalLogs("HviFM0zHPSMtOg__Q0", "CLICK");
		Logger.info("final"+portallog);

		
	}

}
