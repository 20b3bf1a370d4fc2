/*
 * Loads config.properties from the classpath root once and exposes its entries as static string
 * fields, alongside fixed device id strings, string-match thresholds, print flags and two enums.
 * Static initialisation runs top to bottom, so the properties are loaded before any field below
 * reads them.
 */
package in.bribebex.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Hosts, base URLs and other settings of the framework; every host and URL is read from config.properties.
 */
public class Constants {

	private static final Properties config = new Properties();

	static {
		// An IOException is printed and not rethrown, so class loading goes on and every key that
		// was not loaded reads as null below.
		try (InputStream is = Constants.class.getResourceAsStream("/config.properties")) {
			config.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * getProperty returns null for a key the file lacks, so each of these fields is null when its
	 * key is missing. The values are read once, when the class is initialised.
	 */
	public static final String WCF_BASE_URL = config.getProperty("WCF_BASE_URL");
	public static final String WCF_SECRET = config.getProperty("WCF_SECRET");
	public static final String CAPI_BASE_URL = config.getProperty("CAPI_BASE_URL");
	public static final String BE_BASE_URL = config.getProperty("BE_BASE_URL");
	public static final String BE_SECURE_BASE_URL = config.getProperty("BE_SECURE_BASE_URL");
	public static final String BE_STAGE_BASE_URL = config.getProperty("BE_STAGE_BASE_URL");
	public static final String BE_API_BASE_URL = config.getProperty("BE_API_BASE_URL");
	public static final String SEARCH_BASE_URL = config.getProperty("SEARCH_BASE_URL");
	public static final String CONTENT_BASE_URL = config.getProperty("CONTENT_BASE_URL");
	public static final String CMS_BASE_URL = config.getProperty("CMS_BASE_URL");
	public static final String BE_SOLR_URL = config.getProperty("BE_SOLR_URL");
	public static final String SEARCH_SOLR_URL = config.getProperty("SEARCH_SOLR_URL");
	public static final String S3_ENDPOINT = config.getProperty("S3_ENDPOINT");
	public static final String BE_REDIS_OTP_HOST = config.getProperty("BE_REDIS_OTP_HOST");
	public static final String BE_REDIS_STAGING_HOST = config.getProperty("BE_REDIS_STAGING_HOST");
	public static final String WCF_REDIS_HOST = config.getProperty("WCF_REDIS_HOST");
	public static final String WCF_CASSANDRA_HOST = config.getProperty("WCF_CASSANDRA_HOST");
	public static final String UT_CASSANDRA_HOST = config.getProperty("UT_CASSANDRA_HOST");
	public static final String UT_CASSANDRA_STAGING_HOST = config.getProperty("UT_CASSANDRA_STAGING_HOST");
	public static final String BE_MONGO_HOST = config.getProperty("BE_MONGO_HOST");
	public static final String PREPROD_MONGO_HOST = config.getProperty("PREPROD_MONGO_HOST");
	public static final String PORTAL_LOG_FILE = config.getProperty("PORTAL_LOG_FILE");
	public static final String ANALYTICS_LOG_FILE = config.getProperty("ANALYTICS_LOG_FILE");

	/**
	 * Its fields read PROD_-prefixed keys. Touching them first initialises Constants, since they
	 * read its config, so the file is loaded by then.
	 */
	public static class Production {
		public static final String BE_REDIS_HOST = config.getProperty("PROD_BE_REDIS_HOST");
		public static final String WCF_CASSANDRA_HOST = config.getProperty("PROD_WCF_CASSANDRA_HOST");
		public static final String UT_CASSANDRA_HOST = config.getProperty("PROD_UT_CASSANDRA_HOST");
	}

	/**
	 * Fixed strings, not read from config.properties like the hosts above.
	 */
	public static final String X_BSY_DID_ANDROID = "qa-android-device/Android/28/123/9.9.9";
	public static final String X_BSY_DID_IOS = "qa-ios-device/iOS/12.1/123/9.9.9";
	public static final String X_BSY_DID_SAMSUNG = "qa-samsung-device/Android/28/123/9.9.9";

	/** strings shorter than this are not compared with a search query */
	public static final int STRING_MATCH_MIN_LENGTH = 3;
	/** a similarity score (0 to 100) at or above this is a match */
	public static final double STRING_MATCH_ACCEPTABLE_VALUE = 80.0;

	/**
	 * These are compile-time constant booleans, so they may be inlined into the code that reads
	 * them; changing one needs that code recompiled too.
	 */
	public static final boolean PRINT_RESPONSE = true;
	public static final boolean PRINT_RESPONSE_HEADERS = false;
	public static final boolean PRINT_REQUEST_HEADERS = false;

	public enum ContentType {
		SONG, ALBUM, ARTIST, PLAYLIST
	}

	public enum OS {
		ANDROID, IOS, SAMSUNG
	}
}
