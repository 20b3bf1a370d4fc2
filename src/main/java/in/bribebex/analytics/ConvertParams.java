/*
 * Looks up one user record by mobile number through DBUtils and prints it and its device list to
 * standard output. Any exception, including a missing record, is printed rather than passed on.
 */
package in.bribebex.analytics;

import in.wynk.music.common.user.dto.User;
import in.bribebex.common.helper.DBUtils;

public class ConvertParams {

	public void compare(String mobileNo){
		DBUtils dbUtils = new DBUtils();
		try {
			User user = dbUtils.getMongoUserMusicPreProd(mobileNo);
			System.out.println("On pre prod mongo " + user.toString());
			System.out.println("On pre prod mongo " + user.getDevices().toString());
			System.out.println("On prod mongo " + user.toString());
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void main(String[] args) {
		ConvertParams c = new ConvertParams();
		try {
			c.compare("9000000000");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
