package in.bribebex.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to store any data that would be used across the framework.
 */
public class Context {
    /**
     * Shared by every caller for the whole JVM. setParam lowercases keys, but a direct put here
     * does not, and such entries can be unreachable through the getters.
     */
    public static Map<String, Object> map = new HashMap<String, Object>();

    /**
     * Stores a value under a case-insensitive key.
     *
     * @param key   has to be a unique key to store the value
     * @param value the value to store
     */
    public static void setParam(String key, String value) {
        map.put(key.toLowerCase(), value);
    }

    public static String getParamAsString(String key) {
        // Throws NullPointerException when the key was never set, because toString is called on
        // the null lookup result.
        return map.get(key.toLowerCase()).toString();
    }

    public static Double getParamAsDouble(String key) {
        try {
            // Returns 0.0 for a missing key as well as for text that does not parse, so the two
            // cases look the same.
            return Double.parseDouble(map.get(key.toLowerCase()).toString());
        } catch (Exception e) {
            return 0.0;
        }
    }

    public static Object getParamAsObject(String key) {
        return map.get(key.toLowerCase());
    }

    // Time Stamp
    static long time = 0;

    /**
     * The first call measures from 0, so its difference is the full epoch time in milliseconds.
     */
    public static void printTimestamp(String s) {
        long tempTime = time;
        time = System.currentTimeMillis();
        long diffInMillis = time - tempTime;
        long diffInSeconds = (diffInMillis) / 1000;
        Logger.info("Current timestamp - " + time + " \tDiff millis - " + diffInMillis + " \tDiff Seconds - " + diffInSeconds + " *** " + s);
    }
}
