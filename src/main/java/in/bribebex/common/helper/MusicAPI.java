/*
 * Wraps the music backend's HTTP endpoints for account, OTP, playlist, config, content, stream and
 * subscription calls, and reads or writes OTPs in Redis through DBUtils. Each method builds a URL
 * from a base-URL constant plus a user parameter derived from the msisdn or uid. It sends the
 * request through NetworkUtils and either returns the RestClient, returns the raw body, or parses
 * the body with Gson into a POJO or map. The class holds no state between calls. The sendOTP
 * overloads post a request and then read the OTP back from Redis, so the send must come before the
 * read.
 */
package in.bribebex.common.helper;

import com.google.gson.Gson;

import in.bribebex.common.helper.network.HttpHeaders;
import in.bribebex.common.helper.network.RestClient;
import in.bribebex.common.pojo.ConfigPojo;
import in.bribebex.common.pojo.ItemPojo;
import in.bribebex.common.pojo.SubscribePackPojo;
import in.bribebex.common.utils.Auth;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.NetworkUtils;
import in.bribebex.common.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;

public class MusicAPI {

	/**
	 * Gets Apply Promo REST Client object
	 * 
	 * @param msisdn
	 * @param promoCode
	 * @return
	 * @throws Exception
	 */
	public static RestClient applyPromo(String msisdn, String promoCode)
			throws Exception {
		// Passes only a non-blank code of exactly six characters, so "ABC12" and "      " both
		// throw before any request is made.
		if (!(StringUtils.isNotBlank(promoCode) && promoCode.length() == 6)) {
			throw new Exception(
					"promoCode is not valid. Please pass a valid promoCode of length=6");
		} else {
			return NetworkUtils
					.get(Constants.BE_BASE_URL
							+ "/music/v2/account/promocode/request" + "?u="
							+ Utils.getUidMsisdn(msisdn) + "&promoCode="
							+ promoCode);
		}
	}

	/**
	 * Send OTP and returns from DB
	 * 
	 * @param msisdn
	 * @param host
	 * @return
	 */
	public static String sendOTP(String host, String msisdn) {
		Map<String, Object> payload = new HashMap<String, Object>();
		// Sends the formatted number without its first three characters.
		payload.put("msisdn", Utils.getMSISDNFormatted(msisdn).substring(3));
		String url = host + "/music/v2/account/otp" + "?u="
				+ Utils.getUidMsisdn(msisdn);
		// The POST response is ignored; the returned value comes only from the Redis read that
		// follows, which goes through the one-argument getOTP whatever host was used.
		NetworkUtils.post(url, payload);
		return getOTP(msisdn);
	}

