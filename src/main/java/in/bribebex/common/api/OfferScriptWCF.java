/*
 * Command-line runner that reads five positional arguments and asks WCFAPI for the eligible
 * provisioned offer, passing msisdn again as the header msisdn.
 */
package in.bribebex.common.api;

public class OfferScriptWCF {

	// Arguments: msisdn buildno uid deviceId appVersion
	public static void main(String[] args) throws Exception

	{
		WCFAPI obj = new WCFAPI();
		String msisdn = args[0];
		String headermsisdn = args[0];
		String buildno = args[1];
		String uid = args[2];
		String device_id = args[3];
		String appVersion = args[4];
	
		obj.getEligibleOfferProvisioned("music", msisdn, headermsisdn, buildno, uid, device_id, appVersion);
	}
}
