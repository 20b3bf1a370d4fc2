package in.bribebex.analytics;

import java.util.List;
import java.util.Map;

/**
 * A portal log entry: the events one client sent in one request
 */
public class PortalLogPojo {
	private String id;
	private String timestamp;
	private List<Map<String, Object>> events;

	public String getId() {
		return id;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public List<Map<String, Object>> getEvents() {
		return events;
	}
}