	public static String getOTP(String msisdn, String env) {
		try {
			// The key is the prefix plus the formatted msisdn, the same key that setOTP writes.
			String key = "4pin_" + Utils.getMSISDNFormatted(msisdn);
			String otp = null;
			// Any env other than "PRODUCTION", in any letter case, reads the staging store, and a
			// null env ends in the catch and returns null.
			if (env.equalsIgnoreCase("PRODUCTION")) {
				otp = DBUtils.getBEOTPRedisProd(key);
			} else {
				otp = DBUtils.getBEOTPRedisStaging(key);
			}
			// Keeps the first four characters, so a stored "1234:t1:t2:1" as written by setOTP
			// yields "1234", while a null value is returned as is.
			otp = otp != null && otp.length() > 4 ? otp.substring(0, 4) : otp;
			return otp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Calls the Music WCF subscription callback for the given msisdn
	 * 
	 */
	public static String musicBECallback(String _msisdn, int _pid,
			int _validityInDays, boolean _AutoRenewal) {
		// Derives the uid from the msisdn and delegates to the overload below.
		return musicBECallback(Utils.getUID(_msisdn), _msisdn, _pid,
				_validityInDays, _AutoRenewal);
	}

	/**
	 * Callback call to Music WCF Callback Service API 
	 * @param _uid
	 * @param _msisdn
	 * @param _pid
	 * @param _validityInDays
	 * @param _AutoRenewal
	 * @return
	 */
	public static String musicBECallback(String _uid, String _msisdn, int _pid,
			int _validityInDays, boolean _AutoRenewal) {
		final String event = "SUBSCRIBE";
		Integer productid = Integer.valueOf(_pid);
		// A product id of zero or less returns null without sending anything.
		if (productid <= 0) {
			return null;
		}
		final String status = "success";
		// The long literal makes the product a long, so large day counts cannot overflow int; for
		// example 30 days adds 2,592,000,000 ms to the current time.
		Long validTillDate = System.currentTimeMillis() + 86400000L
				* _validityInDays;
		Logger.info(validTillDate + " validTillDate");
		Boolean autoRenewal = _AutoRenewal;
		Map<String, Object> params = new HashMap<String, Object>();
		// The uid argument is passed through Utils.getUID again, even when it came from the
		// overload above.
		params.put("uid", Utils.getUID(_uid));
		params.put("service", "music");
		params.put("msisdn", _msisdn);
		params.put("event", event);
		params.put("productid", productid);
		params.put("status", status);
		params.put("validTillDate", validTillDate);
		params.put("autoRenewal", autoRenewal);
		String uri = "/music/wcf/cb/subscribe/tp/callback";
		HttpHeaders headers = new HttpHeaders();
		headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());
		// The body is serialized once so that the token header below is computed over exactly the
		// string that is posted, and it must exist before that header is built.
		String paramString = new Gson().toJson(params).toString();
		Logger.info(paramString);
		headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(uri, paramString));
		// Unlike subscriptionCallback, this posts to the secure base URL.
		return NetworkUtils.post(Constants.BE_SECURE_BASE_URL + uri,
				paramString, headers).getResponse();
	}

	/**
	 * Gets all User Playlists
	 * 
	 * @param msisdnOrUid
	 * @return Map of id to playlistName
	 */
	public static Map<String, String> getUserPlaylists(String msisdnOrUid) {
		ItemPojo packagePlaylist = null;
		try {
			// Requests at most 100 items, and any failure while fetching or parsing returns null
			// instead of a map.
			packagePlaylist = ItemPojo.fromJson(NetworkUtils.get(Constants.BE_BASE_URL
					+ "/music/v2/playlists?lang=en&count=100&u=" + Utils.getUFromUid(Utils.getUID(msisdnOrUid))).getResponse());
		} catch (Exception e) {
			return null;
		}
		Map<String, String> playlists = new HashMap<String, String>();
		for (int i = 0, l = packagePlaylist.getItems().size(); i < l; i++) {
			// Keeps only items typed USERPLAYLIST; a repeated id keeps the last title seen, and a
			// response with no such items gives an empty map.
			if (packagePlaylist.getItems().get(i).getType().equals("USERPLAYLIST")) {
				playlists.put(packagePlaylist.getItems().get(i).getId(), packagePlaylist.getItems().get(i).getTitle());
			}
		}
		return (playlists);
	}

	/**
	 * Gets the first User Playlist whose title contains the given name
	 * 
	 * @param msisdnOrUid
	 * @param name
	 * @return Object of type ItemPojo
	 */
	public static ItemPojo getUserPlaylist(String msisdnOrUid, String name) {
		ItemPojo packagePlaylist = null;
		// On a fetch failure or when no title matches, the caller gets this empty ItemPojo, never
		// null.
		ItemPojo returnParam = new ItemPojo();
		try {
			packagePlaylist = ItemPojo.fromJson(NetworkUtils.get(
					Constants.BE_BASE_URL + "/music/v2/playlists?lang=en&count=100&u="
							+ Utils.getUFromUid(Utils.getUID(msisdnOrUid)))
					.getResponse());
		} catch (Exception e) {
			e.printStackTrace();
			return returnParam;
		}
		for (int i = 0, l = packagePlaylist.getItems().size(); i < l; i++) {
			// Matches case-insensitively as a substring on any item type, returning the first in
			// response order, so "rock" matches "Classic Rock Hits".
			if (packagePlaylist.getItems().get(i).getTitle().toLowerCase()
					.contains(name.toLowerCase())) {
				return (packagePlaylist.getItems().get(i));
			}
		}
		return returnParam;
	}

