package in.bribebex.common.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the portal and analytics event logs with the shell of this machine.
 */
public class ShellUtils {

	/**
	 * The lines of the server's log ("portal" or "analytics") that hold the uid and, where not empty, the timestamp
	 * and the event type, joined with newlines; empty when none.
	 */
	public static String getLogs(String server, String uid, String timestamp, String eventType) throws IOException {
		String file = server.equalsIgnoreCase("portal") ? Constants.PORTAL_LOG_FILE : Constants.ANALYTICS_LOG_FILE;
		Process process = new ProcessBuilder("bash", "-c",
				"grep -F -- \"$1\" \"$0\" | grep -F -- \"$2\" | grep -F -- \"$3\"", file, uid, timestamp, eventType).start();
		return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
	}
}
