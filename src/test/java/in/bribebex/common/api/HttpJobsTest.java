/*
 * Runs the subscription service and music back end calls end to end over HTTP and Redis, so the
 * tests share server state: ONE goes through subscribe, offers and unsubscribe, TWO through a
 * failed billing, and promo, config, content, playlist, OTP and raw client calls are checked on
 * their answers. Recommendation counts and playlist sizes depend on the data those servers start
 * with.
 */
package in.bribebex.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import in.bribebex.analytics.JSONParserUtil;
import in.bribebex.common.helper.DBUtils;
import in.bribebex.common.helper.MusicAPI;
import in.bribebex.common.helper.network.HttpHeaders;
import in.bribebex.common.helper.network.RestClient;
import in.bribebex.common.pojo.AccountPojo;
import in.bribebex.common.pojo.SubscriptionInitPojo;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Constants.ContentType;
import in.bribebex.common.utils.Constants.OS;
import in.bribebex.common.utils.Context;
import in.bribebex.common.utils.NetworkUtils;
import in.bribebex.common.utils.Utils;

import java.util.Map;

import org.junit.Test;
import org.springframework.http.HttpStatus;

/** Jobs 7, 8, 9 and 18 against the HTTP stand-in and Redis (stubs/start). */
public class HttpJobsTest {

	/**
	 * ONE ends the subscription test unsubscribed; TWO never pays, so its packs stay inactive.
	 */
	static final String ONE = "9000000001", TWO = "9000000002";

	@Test
	public void subscriptionRoundFromCallbackToUnsubscribe() throws Exception {
		String uid = Utils.getUID(ONE);
		// The status call takes the uid here and the raw MSISDN two lines on, and both must reach
		// the same user.
		assertTrue(WCFAPI.getSubscriptionStatusPacks(WCFAPI.getSubscriptionStatus(uid)).isEmpty());
		assertEquals("{\"status\":\"success\",\"productId\":\"110004\"}", MusicAPI.subscriptionCallback(ONE, 110004, 30, true));
		assertEquals("ACTIVE", WCFAPI.getSubscriptionStatusPacks(WCFAPI.getSubscriptionStatus(ONE)).get(0).getStatus());
		assertTrue(WCFAPI.isPackActive("music", ONE, "110004"));
		String offers = WCFAPI.getEligibleOfferProvisioned(ONE);
		assertEquals("110004", WCFAPI.getPacksFromOfferResponse(offers, "ACTIVE").get(0).getId());
		// After the callback, offers and status agree: the active pack is offered as ACTIVE and is
		// no longer recommended.
		assertTrue(WCFAPI.isOffersResponseAsPerOffersStatus(WCFAPI.getSubscriptionStatus(uid), offers));
		assertFalse(WCFAPI.getRecommendedProductIds(ONE).contains("110004"));
		assertTrue(MusicAPI.getAccountPacksAndroid(ONE).contains("\"productId\":\"110004\""));
		// A user with an active pack may download; TWO, with none, gets FORBIDDEN further on.
		assertEquals(HttpStatus.OK, MusicAPI.getDownloadAPI("song_101", ONE, null, new HttpHeaders()).getStatus());

		WCFAPI.unSubscribeAllPacks("music", uid, ONE);
		assertFalse(WCFAPI.isPackActive("music", ONE, "110004"));
		// Once all packs are unsubscribed, unsubscribing one never held returns false.
		assertFalse(WCFAPI.unSubscribe("music", uid, ONE, "110006"));
	}