	/**
	 * Returns the account body only for HTTP 200 and null for every other status.
	 */
	public static String accounts(String MSISDN) throws IOException, Exception {
		RestClient response = null;
		String URL = "/music/v2/account?u=" + Utils.getU(MSISDN);
		Logger.info(URL);
		response = NetworkUtils.get(Constants.BE_BASE_URL + URL);
		if (response.getStatus().equals(HttpStatus.OK)) {
			return response.getResponse();
		}
		return null;
	}

	/**
	 * Gets the User Targetting Info for msisdn or uid
	 * @param msisdnOrUid
	 * @param did
	 * @return
	 */
	public static Map<String, Object> targetting(String msisdnOrUid, String did) {
		String u = Utils.getU(msisdnOrUid);
		String URL = "/music/v2/usertargeting" + "?u=" + u;
		// The caller's device id is sent as the x-bsy-did header.
		String json = NetworkUtils.get(Constants.BE_BASE_URL + URL, "x-bsy-did",
				did).getResponse();
		Logger.info("Targeting response for "  + msisdnOrUid +"\n" + Utils.toPrettyJson(json));
		Gson gson = new Gson();
		Map<String, Object> map = new HashMap<String, Object>();
		// Parsing into the raw HashMap class leaves Gson to pick the value types, so nested JSON
		// objects come back as Gson's own map type rather than as POJOs.
		map = gson.fromJson(json, map.getClass());
		return map;
	}

	/**
	 * Same pattern as accounts, against the profile endpoint: the body on HTTP 200, otherwise
	 * null.
	 */
	public static String getProfile(String MSISDN) throws IOException,
			Exception {
		RestClient response = null;
		String URL = "/music/v2/account/profile?u=" + Utils.getU(MSISDN);
		Logger.info(URL);
		response = NetworkUtils
				.get(Constants.BE_BASE_URL + URL);
		if (response.getStatus().equals(HttpStatus.OK)) {
			return response.getResponse();
		}
		return null;
	}

	/**
	 * Gets Config Object for the given Msisdns and OS (Operating System)
	 * @param _msisdn
	 * @param os
	 * @return
	 */
	public static ConfigPojo getConfig(String _msisdn, Constants.OS os) {
		String u = Utils.getU(_msisdn);
		RestClient response = null;
		// Every OS branch calls the stage base URL with its own device id header, and only SAMSUNG
		// also sends a platform header.
		if (os.equals(Constants.OS.SAMSUNG)) {
			response = NetworkUtils.get(Constants.BE_STAGE_BASE_URL + "/music/v2/config?u=" + u,
					"x-bsy-did", Constants.X_BSY_DID_SAMSUNG,"x-bsy-platform", "samsung-sdk");
		}
		if (os.equals(Constants.OS.ANDROID)) {
			response = NetworkUtils.get(Constants.BE_STAGE_BASE_URL + "/music/v2/config?u=" + u,
					"x-bsy-did", Constants.X_BSY_DID_ANDROID);
		}
		if (os.equals(Constants.OS.IOS)) {
			response = NetworkUtils.get(Constants.BE_STAGE_BASE_URL + "/music/v2/config?u=" + u,
					"x-bsy-did", Constants.X_BSY_DID_IOS);
		}
		// A 200 body is mapped onto ConfigPojo and any other status yields null.
		if (response.getStatus().equals(HttpStatus.OK)) {
			return new Gson().fromJson(response.getResponse(), ConfigPojo.class);
		}

		return null;
	}

