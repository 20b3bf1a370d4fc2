/*
 * Compares two JSON documents by key, recording in the shared static diff map each key found on
 * only one side and marking it "stag" or "prod". main reads both documents from file paths and
 * prints the accumulated map. filterForPDF is a separate helper that strips characters outside the
 * WinAnsi encoding.
 */
package in.bribebex.common.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.font.encoding.WinAnsiEncoding;

public class CommonMain {

	/**
	 * Keyed by the bare key name with no path, so the same key missing at different depths is
	 * recorded once, and entries accumulate across every validate call in the process.
	 */
	static Map<String, String> diff = new HashMap<>();

	// Arguments: stagingJsonFile prodJsonFile
	public static void main(String[] args) throws IOException {
		validate(new String(Files.readAllBytes(Paths.get(args[0]))), new String(Files.readAllBytes(Paths.get(args[1]))));
		System.out.println(diff);
	}
	
	// records keys present on only one side, recursing into shared keys
	public static void validate(String stagingJson, String prodJson) {
		Logger.info("START");
		if (!Utils.isJsonValid(stagingJson) && !Utils.isJsonValid(prodJson))
			return;
		Map<String, Object> staging = Utils.jsonToMap(stagingJson);
		Map<String, Object> prod = Utils.jsonToMap(prodJson);
		if (staging == null || prod == null)
			return;
		// Keys present on both sides are recursed into from this loop and again from the prod loop
		// below, so shared subtrees are compared twice.
		for (String s : staging.keySet()) {
			if (prod.keySet().contains(s)) {
				if (staging.get(s) != null && prod.get(s) != null)
					validate(staging.get(s).toString(), prod.get(s).toString());
			} else {
				diff.put(s, "stag");
			}
		}

		for (String p : prod.keySet()) {
			if (staging.keySet().contains(p)) {
				if (staging.get(p) != null && prod.get(p) != null)
					validate(staging.get(p).toString(), prod.get(p).toString());
			} else {
				diff.put(p, "prod");
			}
		}
		Logger.info("END");
	}

	/**
	 * Keeps characters in their original order only where WinAnsiEncoding.INSTANCE.contains
	 * accepts the char's code; an empty input gives an empty string.
	 */
	public static String filterForPDF(String test) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < test.length(); i++) {
			if (WinAnsiEncoding.INSTANCE.contains(test.charAt(i)))
				b.append(test.charAt(i));
		}
		return b.toString();
	}

}
