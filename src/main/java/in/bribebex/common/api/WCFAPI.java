/*
 * Holds static helpers that call a subscription and offer web service over HTTP, and also parse
 * and compare its JSON answers. Each request method builds a relative URI, and most add date and
 * token headers from Auth. The token is computed from that URI and, for POSTs, from the Gson JSON
 * of the request body. The request goes through NetworkUtils, and the method returns the raw body,
 * a Gson-parsed object, null or an exception, depending on the method. The parsing helpers feed
 * each other: getSubscriptionStatus output goes into getSubscriptionStatusPacks, and
 * getEligibleOfferProvisioned output goes into getPacksFromOfferResponse; the two consistency
 * checks and isPackActive sit on top. The static error field is shared state that only the two
 * status GETs write.
 */
package in.bribebex.common.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

import in.bribebex.common.helper.network.HttpHeaders;
import in.bribebex.common.helper.network.RestClient;
import in.bribebex.common.pojo.ErrorResponse;
import in.bribebex.common.pojo.OfferPack;
import in.bribebex.common.pojo.OffersResponse;
import in.bribebex.common.pojo.SubscribedPack;
import in.bribebex.common.pojo.SubscriptionInitPojo;
import in.bribebex.common.utils.Auth;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.NetworkUtils;
import in.bribebex.common.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.http.HttpStatus;

/**
 * Has no instance state; every member is static, so the two static fields are shared by every
 * caller in the process.
 */
public class WCFAPI {

    /**
     * Mutable and public. Only the unsigned GET and LAPU/movie calls read it; the signed POSTs use
     * Constants.WCF_BASE_URL or CAPI_BASE_URL directly, so reassigning this does not redirect
     * them.
     */
    public static String BASE_URL = Constants.WCF_BASE_URL;
    /**
     * Set only by getTransactionStatus and getSubscriptionStatus on a non-OK reply. A later
     * successful call does not reset it, so it can still hold an earlier failure.
     */
    public static ErrorResponse error;