	private static String getAccountPacks(String _msisdn, Constants.OS os)
			throws Exception {
		String u = Utils.getU(_msisdn);
		RestClient response = null;
		// Android calls the API base URL, while iOS calls the regular base URL for the same packs
		// path.
		if (os.equals(Constants.OS.ANDROID)) {
			response = NetworkUtils.get(Constants.BE_API_BASE_URL + "/music/v3/account/packs?u=" + u,
					"x-bsy-did", Constants.X_BSY_DID_ANDROID);
		}
		if (os.equals(Constants.OS.IOS)) {
			response = NetworkUtils.get(Constants.BE_BASE_URL
					+ "/music/v3/account/packs" + "?u=" + u,
					"x-bsy-did", Constants.X_BSY_DID_IOS);
		}
		if (response.getStatus().equals(HttpStatus.OK)) {
			return response.getResponse();
		}
		return null;
	}

	public static String getAccountPacksAndroid(String _msisdn)
			throws Exception {
		return getAccountPacks(_msisdn, Constants.OS.ANDROID);
	}
	
	/**
	 * Runs one Android packs request for a fixed number and discards the result.
	 */
	public static void main(String[] args) throws Exception {
		getAccountPacksAndroid("9000000001");
	}

	public static String getAccountPacksIOS(String _msisdn) throws Exception {
		return getAccountPacks(_msisdn, Constants.OS.IOS);
	}

	public static ConfigPojo getConfigSamsung(String _msisdn) throws Exception {
		return getConfig(_msisdn, Constants.OS.SAMSUNG);
	}

	public static ConfigPojo getConfigAndroid(String _msisdn) {
		return getConfig(_msisdn, Constants.OS.ANDROID);
	}

	public static ConfigPojo getConfigIOS(String _msisdn) throws Exception {
		return getConfig(_msisdn, Constants.OS.IOS);
	}

	public static ItemPojo getContentInfo(Constants.ContentType type, String id) {
		// The u parameter always comes from a fixed number, not from any caller argument.
		String url = Constants.BE_BASE_URL + "/music/v3/content"
				+ "?id=" + id + "&type=" + type.name() + "&u="
				+ Utils.getU("9000000002");
		return ItemPojo.fromJson(NetworkUtils.get(url).getResponse());
	}

