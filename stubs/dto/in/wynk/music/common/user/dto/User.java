/*
 * Stand-in for the platform's user DTO in.wynk.music.common.user.dto.User (outside code that no registry serves).
 * It holds only what this project calls: the devices of a user document, read by Jackson, and toString().
 */
package in.wynk.music.common.user.dto;

import java.util.List;
import java.util.Map;

public class User {
	private String uid;
	private String msisdn;
	private List<Map<String, Object>> devices;

	public String getUid() {
		return uid;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public List<Map<String, Object>> getDevices() {
		return devices;
	}

	@Override
	public String toString() {
		return "User [uid=" + uid + ", msisdn=" + msisdn + ", devices=" + (devices == null ? 0 : devices.size()) + "]";
	}
}