    /**
     * /wynk/v1/s2s/subscription/transactionstatus
     *
     * @param transactionID
     * @return
     * @throws Exception
     */
    public static String getTransactionStatus(String transactionID)
            throws Exception {
        String returnParam = null;
        // The token header below is computed from this relative URI including its query, so the
        // URL actually sent (BASE_URL + URI) must carry exactly the same query text.
        String URI = "/wynk/v1/s2s/subscription/transactionstatus?tid="
                + transactionID;

        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());
        // The date header is added first and the token second; both maps are merged into the same
        // HttpHeaders.
        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(URI));

        RestClient response = NetworkUtils.get(BASE_URL + URI,
                headers);
        System.out.println("\nResponse Code\t" + response.getStatus()
                + "\tResponse String\t" + response.getResponse());
        // Any status other than 200 OK yields null and records the body in the shared error field.
        if (response.getStatus().equals(HttpStatus.OK)) {
            returnParam = response.getResponse();
        } else {
            error = new ErrorResponse(response.getResponse());
            Logger.info(error.toString());
        }
        return returnParam;

    }


    /**
     * /wynk/v1/s2s/subscription/transactionstatus
     *
     * @param transactionID
     * @return
     * @throws Exception
     */
    public static String getTransactionStatusValue(String transactionID) throws Exception {

        String responseString = getTransactionStatus(transactionID);
        Logger.info(responseString);
        String transactionStatus = null;
        try {
            // A null body from a failed request, or a body without a top-level txnStatus, throws
            // here and is turned into null by the catch.
            transactionStatus = JsonPath.read(responseString, "txnStatus");
        } catch (PathNotFoundException | IllegalArgumentException e) {
            return null;
        }
        // An empty txnStatus is also mapped to null, so callers see null for failure, absence and
        // empty alike.
        return transactionStatus.equals("") ? null : transactionStatus;

    }

    /**
     * /wynk/v1/s2s/subscription/status
     *
     * @param _service
     * @param _uid
     * @return
     * @throws Exception
     */
    public static String getSubscriptionStatus(String _service, String _uid)
            throws Exception {

        // The passed value always goes through Utils.getUID before use, even when the caller
        // already supplied a uid.
        _uid = Utils.getUID(_uid);

        String URI = "/wynk/v1/s2s/subscription/status?service=" + _service
                + "&uid=" + _uid;
        // Unlike the transaction status call, this GET carries no Auth headers.
        RestClient response = NetworkUtils.get(BASE_URL + URI);

        Logger.info("Status response CODE - " + response.getStatus()
                + " and Response - \n" + response.getResponse());
        if (response.getStatus().equals(HttpStatus.OK)) {
            return response.getResponse();
        } else {
            error = new ErrorResponse(response.getResponse());
            Logger.info(error.toString());
            return null;
        }

    }

    /**
     * /wynk/v1/s2s/subscription/status
     * <br>
     * Default service is music
     *
     * @param _uid
     * @return
     * @throws Exception
     */
    public static String getSubscriptionStatus(String _uid) throws Exception {
        return getSubscriptionStatus("music", _uid);
    }

    /**
     * Expects a JSON object whose keys are pack IDs and whose values are objects holding
     * expireTimestamp and status. For example, {"110004":{"expireTimestamp":5,"status":"ACTIVE"}}
     * gives one pack with id 110004.
     */
    public static List<SubscribedPack> getSubscriptionStatusPacks(String data) {
        List<SubscribedPack> packs = new ArrayList<SubscribedPack>();
        try {
            // A null body, which is what getSubscriptionStatus returns on failure, gives an empty
            // list.
            if (data != null) {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(data);
                JsonObject obj_parent = element.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entries = obj_parent.entrySet();// members of the object

                for (Map.Entry<String, JsonElement> entry : entries) {
                    SubscribedPack pack = new SubscribedPack();
                    pack.setPackId(entry.getKey());
                    Logger.info(pack.getPackId());
                    // If a member value is not an object, the cast throws. The catch then ends
                    // parsing and returns only the packs added before it.
                    JsonObject jsonChildObject = (JsonObject) obj_parent
                            .get(pack.getPackId());

                    // JsonElement.toString returns JSON text. A numeric timestamp stays as digits,
                    // while a string value keeps its quotes, so the status passed to setStatus is
                    // the quoted text, for example "ACTIVE" with its quote marks.
                    pack.setExpireTimestamp(jsonChildObject.get(
                            "expireTimestamp").toString());
                    pack.setStatus(jsonChildObject.get("status").toString());

                    packs.add(pack);

                }
            }
        } catch (Exception e) {
            // Any parse failure, missing field or failed cast lands here. The method then returns
            // the packs collected so far instead of throwing.
            Logger.info("Subscription Status response not valid");
        }

        return packs;

    }

    /**
     * Parses the same way as the single-argument version but keeps only packs whose stored status
     * text equals the given status, ignoring case.
     */
    public static List<SubscribedPack> getSubscriptionStatusPacks(String data,
                                                                  String status) {
        List<SubscribedPack> packs = new ArrayList<SubscribedPack>();
        try {
            if (data != null) {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(data);
                JsonObject obj_parent = element.getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> entries = obj_parent.entrySet();// members of the object

                for (Map.Entry<String, JsonElement> entry : entries) {
                    SubscribedPack pack = new SubscribedPack();
                    pack.setPackId(entry.getKey());
                    Logger.info(pack.getPackId());
                    JsonObject jsonChildObject = (JsonObject) obj_parent
                            .get(pack.getPackId());

                    pack.setExpireTimestamp(jsonChildObject.get(
                            "expireTimestamp").toString());
                    pack.setStatus(jsonChildObject.get("status").toString());
                    // A null status filter throws here and is caught, which gives an empty or
                    // partial list.
                    if (status.equalsIgnoreCase(pack.getStatus())) {
                        packs.add(pack);
                    }

                }
            }
        } catch (Exception e) {
            Logger.info("Subscription Status response not valid");
        }

        return packs;

    }

    /**
     * Unsubscribe request returning the raw server response
     *
     * @param _service
     * @param _uid
     * @param _msisdn
     * @param _pid
     * @return {@code String} response from server
     * @throws Exception
     */
    public static String unSubscribeResponse(String _service, String _uid,
                                             String _msisdn, String _pid) throws Exception {

        // An unsigned GET whose body is returned whatever the HTTP status, so callers must inspect
        // the text themselves.
        String URI = "/wynk/v1/s2s/subscription/unsubscribe?service="
                + _service + "&uid=" + _uid + "&msisdn=" + _msisdn
                + "&productid=" + _pid + "&returnurl=http://returnurl.example";
        RestClient response = NetworkUtils.get(BASE_URL + URI);
        Logger.info("Pid - " + _pid + ", Response code "
                + response.getStatus() + " and ResponseString "
                + response.getResponse());

        return response.getResponse();

    }

    public static String getProvisioningMovie(String _msisdn, String productId)
            throws Exception {

        // The query carries the value from Utils.getU for the given MSISDN. The request is sent
        // with only the x-bsy-did device header, without Auth headers.
        String URI = "/wynk/v1/subscription/subscribe?service=video" + "&productid="
                + productId + "&returnurl=http://testUrl.com" + "&u=" + Utils.getU(_msisdn);
        RestClient response = NetworkUtils.get(BASE_URL + URI, "x-bsy-did", Constants.X_BSY_DID_ANDROID);

        // Unlike most methods here, a non-OK reply throws an exception with the status and body
        // instead of returning null.
        if (response.getStatus().equals(HttpStatus.OK)) {

            return response.getResponse();
        } else {
            throw new Exception("Something went wrong...\n" + response.getStatus() + " *** " + response.getResponse());
        }
    }


    /**
     * /wynk/v1/s2s/subscription/unsubscribe?service=${service}&uid=${uid}&msisdn=${msisdn}&productid=${productid}&
     * returnurl=${returnurl}
     *
     * @param _service
     * @param _uid
     * @param _msisdn
     * @param _pid
     * @return
     * @throws Exception
     */
    public static boolean unSubscribe(String _service, String _uid,
                                      String _msisdn, String _pid) throws Exception {
        // Becomes true only when a body exists and contains the substring success anywhere. For
        // example, a body of {"result":"success"} gives true, and a null body gives false.
        boolean returnParam = false;
        String responseString = unSubscribeResponse(_service, _uid, _msisdn, _pid);
        if (responseString != null) {
            returnParam = true;
        } else {
            responseString = "";
        }
        try {
            if (returnParam && responseString.contains("success")) {
                returnParam = true;
            } else {
                returnParam = false;
            }
        } catch (Exception e) {
            returnParam = false;
        }

        return returnParam;

    }

    public static void unSubscribeAllPacks(String _service, String _uid,
                                           String _msisdn) throws Exception {
        // Status and unsubscribe use the same service and uid. A failed status call yields no
        // packs, so nothing is unsubscribed.
        List<SubscribedPack> packs = getSubscriptionStatusPacks(getSubscriptionStatus(
                _service, _uid));

        int l = packs.size();

        for (int i = 0; i < l; i++) {
            Logger.info(_msisdn + " - " + packs.get(i).toString());
            // The match is a substring check, so it still works on the quoted status text. The
            // boolean result of each unSubscribe is ignored, and the loop continues regardless.
            if (packs.get(i).getStatus().contains("ACTIVE")) {
                unSubscribe(_service, _uid, _msisdn, packs.get(i).getPackId());
            }
        }

    }

    /**
     * /wynk/v1/s2s/subscription/seCarrierBilling?service=${service}  payload
     *
     * @param _tid
     * @param _msisdn
     * @return
     * @throws Exception
     */
    public static String seCarrierBilling(String _tid, String _msisdn) throws Exception {
        // Stays null unless the reply is 200 OK, so failures come back as null, not as exceptions.
        String returnParam = null;

        String uri = "/wynk/v1/s2s/subscription/seCarrierBilling?service=music";

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("tid", _tid);
        params.put("msisdn", _msisdn);

        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());

        // The token below is computed over this JSON text, so any change to params after this line
        // would not be covered by the token.
        String paramString = new Gson().toJson(params).toString();

        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(uri, paramString));

        RestClient response = NetworkUtils.post(Constants.WCF_BASE_URL + uri, params, headers);
        Logger.info("Response Code - " + response.getStatus() + "\nResponse Message - " + response.getResponse(), true);
        // Non-OK replies are only logged above; the body is not kept.
        if (response.getStatus().equals(HttpStatus.OK)) {
            returnParam = response.getResponse();

        }
        return returnParam;
    }//seCarrierBilling


    /**
     * /wynk/v1/s2s/subscription/init?service=${service}, payload uid, msisdn, productId, headerMsisdn
     * <p>
     * Default values are </br>{@code _service = music}
     * </br>{@code _uid =} {@link Utils#getUID(String)}
     * </br>{@code productID = 110004}
     *
     * @param _service
     * @param _uid       {@link Utils#getUidMsisdn(String)} or {@link Utils#getUID(String)}
     * @param _msisdn    MSISDN/IMSI which is to be subscriber
     * @param _productID
     * @param _dataMsisdn <p>
     *                   <i>pass null if no headerMsisdn is to be sent</i>
     * @return the parsed init response, or null if the request failed
     * @throws Exception
     */
    public static SubscriptionInitPojo initSubscription(String _service, String _uid, String _msisdn,
                                                        String _productID, String _dataMsisdn) throws Exception {
        // The uid is sent exactly as passed; only the convenience overloads derive it from the
        // MSISDN.
        Logger.info("Product ID - " + _productID, true);

        String returnParam = null;

        String uri = "/wynk/v1/s2s/subscription/init?service=" + _service;

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("uid", _uid);
        params.put("msisdn", _msisdn);
        params.put("productId", _productID);
        params.put("buildNumber", "123");
        params.put("returnurl", "http://returnurl.example");
        // headerMsisdn is added only for a non-null argument, so passing null leaves the key out
        // of both the body and the signed JSON.
        if (_dataMsisdn != null) {
            params.put("headerMsisdn", _dataMsisdn);
        }

        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());

        String paramString = new Gson().toJson(params).toString();

        // The token must be computed after every params entry is in place, which is why this
        // follows the optional headerMsisdn step.
        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(uri, paramString));

        RestClient response = NetworkUtils.post(Constants.WCF_BASE_URL + uri, params, headers);
        Logger.info("Response Code - " + response.getStatus() + "\nResponse Message - " + response.getResponse(), true);
        if (response.getStatus().equals(HttpStatus.OK)) {
            returnParam = response.getResponse();

        }

        // Gson returns null for a null input string, which is how a failed request becomes a null
        // result instead of an exception.
        return new Gson().fromJson(
                returnParam, SubscriptionInitPojo.class);

    }//initSubscription


    /**
     * Uses a fixed MSISDN, a uid derived from it through Utils.getUID, product 110004 and no
     * header MSISDN.
     */
    public static SubscriptionInitPojo initSubscription()
            throws Exception {
        return initSubscription("music",
                Utils.getUID("9000000001"), "9000000001", "110004",
                null);
    }

    /**
     * Derives the uid from the MSISDN through Utils.getUID and sends no header MSISDN.
     */
    public static SubscriptionInitPojo initSubscription(String _msisdn,
                                                        String _productID) throws Exception {
        return initSubscription("music", Utils.getUID(_msisdn), _msisdn,
                _productID, null);
    }

    /**
     * Uses the caller's uid as given, with the music service and no header MSISDN.
     */
    public static SubscriptionInitPojo initSubscription(String _uid,
                                                        String _msisdn, String _productID) throws Exception {
        return initSubscription("music", _uid, _msisdn, _productID, null);
    }

    /**
     * /wynk/v1/s2s/account/idetification
     *
     * @param appVersion
     * @param imsi
     * @param service
     * @param ipAddress
     * @return
     * @throws Exception
     */
    public static String userIdentification(String appVersion, String imsi, String service, String ipAddress) throws Exception {


        // The service goes in the query string rather than in this payload, so it is covered by
        // the token only through the URI.
        Map<Object, Object> payload = new HashMap<Object, Object>();
        payload.put("appVersion", appVersion);
        payload.put("imsi", imsi);
        payload.put("ipAddress", ipAddress);


        String uri = "/wynk/v1/s2s/account/idetification?service=" + service;
        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());

        String paramString = new Gson().toJson(payload).toString();

        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(uri, paramString));

        // Posts the signed JSON string itself rather than the map, so the body sent is the same
        // text the token was computed from.
        RestClient response = NetworkUtils.post(Constants.WCF_BASE_URL + uri, paramString, headers);
        if (response.getStatus().equals(HttpStatus.OK)) {
            // A 200 reply is pretty-printed before it is returned; any other status gives null.
            return Utils.toPrettyJson(response.getResponse());
        }

        return null;

    }


    public static String userIdentificationMusic(String imsi, String ipAddress) throws Exception {
        return userIdentification("1.5.0.5", imsi, "music", ipAddress);
    }

    /**
     * Same as the two-argument form but with a null IP address.
     */
    public static String userIdentificationMusic(String imsi) throws Exception {
        return userIdentification("1.5.0.5", imsi, "music", null);


    }


    /**
     * Default channel is "13212334"
     *
     * @param msisdn
     * @param offerIds comma separated long values
     * @return
     * @throws Exception
     */
    private static String offerRequest(String msisdn, String offerIds) throws Exception {
        // Builds the body for offer provisioning with fixed device, channel and OS values. The uid
        // and formatted MSISDN come from Utils.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("deviceId", "9000000001");
        params.put("uid", Utils.getUID(msisdn));
        params.put("sync", "true");
        params.put("msisdn", Utils.getMSISDNFormatted(msisdn));
        params.put("channel", "13212334");

        // Splits on bare commas and parses each piece with Long.parseLong, which does not trim.
        // For example, "913,914" gives [913, 914], while "913, 914" or an empty string throws
        // NumberFormatException.
        List<String> list = Arrays.asList(offerIds.split(","));
        List<Long> listLong = new ArrayList<Long>();
        for (String e : list) {
            listLong.add(Long.parseLong(e));
        }

        params.put("offerIds", listLong);
        params.put("orderId", "");
        params.put("os", "Android");

        String uri = "/wynk/v1/s2s/offer/provision?service=music&sync=true";

        // Only the token header is added here; unlike the other signed POSTs, no date header is
        // set.
        HttpHeaders headers = new HttpHeaders();

        String paramString = new Gson().toJson(params).toString();

        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(uri, paramString));

        RestClient response = NetworkUtils.post(Constants.WCF_BASE_URL + uri, params, headers);
        Logger.info(response.getResponse());
        // The provisioning response is only logged, and callers always get null.
        return null;
    }


    /**
     * '/wynk/v1/s2s/coupon/generate'
     *
     * <p>
     * params :{ <br>
     * "offerId " : "913", "validTillDate" : "2015-07-24", "count" : "1" } <br>
     *
     * @param offerId
     * @param validTillDate the format should be "2015-07-24"
     * @return an empty list; the response is only logged
     * @throws Exception
     */

    private static List<String> generatePromoCode(String offerId, String validTillDate, int count, String coupon_type, String coupon_code) throws Exception {

        // Serves as the shared body for the public overloads, which differ only in coupon_type,
        // count and coupon_code.
        Map<Object, Object> payload = new HashMap<Object, Object>();
        payload.put("offerId", offerId);
        payload.put("validTillDate", validTillDate);
        // count is sent as a JSON string, not a number. For example, 3 becomes "3".
        payload.put("count", "" + count);
        payload.put("coupon_type", coupon_type);

        payload.put("coupon_code", coupon_code);


        String uri = "/wynk/v1/s2s/coupon/generate?" + "service=music";
        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());

        String paramString = new Gson().toJson(payload).toString();

        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(uri, paramString));
        Logger.info("Header set is " + headers.getHeaders());
        Logger.info("Request is " + paramString);


        // Signed like the other service calls, but sent to CAPI_BASE_URL.
        String serverLocation = Constants.CAPI_BASE_URL;

        RestClient response = NetworkUtils.post(serverLocation + uri,
                paramString, headers);

        Logger.info("Response :" + response.toString());

        // Whatever the server answers, the caller receives a new empty list.
        return new ArrayList<String>();
    }

    /**
     * Makes single_time coupons with an empty coupon_code.
     */
    public static List<String> generatePromoCode(String offerId,
                                                 String validTillDate, int count) throws Exception {
        return generatePromoCode(offerId, validTillDate, count, "single_time", "");
    }

    /**
     * Makes one multi_time coupon under the given code.
     */
    public static List<String> generatePromoCode(String offerId,
                                                 String validTillDate, String coupon_code) throws Exception {
        return generatePromoCode(offerId, validTillDate, 1, "multi_time", coupon_code);
    }


    /**
     * Generates coupons of type "multi_with_limit"
     *
     * @param offerId
     * @param validTillDate
     * @param count
     * @param coupon_code
     * @return
     * @throws Exception
     */
    public static List<String> generatePromoCode(String offerId,
                                                 String validTillDate, int count, String coupon_code) throws Exception {
        return generatePromoCode(offerId, validTillDate, count, "multi_with_limit", coupon_code);
    }


    /**
     * Sends the fixed Android device ID and the given MSISDN and uid. The reply body is returned
     * on 200 and null otherwise.
     */
    public static String getEligibleOfferProvisioned(String _service,
                                                     String _msisdn, String _headermsisdn, String _version, String uid)
            throws Exception {
        String returnParam = null;
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("deviceId", Constants.X_BSY_DID_ANDROID);
        params.put("msisdn", _msisdn);
        // The client IP list is fixed; callers cannot change it through these overloads.
        params.put("clientIps", "10.0.0.0");
        params.put("os", "android");
        params.put("uid", uid);

        String URI = "/wynk/v2/s2s/offer/get/provision?service=" + _service;
        String paramString = new Gson().toJson(params).toString();

        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());
        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(URI, paramString));

        Logger.info(paramString);
        RestClient response = NetworkUtils.post(Constants.WCF_BASE_URL + URI,
                paramString, headers);

        Logger.info("Response code - " + response.getStatus()
                + " and Response Message - " + response.getResponse());
        if (response.getStatus().equals(HttpStatus.OK)) {
            returnParam = response.getResponse();
        }
        return returnParam;

    }//getEligibleOfferProvisioned


    /**
     * Differs from the overload above in three ways: it takes the device ID from the caller, it
     * adds an x-app-version header, and it posts to CAPI_BASE_URL instead of WCF_BASE_URL.
     */
    public static String getEligibleOfferProvisioned(String _service,
                                                     String _msisdn, String _headermsisdn, String _version, String uid, String deviceId, String appVersion)
            throws Exception {
        String returnParam = null;
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("deviceId", deviceId);
        params.put("msisdn", _msisdn);
        params.put("clientIps", "10.0.0.0");
        params.put("os", "android");
        params.put("uid", uid);

        String URI = "/wynk/v2/s2s/offer/get/provision?service=" + _service;
        String paramString = new Gson().toJson(params).toString();

        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());
        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(URI, paramString));
        // Added after the token is computed; the token uses only the URI and body, so the order
        // here does not change it.
        headers.putAll(Auth.getHeader_X_APP_VERSION(appVersion));

        Logger.info(paramString);
        // The body text sent is exactly the signed paramString.
        RestClient response = NetworkUtils.post(Constants.CAPI_BASE_URL + URI, paramString, headers);

        Logger.info("Response code - " + response.getStatus()
                + " and Response Message - " + response.getResponse());
        if (response.getStatus().equals(HttpStatus.OK)) {
            returnParam = response.getResponse();
        }
        return returnParam;

    }//getEligibleOfferProvisioned


    /**
     * Uses the music service, version 9.9.9 and an empty uid.
     */
    public static String getEligibleOfferProvisioned(String _msisdn,
                                                     String _headermsisdn) throws Exception {
        return getEligibleOfferProvisioned("music", _msisdn,
                _headermsisdn, "9.9.9", "");
    }


    /**
     * Passes the MSISDN as both MSISDN and header MSISDN.
     */
    public static String getEligibleOfferProvisioned(String _msisdn)
            throws Exception {
        return getEligibleOfferProvisioned("music", _msisdn, _msisdn,
                "9.9.9", "");
    }

    public static List<OffersResponse> getOffersFromOfferResponse(String _OffersResponse) {
        // A TypeToken is needed because a plain List.class would lose the element type to erasure,
        // and Gson would then build maps instead of OffersResponse objects. A null input returns
        // null.
        Type collectionType = new TypeToken<List<OffersResponse>>() {
        }.getType();
        return new Gson().fromJson(_OffersResponse, collectionType);
    }

    public static String getProvisioningLapu(String _service,
                                             String _msisdn, String productId)
            throws Exception {

        // One timestamp feeds both transactionId and requestTime, so the two always agree. For
        // example, a time of 12345 gives transactionId "tid12345" and requestTime 12345.
        long sysTime = Utils.getCurrentTime();
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("msisdn", _msisdn);
        params.put("productId", productId);
        params.put("transactionId", "tid" + sysTime);
        params.put("requestTime", sysTime);
        params.put("deviceId", Constants.X_BSY_DID_ANDROID);


        String URI = "/wynk/v1/lapu/notification?service=" + _service;
        // Sent without Auth headers, with a fixed x-app-version of 9.9.9.
        RestClient _response = NetworkUtils.post(BASE_URL + URI, params, "x-app-version", "9.9.9");


        Logger.info("offerId - "
                + productId
                + " Response code - " + _response.getStatus()
                + " and Response Message - " + _response.getResponse());
        if (_response.getStatus().equals(HttpStatus.OK)) {

            return _response.getResponse();

        }//if()
        // Reached only for non-OK replies, so this method never returns null.
        throw new Exception("provisioning failed\n" + _response.getResponse());
    }


    /**
     * Collects the packs of all offers in an eligible offers response
     *
     * @param _offersResponse
     * @return
     */
    public static List<OfferPack> getPacksFromOfferResponse(
            String _offersResponse) {
        List<OfferPack> offerpacks = new ArrayList<OfferPack>();
        List<OffersResponse> offers = getOffersFromOfferResponse(_offersResponse);
        // A null response string makes getOffersFromOfferResponse return null, and this call then
        // throws NullPointerException, so callers must pass a body.
        int totalPacks = offers.size();


        for (int i = 0; i < totalPacks; i++) {
            offerpacks.addAll(offers.get(i).getPacks());
        }

        return offerpacks;

    }//getPacksFromOfferResponse()

    /**
     * Collects the packs with the given action of all offers in an eligible offers response
     *
     * @param _offersResponse
     * @return
     */
    public static List<OfferPack> getPacksFromOfferResponse(
            String _offersResponse, String _action) {
        List<OfferPack> offerpacks = new ArrayList<OfferPack>();
        List<OffersResponse> offers = getOffersFromOfferResponse(_offersResponse);
        int totalPacks = offers.size();


        for (int i = 0; i < totalPacks; i++) {
            // Filtering by action is left to OffersResponse.getPacks(String); this loop only joins
            // the per-offer results in offer order.
            offerpacks.addAll(offers.get(i).getPacks(_action));
        }

        return offerpacks;

    }//getPacksFromOfferResponse()

    /**
     * Walks each status pack against each offer pack with the same ID, ignoring case, and stops at
     * the first mismatch. Packs present on only one side are not checked at all.
     */
    public static boolean isOffersResponseAsPerOffersStatus(String _statusResponse, String _offersResponse) {
        List<SubscribedPack> statusPacks = getSubscriptionStatusPacks(_statusResponse);
        List<OfferPack> offerPacks = getPacksFromOfferResponse(_offersResponse);
        int offerPackSize = offerPacks.size();
        int statusPackSize = statusPacks.size();

        // Two empty lists, or no shared IDs, give true.
        for (int i = 0; i < statusPackSize; i++) {
            for (int j = 0; j < offerPackSize; j++) {
                if (statusPacks.get(i).getPackId().equalsIgnoreCase(offerPacks.get(j).getId())) {
                    String action = offerPacks.get(j).getAction();
                    String status = statusPacks.get(i).getStatus();
                    // Each comparison goes against the status text as stored by
                    // getSubscriptionStatusPacks.
                    if (status.equalsIgnoreCase("ACTIVE")) {
                        if (!action.equalsIgnoreCase("ACTIVE")) {
                            Logger.info("Mismatching packs - Status - "
                                    + statusPacks.get(i) + " and offerPack - "
                                    + offerPacks.get(j));
                            return false;
                        }

                    } else {
                        // A non-active status passes if the offer says PROVISIONED or repeats that
                        // status. For example, status EXPIRED with action PROVISIONED or EXPIRED
                        // passes, while action ACTIVE returns false.
                        if (action.equalsIgnoreCase("PROVISIONED")
                                || action.equalsIgnoreCase(status)) {
                            // consistent, nothing to report
                        } else {
                            Logger.info("Mismatching packs - Status - "
                                    + statusPacks.get(i) + " and offerPack - "
                                    + offerPacks.get(j));
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Broadly for now checks only if the provisioned packs in offers status is appearing active in status response or not
     *
     * @param _offersResponse
     * @param _statusResponse
     * @return
     */
    public static boolean isOffersStatusAsPerOffersResponse(String _offersResponse, String _statusResponse) {
        // Checks in the other direction from the previous method: each PROVISIONED offer pack must
        // appear in the status with ACTIVE, and offer packs with other actions are skipped.
        List<SubscribedPack> statusPacks = getSubscriptionStatusPacks(_statusResponse);
        List<OfferPack> offerPacks = getPacksFromOfferResponse(_offersResponse);
        int offerPackSize = offerPacks.size();
        int statusPackSize = statusPacks.size();
        boolean found = false;

        for (int j = 0; j < offerPackSize; j++) {
            String action = offerPacks.get(j).getAction();
            // An offer pack with a null action throws NullPointerException here, since the call is
            // made on the action itself.
            if (action.equalsIgnoreCase("PROVISIONED")) {
                // Reset for each provisioned pack so that a match found for an earlier pack cannot
                // hide a missing later one.
                found = false;

                for (int i = 0; i < statusPackSize; i++) {
                    if (statusPacks.get(i).getPackId().equalsIgnoreCase(offerPacks.get(j).getId())) {
                        found = true;
                        String status = statusPacks.get(i).getStatus();

                        if (!status.equalsIgnoreCase("ACTIVE")) {
                            Logger.info("Mismatching packs - Status - "
                                    + statusPacks.get(i) + " and offerPack - "
                                    + offerPacks.get(j));
                            return false;
                        }

                    }//if()
                }//for i

                // A provisioned pack with no status entry at all fails just like one that is
                // present but inactive.
                if (!found) {
                    Logger.info(offerPacks.get(j) + " not found in status");
                    return false;
                }

            }

        }

        return true;
    }


    /**
     * Resolves the uid through Utils.getUidMsisdn, not Utils.getUID, then scans the parsed status
     * packs for the given ID.
     */
    public static boolean isPackActive(String _service, String _msisdn, String _packId) throws Exception {
        // A failed status request returns null, which parses to an empty list, so the method then
        // returns false instead of throwing.
        String _uid = Utils.getUidMsisdn(_msisdn);
        List<SubscribedPack> statusPacks = getSubscriptionStatusPacks(getSubscriptionStatus(_service, _uid));
        int totalPacks = statusPacks.size();

        for (int i = 0; i < totalPacks; i++) {
            // The ID match is exact and case-sensitive, unlike the equalsIgnoreCase matching in
            // the two consistency checks above.
            if (statusPacks.get(i).getPackId().equals(_packId)) {
                if (statusPacks.get(i).getStatus().equalsIgnoreCase("ACTIVE"))
                    return true;
            }
        }

        return false;

    }//isPackActive()


    public static List<String> getRecommendedProductIds(String _service, String _MSISDN) throws Exception {

        // The MSISDN goes into the signed query, so the same URI string has to be used both for
        // the token and for the request.
        String URI = "/wynk/v1/s2s/subscription/eligiblepacks?service=" + _service + "&msisdn=" + _MSISDN;

        HttpHeaders headers = new HttpHeaders();
        headers.putAll(Auth.getHeader_X_BSY_DATE_WCF());
        headers.putAll(Auth.getHeader_X_BSY_ATKN_WCF(URI));


        // Sent to CAPI_BASE_URL rather than BASE_URL.
        RestClient response = NetworkUtils.get(Constants.CAPI_BASE_URL + URI, headers);

        if (response.getStatus().equals(HttpStatus.OK)) {
            Logger.info(response.getResponse());
            // The body is read as a JSON array of strings. For example, ["110004","110005"]
            // becomes a two-element list.
            Type listType = new TypeToken<List<String>>() {
            }.getType();

            return new Gson().fromJson(
                    response.getResponse(), listType);


        } else
            throw new Exception();//If service fails


    }//getRecommendedProductIds

    public static List<String> getRecommendedProductIds(String _MSISDN) throws Exception {
        return getRecommendedProductIds("music", _MSISDN);
    }

    /**
     * Calls the recommended product lookup for a fixed MSISDN and discards the list; a failed
     * lookup ends main with an exception.
     */
    public static void main(String args[]) throws Exception {

        getRecommendedProductIds("music", "9000000002");

    }

}
