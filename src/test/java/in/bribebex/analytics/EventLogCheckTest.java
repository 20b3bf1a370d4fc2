/*
 * Runs the event log check, its portal log lookups and the grep helper over the test log files,
 * asserting on the text they print or return.
 */
package in.bribebex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.bribebex.common.OfflineJobsTest;
import in.bribebex.common.utils.ShellUtils;

import org.junit.Test;

/** Job 6: portal events checked against the analytics log (stubs/data/logs). */
public class EventLogCheckTest {

	@Test
	public void testShellReportsFoundMissingMetaAndUnloggedEvent() {
		// System.out is captured so the check's printed report can be searched; checked exceptions
		// are wrapped since Runnable cannot throw them.
		String out = OfflineJobsTest.captureOut(() -> {
			try {
				testShell.main(new String[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertTrue(out, out.contains("META KEY AND VALUE ALSO PRESENT IN ANALYTICAL LOG  :screen"));
		assertTrue(out, out.contains("META KEY VALUE  NOT PRESENT  :item_id VALUE :song_101"));
		assertTrue(out, out.contains("NO ANALYTICS FOUND : of uid HviFM0zHPSMtOg__Q0 event : CLICK at time  1764583200200"));
	}

	@Test
	public void portalLogBranches() throws Exception {
		getLogs.main(new String[0]);
		String found = getLogs.getPortalLogs("fKYgHO1ep6M7KY0-L", "OTHER_INSTALLED_APPS");
		assertTrue(found, found.contains("META KEY AND VALUE ALSO PRESENT IN ANALYTICAL LOG  :count"));
		// A found event must report every meta key as present, so no NOT PRESENT line may appear.
		assertTrue(found, !found.contains("NOT PRESENT"));
		assertTrue(getLogs.getPortalLogs("fKYgHO1ep6M7KY0-L", "CLICK").contains("MENTIONED EVENT NOT PRESENT IN PORTAL LOG FILE"));
		assertEquals("NO LOG IN PORTAL LOG", getLogs.getPortalLogs("noSuchUid00000000", "CLICK"));
	}

	@Test
	public void shellPicksLinesByUidTimestampAndType() throws Exception {
		// Empty timestamp and type make the second and third grep pass every line, so all lines
		// with the uid come back; the log holds two.
		assertEquals(2, ShellUtils.getLogs("analytics", "HviFM0zHPSMtOg__Q0", "", "").split("\n").length);
		assertTrue(ShellUtils.getLogs("analytics", "HviFM0zHPSMtOg__Q0", "1764583200150", "SCREEN_OPENED").contains("\"screen\":\"home\""));
		// No line has both this timestamp and CLICK, so the trimmed output is empty.
		assertEquals("", ShellUtils.getLogs("analytics", "HviFM0zHPSMtOg__Q0", "1764583200150", "CLICK"));
	}
}
