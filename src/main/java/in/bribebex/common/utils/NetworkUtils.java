/*
 * Sends GET and POST requests through RestClient and logs the method, URL, status and response
 * body. Every overload funnels into httpRequestProcessor. Object payloads are first serialized to
 * JSON with Gson, and header varargs are wrapped in HttpHeaders. The class also holds a
 * case-insensitive longest-common-substring search that does not touch HTTP.
 */
package in.bribebex.common.utils;

import com.google.gson.Gson;

import in.bribebex.common.helper.network.HttpHeaders;
import in.bribebex.common.helper.network.RestClient;

/**
 * A helper class for sending HTTP requests through RestClient.
 * It is mainly used to set the headers correctly which reduces the amount of
 * boiler plate code.
 *
 */
public class NetworkUtils {
    /**
     * Performs a post request to the provided url.
     *
     * @param url     Takes full url including query parameters.
     * @param payload object serialized to JSON as the request body.
     * @return RestClient
     */
    public static RestClient post(String url, Object payload) {
        // A String argument also lands here and is Gson-serialized, so it is sent as a quoted JSON
        // string literal rather than as raw text.
        return post(url, new Gson().toJson(payload), new HttpHeaders());
    }

    public static RestClient post(String url, Object payload, String... headerArray) {
        return post(url, new Gson().toJson(payload), new HttpHeaders(headerArray));
    }

    public static RestClient post(String url, Object payload, HttpHeaders headers) {
        return post(url, new Gson().toJson(payload), headers);
    }

    public static RestClient get(String url) {
        return httpRequestProcessor("GET", url, null, new HttpHeaders());
    }

    public static RestClient get(String url, String... headers) {
        return httpRequestProcessor("GET", url, null, new HttpHeaders(headers));
    }

    public static RestClient get(String url, HttpHeaders headers) {
        return httpRequestProcessor("GET", url, null, headers);
    }

    public static RestClient post(String url, String payload, HttpHeaders headers) {
        return httpRequestProcessor("POST", url, payload, headers);
    }

    /**
     * Methods other than POST or GET, compared ignoring case, send nothing but still log the
     * status and body of the unused client.
     */
    public static RestClient httpRequestProcessor(String method, String url, String payload, HttpHeaders headers) {
        if (headers == null) {
            headers = new HttpHeaders();
        }
        Logger.info(method + "|" + url, true);
        RestClient client = new RestClient();
        if (method.equalsIgnoreCase("POST")) {
            if (headers != null) {
                client.setRequestHeaders(headers);
            }
            client.post(url, payload);
        } else if (method.equalsIgnoreCase("GET")) {
            if (headers != null) {
                client.setRequestHeaders(headers);
            }
            client.get(url);
        }
        Logger.info("HttpStatus=" + client.getStatus() + "&Body=\n" + client.getResponse(), true);
        return client;
    }

    public static void main(String[] args) {
        largestCommonSubString("abcdefgh", "ijklmnop");
    }

    /**
     * Tries substrings of string1 from longest to shortest, left to right, and returns the first
     * one found in string2 ignoring case, keeping string1's casing. For example, "abcde" against
     * "xCDy" checks lengths 5, 4 and 3, then finds "cd" at length 2. Returns an empty string when
     * nothing matches or string1 is empty.
     */
    public static String largestCommonSubString(String string1, String string2) {
        String result = "";
        for (int i = string1.length(); i > 0; i--) {
            for (int j = 0; j <= (string1.length()) - i; j++) {
                String temp = string1.substring(j, j + i);
                // Every candidate is logged, so long inputs produce one log line per substring
                // tried.
                Logger.info(temp);
                if (string2.toLowerCase().contains(temp.toLowerCase())) {
                    result = temp;
                    break;
                }
            }
            if (!result.equalsIgnoreCase(""))
                return result;
        }

        return result;

    }
}