	public static String subscriptionCallback(String _msisdn, int _pid,
			int _validityInDays, boolean _AutoRenewal) throws Exception {
		// Builds the same callback body as musicBECallback, but an invalid product id throws
		// instead of returning null.
		final String event = "SUBSCRIBE";
		Integer productid = Integer.valueOf(_pid);
		if (productid <= 0) {
			throw new Exception("Invalid input. Enter valid ProductIds");
		}
		final String status = "success";
		Long validTillDate = System.currentTimeMillis() + 86400000L
				* _validityInDays;
		Boolean autoRenewal = _AutoRenewal;
		Map<String, Object> params = new HashMap<String, Object>();
		// The uid here comes from Utils.getUidMsisdn, not from Utils.getUID.
		params.put("uid", Utils.getUidMsisdn(_msisdn));
		params.put("service", "music");
		params.put("msisdn", _msisdn);
		params.put("event", event);
		params.put("productid", productid);
		params.put("status", status);
		params.put("validTillDate", validTillDate);
		params.put("autoRenewal", autoRenewal);
		String uri = "/music/wcf/cb/subscribe/tp/callback";
		String paramString = new Gson().toJson(params).toString();
		HttpHeaders headers = new HttpHeaders();
		headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());
		headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(uri, paramString));
		// Posts to the regular base URL, and the token is computed over the same paramString that
		// is sent.
		RestClient response = NetworkUtils.post(Constants.BE_BASE_URL + uri,
				paramString, headers);

		return response.getResponse();
	}

	/**
	 * Send OTP and returns from DB
	 * 
	 * @param msisdn
	 * @return
	 * @throws Exception
	 */
	public static String sendOTP(String msisdn) throws Exception {
		Map<Object, Object> payload = new HashMap<Object, Object>();
		// The body holds the formatted msisdn without its first three characters, and the u
		// parameter is built with Utils.getU, whereas the host overload uses getUidMsisdn.
		payload.put("msisdn", Utils.getMSISDNFormatted(msisdn).substring(3));
		String url = Constants.BE_BASE_URL + "/music/v2/account/otp"
				+ "?u=" + Utils.getU(msisdn);
		NetworkUtils.post(url, payload);
		return getOTP(msisdn);
	}

	public static String getOTP(String msisdn) {
		try {
			String otp = DBUtils.getBEOTPRedis("4pin_" + Utils.getMSISDNFormatted(msisdn));
			// A missing key makes length() throw inside the try, so the method then returns null
			// through the catch.
			otp = otp.length() > 4 ? otp.substring(0, 4) : otp;
			Logger.info("OTP fetched for " + msisdn);
			return  otp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getOTPPayment(String msisdn) {
		try {
			// Payment OTPs use their own key prefix and are cut to six characters rather than
			// four.
			String otp = DBUtils.getBEOTPRedis("pin_"
					+ Utils.getMSISDNFormatted(msisdn));
			otp = otp.length() > 6 ? otp.substring(0, 6) : otp;
			Logger.info("Payment OTP fetched for " + msisdn);
			return otp;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String setOTP(String msisdn, String otp) {
		try {
			// Stores the value as otp, the current time twice and a trailing 1, joined by colons;
			// getOTP reads back only the leading four characters.
			return DBUtils.setBEOTPRedis("4pin_" + Utils.getMSISDNFormatted(msisdn), otp + ":" + Utils.getCurrentTime() + ":" + Utils.getCurrentTime() + ":1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static RestClient getStreamAPI(String songId, String msisdn,
			String payload, HttpHeaders headers) throws Exception {
		// The stream path asks for HLS with hlscapable=1, which the download path does not add.
		String URI = "/music/v1/cscgw/" + songId + ".html?u="
				+ Utils.getU(msisdn) + "&hlscapable=1";
		return getContentStreamOrDownloadAPI(URI, payload, headers);
	}
	
	public static RestClient getDownloadAPI(String songId, String msisdn,
			String payload, HttpHeaders headers) throws Exception {
		String URI = "/music/v1/crcgw/" + songId + ".html?u="
				+ Utils.getU(msisdn);
		return getContentStreamOrDownloadAPI(URI, payload, headers);
	}

	private static RestClient getContentStreamOrDownloadAPI(String URI, String payload,
			HttpHeaders headers) throws Exception {
		// A non-blank payload is sent as a POST with the given headers; a null or blank payload
		// falls back to a GET with the same headers.
		if (StringUtils.isNotBlank(payload)) {
			return NetworkUtils.post(Constants.BE_BASE_URL + URI, payload,
					headers);
		} else {
			return NetworkUtils.get(Constants.BE_BASE_URL + URI, headers);
		}
	}

	public static SubscribePackPojo getSubscribePack(String msisdn, String productId) {
		
		String uri = Constants.BE_BASE_URL+ "/music/wcf/v2/subscribePack"
				+ "?u=" + Utils.getU(msisdn)+ "&productId=" + productId;
		HttpHeaders headers = new HttpHeaders();
		// Only the Android device id header is sent, whatever device the msisdn belongs to.
		headers.putAll(new HttpHeaders("x-bsy-did", Constants.X_BSY_DID_ANDROID));
		
		// The body is mapped straight onto SubscribePackPojo with no status check.
		return new Gson().fromJson(NetworkUtils.get(uri, headers).getResponse(), SubscribePackPojo.class);
	}
	
}
