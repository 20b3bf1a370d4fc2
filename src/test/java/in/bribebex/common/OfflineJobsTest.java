/*
 * Tests jobs that need no server: settings-file look-ups, a JSON key comparison, PDF text
 * filtering, an event request print, the longest common substring, and Excel writing and reading.
 * captureOut is also used by other test classes to read what a main method prints.
 */
package in.bribebex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import in.bribebex.common.helper.ExcelHelper;
import in.bribebex.common.pojo.EventKey;
import in.bribebex.common.utils.CommonConfig;
import in.bribebex.common.utils.CommonMain;
import in.bribebex.common.utils.ConfigUtils;
import in.bribebex.common.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/** Jobs 1, 3, 4 and 5: look-ups from the settings files, JSON key diff, event request, common substring. */
public class OfflineJobsTest {

	/**
	 * Swaps System.out for an autoflushing buffer while job runs and restores it in finally, so a
	 * throwing job cannot leave later output captured.
	 */
	public static String captureOut(Runnable job) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void circleAndOperatorLookUps() throws Exception {
		// The leading digits decide circle and operator, so a full IMSI and its five-digit prefix
		// give the same answer.
		assertEquals("dl", ConfigUtils.getCircle("404101234567890"));
		assertEquals("airtel", ConfigUtils.getOperator("40410"));
		assertEquals("jio", ConfigUtils.getOperator("405872123456789"));
		assertEquals("405872", ConfigUtils.getMcc("dl", "jio"));
		// Each getImsiUnique call gives a new IMSI, here one above the last, so these two asserts
		// depend on their order and on no earlier call in the run.
		assertEquals("404101234567891", ConfigUtils.getImsiUnique("dl", "airtel"));
		assertEquals("404101234567892", ConfigUtils.getImsiUnique("dl", "airtel"));
		assertEquals("dl", CommonConfig.getCircle("404101234567890"));
		assertEquals("jio", CommonConfig.getOperator("405872123456789"));
		assertEquals("ko", CommonConfig.getCircle("40491"));
		// getImsi appends ten digits to the prefix of the circle and operator, 405872 for jio in
		// dl.
		assertEquals("405872" + "1234567890", CommonConfig.getImsi("dl", "jio"));
		assertEquals("MOODS", ConfigUtils.getPackageType("bsb_moods"));
		assertEquals("USER_PLAYLIST", CommonConfig.getPackageType("user_playlist"));
		assertNull(CommonConfig.getPackageType("no such sub type"));
		assertEquals("9000000002", ConfigUtils.getMsisdnData()[2][0]);
	}

	@Test
	public void invalidImsiIsRefused() throws Exception {
		// An unknown prefix throws "Invalid imsi" for a full IMSI but only gives null for the bare
		// prefix.
		assertEquals("Invalid imsi", assertThrows(Exception.class, () -> ConfigUtils.getCircle("999991234567890")).getMessage());
		assertNull("an unknown mcc has no circle", ConfigUtils.getCircle("99999"));
		assertEquals("Invalid imsi", assertThrows(Exception.class, () -> CommonConfig.getOperator("999991234567890")).getMessage());
	}

	@Test
	public void jsonKeyDiffOfTwoFiles() throws Exception {
		File staging = File.createTempFile("staging", ".json"), prod = File.createTempFile("prod", ".json");
		// Both files share a and n.x with different values, and each has keys of its own, one of
		// them nested.
		Files.write(staging.toPath(), "{\"a\":1,\"only_stag\":true,\"n\":{\"x\":1,\"deep_stag\":\"v\"}}".getBytes());
		Files.write(prod.toPath(), "{\"a\":2,\"only_prod\":[1],\"n\":{\"x\":3}}".getBytes());
		String out = captureOut(() -> {
			try {
				CommonMain.main(new String[] { staging.getPath(), prod.getPath() });
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertTrue(out, out.contains("only_stag=stag"));
		assertTrue(out, out.contains("only_prod=prod"));
		assertTrue(out, out.contains("deep_stag=stag"));
		// Keys present in both files are not reported even when their values differ, so only key
		// sets are compared.
		assertTrue(out, !out.contains("a=") && !out.contains("x="));
	}

	@Test
	public void pdfFilterDropsWhatWinAnsiCannotShow() {
		// The two Devanagari characters are dropped while é stays, leaving the spaces from both
		// sides of them.
		assertEquals("Caf\u00e9  ok", CommonMain.filterForPDF("Caf\u00e9 \u0939\u093f ok"));
	}

	@Test
	public void eventRequestFromKeyString() {
		String out = captureOut(() -> EventKey.main(new String[0]));
		// Whitespace is stripped so the checks hold however the JSON is indented; the timestamp
		// must be a 13-digit millisecond count.
		assertTrue(out, out.replaceAll("\\s", "").contains("\"event_nam3l\":[1,2,4,5,6]"));
		assertTrue(out, out.replaceAll("\\s", "").contains("\"meta\":{\"a\":{"));
		assertTrue(out, out.replaceAll("\\s", "").matches("(?s).*\"timestamp\":\\d{13}.*"));
	}

	@Test
	public void largestCommonSubstring() {
		NetworkUtils.main(new String[0]);
		// Case is ignored but the first string's spelling comes back; with no common character the
		// result is empty.
		assertEquals("cdef", NetworkUtils.largestCommonSubString("abcdefgh", "xxCDEFyy"));
		assertEquals("", NetworkUtils.largestCommonSubString("abcdefgh", "ijklmnop"));
	}

	@Test
	public void excelWriteThenRead() throws Exception {
		File file = File.createTempFile("sheet", ".xlsx");
		new ExcelHelper(file.getPath(), "data").write(new Object[][] { { "uid", "count" }, { "u1", 3 } });
		Object[][] read = new ExcelHelper(file.getPath(), "data").read();
		assertEquals("u1", read[1][0]);
		assertEquals("3", read[1][1]);
	}

	@Test
	public void excelReadKeepsColumnsOfSparseRowsAndFormulaValues() throws Exception {
		File file = File.createTempFile("sparse", ".xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			XSSFRow header = workbook.createSheet("data").createRow(0);
			for (int i = 0; i < 3; i++)
				header.createCell(i).setCellValue("h" + i);
			XSSFRow row = workbook.getSheet("data").createRow(1);
			row.createCell(0).setCellValue("u1");
			row.createCell(2).setCellFormula("1+2");
			workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
			workbook.write(out);
		}
		Object[][] read = new ExcelHelper(file.getPath(), "data").read();
		// The empty middle cell stays null rather than shifting column 2 left; read() gives the
		// formula's cached result as a double, read(path, sheet) gives it as text.
		assertNull(read[1][1]);
		assertEquals(3.0, read[1][2]);
		assertEquals("3", new ExcelHelper(null, null).read(file.getPath(), "data")[1][2]);
		// A missing file gives null from both read forms, not an exception.
		assertNull("a missing file reads as nothing", new ExcelHelper("/tmp/no-such-sheet.xlsx", "data").read());
		assertNull(new ExcelHelper(null, null).read("/tmp/no-such-sheet.xlsx", "data"));
	}
}