	@Test
	public void billingAnswersUnpaid() throws Exception {
		SubscriptionInitPojo init = WCFAPI.initSubscription(TWO, "110005");
		assertNotNull(init.getTid());
		// The transaction moves from INITIATED to FAILURE once carrier billing reports failure.
		assertEquals("INITIATED", WCFAPI.getTransactionStatusValue(init.getTid()));
		assertTrue(WCFAPI.seCarrierBilling(init.getTid(), TWO).contains("\"txnStatus\":\"FAILURE\""));
		assertEquals("FAILURE", WCFAPI.getTransactionStatusValue(init.getTid()));
		assertTrue(WCFAPI.getProvisioningMovie(TWO, "110006").contains("\"status\":\"PENDING\""));
		assertTrue(WCFAPI.getProvisioningLapu("music", TWO, "110005").contains("RECEIVED"));
		assertFalse(WCFAPI.isPackActive("music", TWO, "110005"));
		assertEquals(HttpStatus.FORBIDDEN, MusicAPI.getDownloadAPI("song_101", TWO, "{\"quality\":\"h\"}", new HttpHeaders()).getStatus());
		assertEquals(3, WCFAPI.getRecommendedProductIds(TWO).size());
		// These main methods run only to show they finish without throwing.
		WCFAPI.main(new String[0]);
		OfferScriptWCF.main(new String[] { ONE, "123", Utils.getUID(ONE), Constants.X_BSY_DID_ANDROID, "9.9.9" });
	}

	@Test
	public void errorAnswers() throws Exception {
		assertNull(WCFAPI.getSubscriptionStatus("noSuchUser00000000"));
		assertTrue(WCFAPI.error.hasContent());
		// Failures return null and leave their text in WCFAPI.error, which is checked with
		// contains rather than equals.
		assertTrue(WCFAPI.error.toString().contains("unknown user noSuchUser00000000"));
		assertNull("a bad product id", WCFAPI.initSubscription(ONE, "999999"));
		assertNull(WCFAPI.getTransactionStatus("no-such-tid"));
		assertNull(WCFAPI.userIdentificationMusic("999991234567890"));
		// A known IMSI answers with indented JSON, so the expected text has a space after the
		// colon.
		assertTrue(WCFAPI.userIdentificationMusic("405872123456789").contains("\"circle\": \"dl\""));
		assertThrows(Exception.class, () -> WCFAPI.getProvisioningMovie(ONE, "999999"));
		// These two throw instead of returning null.
		assertThrows(Exception.class, () -> WCFAPI.getRecommendedProductIds("9000000099"));
		assertNull(MusicAPI.accounts("noSuchUser00000000"));
	}

	@Test
	public void promoCodes() throws Exception {
		WCFAPI.generatePromoCode("913", "2027-01-01", "QAFREE");
		assertEquals(HttpStatus.OK, MusicAPI.applyPromo(ONE, "QAFREE").getStatus());
		// An unknown six-character code gets NOT_FOUND, while a seven-character code throws with a
		// message naming length=6.
		assertEquals(HttpStatus.NOT_FOUND, MusicAPI.applyPromo(ONE, "ZZZZZZ").getStatus());
		assertTrue(assertThrows(Exception.class, () -> MusicAPI.applyPromo(ONE, "QAFREE1")).getMessage().contains("length=6"));
	}

