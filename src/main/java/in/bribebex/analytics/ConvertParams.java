package in.bribebex.analytics;

import in.wynk.music.common.user.dto.User;
import in.bribebex.common.helper.DBUtils;

public class ConvertParams {

	public void compare(String mobileNo){
		DBUtils util0 = new DBUtils();
		try {
			User m1 = util0.getMongoUserMusicPreProd(mobileNo);
			System.out.println("On pre prod mongo " + m1.toString());
			System.out.println("On pre prod mongo " + m1.getDevices().toString());
			System.out.println("On prod mongo " + m1.toString());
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
