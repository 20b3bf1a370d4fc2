package in.bribebex.common.utils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.apache.commons.lang3.StringUtils;

/**
 * Common helpers: user ids, JSON, dates and string similarity.
 */
public class Utils {

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String TIME_ZONE = "IST";

	/**
	 * uid of an MSISDN (any of its forms), computed from its +91 form; a value that is not an MSISDN is taken as a uid already
	 */
	public static String getUID(String msisdnOrUid) {
		if (msisdnOrUid == null || !msisdnOrUid.matches("(\\+?91)?\\d{10}"))
			return msisdnOrUid;
		try {
			byte[] hash = MessageDigest.getInstance("SHA-1").digest(getMSISDNFormatted(msisdnOrUid).getBytes(StandardCharsets.UTF_8));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).substring(0, 18);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getUidMsisdn(String msisdn) {
		return getUID(msisdn);
	}

	/** the u parameter of the music back end for a uid */
	public static String getUFromUid(String uid) {
		return uid;
	}

	public static String getU(String msisdnOrUid) {
		return getUFromUid(getUID(msisdnOrUid));
	}

	/** +91 and the last ten digits */
	public static String getMSISDNFormatted(String msisdn) {
		return "+91" + msisdn.substring(msisdn.length() - 10);
	}

	public static Map<String, Object> getMap(Object... keyValuePairs) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < keyValuePairs.length - 1; i += 2)
			map.put(keyValuePairs[i].toString(), keyValuePairs[i + 1]);
		return map;
	}

	public static String toJsonString(Object o) {
		return new GsonBuilder().create().toJson(o);
	}

	/** a JSON text or any object as indented JSON; other text as it is */
	public static String toPrettyJson(Object o) {
		if (o instanceof String) {
			if (!isJsonValid((String) o))
				return (String) o;
			o = JsonParser.parseString((String) o);
		}
		return new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(o);
	}

	public static void printPrettyJson(Object o) {
		Logger.info(toPrettyJson(o));
	}

	public static boolean isJsonValid(String json) {
		return json != null && JSONValue.isValidJsonStrict(json);
	}

	/**
	 * The members of a JSON object, from a JSON text or any object whose toString() is one; nested objects print back as JSON.
	 * null when it is no JSON object.
	 */
	public static Map<String, Object> jsonToMap(Object json) {
		if (json == null)
			return null;
		Object parsed = JSONValue.parse(json.toString());
		return parsed instanceof JSONObject ? (JSONObject) parsed : null;
	}

	public static String toDate(String millis) {
		return StringUtils.isBlank(millis) ? null : toDate(Long.parseLong(millis));
	}

	public static String toDate(long millis) {
		return toDate(millis, DATE_FORMAT);
	}

	public static String toDate(long millis, String format) {
		SimpleDateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
		df.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
		return df.format(new Date(millis));
	}

	/** a date written in inputFormat, written again as toDate writes it, in the given time zone */
	public static String formatDateToString(String date, String inputFormat, String timeZone) throws ParseException {
		Date parsed = new SimpleDateFormat(inputFormat, Locale.ENGLISH).parse(date);
		SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
		df.setTimeZone(TimeZone.getTimeZone(timeZone));
		return df.format(parsed);
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * Similarity of two strings from 0 to 100, ignoring case: 100 when one holds the other, else the share of
	 * characters that need no edit.
	 */
	public static Double getStringSimilarity(String s1, String s2) {
		if (StringUtils.isBlank(s1) || StringUtils.isBlank(s2))
			return 0d;
		String a = s1.trim().toLowerCase(), b = s2.trim().toLowerCase();
		if (a.contains(b) || b.contains(a))
			return 100d;
		int longer = Math.max(a.length(), b.length());
		return (longer - StringUtils.getLevenshteinDistance(a, b)) * 100d / longer;
	}
}