	@Test
	public void musicBackEnd() throws Exception {
		MusicAPI.main(new String[0]);
		AccountPojo account = new Gson().fromJson(MusicAPI.accounts(ONE), AccountPojo.class);
		assertEquals("+919000000001", account.getMsisdn());
		assertTrue(MusicAPI.getProfile(TWO).contains("\"carrier\":\"vodafone\""));
		// getConfig with an OS and the per-platform wrappers read the platform from the same
		// ondevice object.
		assertEquals("android", MusicAPI.getConfig(ONE, OS.ANDROID).getOndevice().get("platform").getAsString());
		assertEquals("ios", MusicAPI.getConfigIOS(ONE).getOndevice().get("platform").getAsString());
		assertEquals("samsung", MusicAPI.getConfigSamsung(ONE).getOndevice().get("platform").getAsString());
		assertEquals("false", MusicAPI.getConfigAndroid(TWO).getIsAirtelUser());
		assertTrue(MusicAPI.getAccountPacksIOS(TWO).contains("\"platform\":\"ios\""));
		assertEquals("Tum Hi Ho", MusicAPI.getContentInfo(ContentType.SONG, "song_101").getTitle());
		// A content id asked for under the wrong type gives an object with a null id, not null.
		assertNull(MusicAPI.getContentInfo(ContentType.ALBUM, "song_101").getId());
		assertEquals("mh", MusicAPI.targetting(ONE, Constants.X_BSY_DID_IOS).get("circle"));
		Map<String, String> playlists = MusicAPI.getUserPlaylists("mUuWK4WjEf7HMQlrD0");
		assertEquals(3, playlists.size());
		assertEquals("Road Trip", playlists.get("pl_roadtrip"));
		// A playlist is found by a part of its name in any case; no match gives an object with a
		// null id.
		assertEquals("pl_roadtrip", MusicAPI.getUserPlaylist("mUuWK4WjEf7HMQlrD0", "road").getId());
		assertNull(MusicAPI.getUserPlaylist("mUuWK4WjEf7HMQlrD0", "no such").getId());
		assertEquals("110004", MusicAPI.getSubscribePack(ONE, "110004").getProductId());
		assertEquals(HttpStatus.OK, MusicAPI.getStreamAPI("song_103", TWO, null, new HttpHeaders()).getStatus());
		assertEquals(HttpStatus.NOT_FOUND, MusicAPI.getStreamAPI("song_999", TWO, null, new HttpHeaders()).getStatus());
		// A product id of 0 returns null; a real id activates the pack for that number.
		assertNull("a product id of 0 is not sent", MusicAPI.musicBECallback(TWO, 0, 7, false));
		assertTrue(MusicAPI.musicBECallback("9000000000", 110005, 7, false).contains("success"));
		assertTrue(WCFAPI.isPackActive("music", "9000000000", "110005"));
	}

	@Test
	public void otpSentThenReadFromRedis() throws Exception {
		String code = MusicAPI.sendOTP(TWO);
		assertTrue(code, code.matches("\\d{4}"));
		// Redis keeps the code under 4pin_ plus the +91 form, its value starting with the four
		// digits.
		assertEquals(code, DBUtils.getBEOTPRedis("4pin_+919000000002").substring(0, 4));
		String next = MusicAPI.sendOTP(Constants.BE_BASE_URL, "+919000000000");
		// The overload with a base URL takes the +91 form, and getOTP finds the same code from the
		// bare ten digits.
		assertEquals(next, MusicAPI.getOTP("9000000000"));
	}

	@Test
	public void httpClientBasics() {
		RestClient client = NetworkUtils.get(Constants.BE_BASE_URL + "/music/v2/config?u=" + Utils.getU(ONE), "x-bsy-did", Constants.X_BSY_DID_IOS);
		// The x-bsy-did header decides the platform; without it the same URL answers BAD_REQUEST.
		assertEquals(HttpStatus.OK, client.getStatus());
		assertTrue(client.getResponse().contains("\"platform\":\"ios\""));
		// Context holds the URL of the request just made.
		assertEquals(Constants.BE_BASE_URL + "/music/v2/config?u=" + Utils.getU(ONE), Context.getParamAsString("requestUrl"));
		assertEquals(HttpStatus.BAD_REQUEST, NetworkUtils.get(Constants.BE_BASE_URL + "/music/v2/config?u=" + Utils.getU(ONE)).getStatus());
		RestClient posted = NetworkUtils.post(Constants.WCF_BASE_URL + "/wynk/v1/s2s/account/idetification?service=music",
				Utils.getMap("imsi", "404101234567890"));
		// The map posted as the body carries an airtel IMSI, so the answer names airtel.
		assertEquals("airtel", new JSONParserUtil().readjson(posted.getResponse(), Map.class).get("operator"));
		assertEquals("{\"a\":1}", new JSONParserUtil().writejson(Utils.getMap("a", 1)));
	}
}
