/*
 * Builds a plain-text report that cross-checks one user's portal log events of a chosen type
 * against the analytics log. getPortalLogs pulls the portal log through ShellUtils and parses each
 * line's JSON into a PortalLogPojo. For each matching event it calls getAnalyticalLogs with that
 * event's timestamp, then searches the returned text for each event field value and meta key. Two
 * counters cap how much is checked.
 */
package in.bribebex.analytics;

import com.amazonaws.util.StringUtils;
import com.google.gson.JsonSyntaxException;

import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.ShellUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class getLogs {

	/**
	 * Delegates to ShellUtils with the analytics source, narrowed by timestamp and event type; the
	 * portal call below passes empty strings for both instead.
	 */
	public static String getAnalyticalLogs(String uid, String TimeStampFromPortal, String events_type)
			throws IOException {
		return ShellUtils.getLogs("analytics", uid, TimeStampFromPortal, events_type);
	}

	public static String getPortalLogs(String uid, String events_type) throws IOException {
		try {
			StringBuilder result = new StringBuilder();
			StringBuilder output = new StringBuilder();
			JSONParserUtil jsonreader = new JSONParserUtil();
			String portallog = ShellUtils.getLogs("portal", uid, "", "");
			if (!StringUtils.isNullOrEmpty(portallog)) {
				// This pre-check is a case-sensitive substring test on the whole log, while the
				// per-event match further down ignores case.
				if (portallog.contains(events_type)) {
					String[] stats = portallog.split("\n");
					String jsonstring = null;
					PortalLogPojo bglogobject = null;
					int id = 1;
					int i = 1;
					int limitportal=1;
					int limitanalytics=1;
					output.append("=================================== LETS MATCH  EVENTS AT ANALYTICS============================");
					for (String stat : stats) {

						Logger.info("Stat no " + id);
						// Checked only before a new line is parsed, so after ten matched events
						// the loop stops at the next line, but events inside the line already
						// being read are not cut short.
						if(limitportal>10)
						{
							output.append(System.getProperty("line.separator"));
							output.append("CHECKED IN TEN DIFFERENT LOGS OF SAME EVENT , PLEASE LOGIN TO SERVER FOR MORE VALIDATIONS ");
							Logger.info("limitportal " + limitportal);
							Logger.info("TEST " + limitportal);
							break;
						}
						
						// Each line is expected to hold one JSON object; the span from its first
						// '{' to its last '}' is what gets parsed.
						int startInd = stat.indexOf('{');
						int endInd = stat.lastIndexOf('}');
						jsonstring = stat.substring(startInd, endInd + 1);
						Logger.info("JSON :" + jsonstring);
						bglogobject = jsonreader.readjson(jsonstring, PortalLogPojo.class);
						Logger.info(bglogobject);
						Logger.info("id in log :" + id + " : " + bglogobject.getId());
						Logger.info("Timestamp : " + bglogobject.getTimestamp());
						int mapSize = bglogobject.getEvents().size();
						for (int i1 = 0; i1 < mapSize; i1++) {
							Map<String, Object> map = bglogobject.getEvents().get(i1);
							String Event_Type = map.get("event_type").toString();
							if (events_type.equalsIgnoreCase(Event_Type) && !StringUtils.isNullOrEmpty(Event_Type)) {

								output.append(System.getProperty("line.separator"));
								output.append("============================STAT NO " + id
										+ "============================");
								output.append(System.getProperty("line.separator"));
								output.append(stat);
								String analyticalLog = getAnalyticalLogs(uid, map.get("timestamp").toString(),
										Event_Type);
								if (!StringUtils.isNullOrEmpty(analyticalLog)) {
									for (String key : map.keySet()) {

										// The analytics text is appended only once, because later
										// keys, and later events returning the same text, find it
										// already in the output.
										if (!output.toString().contains(analyticalLog)) {
											output.append(System.getProperty("line.separator"));
											output.append("ANALYTICS LOG " + analyticalLog);
										}
										Logger.info("ANALYTICAL LOG " + analyticalLog);
										output.append(System.getProperty("line.separator"));

										// Plain substring test on the value's string form, so a
										// value like 1 counts as present if any 1 appears anywhere
										// in the analytics log.
										if (!analyticalLog.contains(map.get(key).toString())) {

											output.append(System.getProperty("line.separator"));

											output.append("analytical log doesnt have value   :" + map.get(key)
													+ "of key : " + key);

										} else {
											// From the sixth event with analytics data, the first
											// key whose value is found breaks out of the key loop;
											// keys before it are still reported as missing.
											if(limitanalytics>5)
											{
												output.append("CHECKED 5 different analytical logs for this server, for more validation please log into server");
												break;
												
											}

											output.append("value is  present in analytical log of key :  " + key
													+ " with value  " + map.get(key));
											output.append(System.getProperty("line.separator"));

											// The meta entry must be a HashMap; its keys are
											// re-checked for every event field whose value is
											// found, so they can repeat in the report.
											HashMap<String, Object> mapMeta = (HashMap<String, Object>) map.get("meta");

											for (String metaKey : mapMeta.keySet()) {
												String eachPortalMetaValue = mapMeta.get(metaKey).toString();

												// Only the meta key name is searched for, not its
												// value.
												if (!analyticalLog.contains(metaKey)) {

													output.append("META KEY VALUE  NOT PRESENT  :" + metaKey + " VALUE :"
															+ eachPortalMetaValue);
													output.append(System.getProperty("line.separator"));

												} else {
													Logger.info(
															"FOUND META KEY :  " + metaKey + " IN BOTH PORTAL AND ANALYTICAL LOGS"
																	+ "with value " + eachPortalMetaValue);
													output.append("META KEY AND VALUE ALSO PRESENT IN ANALYTICAL LOG  :"
															+ metaKey);
													output.append(System.getProperty("line.separator"));

												}
											}
										}
									}
									limitanalytics++;
								} else {

									output.append(System.getProperty("line.separator"));
									output.append("NO ANALYTICS FOUND : of uid " + uid + " event : " + Event_Type
											+ " at time  " + map.get("timestamp"));

								}

								id++;
								limitportal++;
							}

							else {

								Logger.info("Some other event");
							}
						}
					}
				} else {
					output.append("MENTIONED EVENT NOT PRESENT IN PORTAL LOG FILE");

				}

				output.append(System.getProperty("line.separator"));
				output.append(
						"=========================================END ================================================");

			} else {
				output.append("NO LOG IN PORTAL LOG");
			}

			result.append(output);

			return result.toString();
		}
		catch (IllegalStateException | JsonSyntaxException exception) {
			System.out.println(exception);
			return "";
		}

	}

	/**
	 * Runs the report for one fixed user and event type and discards the result.
	 */
	public static void main(String[] args) throws IOException {

		getLogs.getPortalLogs("fKYgHO1ep6M7KY0-L", "OTHER_INSTALLED_APPS");

	}
}
