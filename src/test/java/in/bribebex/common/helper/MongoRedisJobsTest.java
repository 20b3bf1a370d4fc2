package in.bribebex.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import in.bribebex.analytics.ConvertParams;
import in.bribebex.common.OfflineJobsTest;
import in.bribebex.common.pojo.MongoUser;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.RedisManager;
import in.bribebex.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import redis.clients.jedis.exceptions.JedisDataException;

/** Jobs 13, 16, 17 and the Redis half of 9 against the MongoDB and Redis stand-ins (stubs/start). */
public class MongoRedisJobsTest {

	@Test
	public void deleteFavoritesRentalsDownloadsAndPlaylists() throws Exception {
		// Takes a comma-separated id list and returns a result per id: true for a rental that
		// existed, false for one that did not.
		Map<String, Boolean> rentals = DBUtils.deleteRentals("9000000002", "song_501,song_none");
		assertTrue(rentals.get("song_501"));
		assertFalse(rentals.get("song_none"));
		assertTrue(DBUtils.getMongoUserMusic("9000000002").getRentals().isEmpty());
		// Deleting a whole category removes the field itself, so the getters then give null rather
		// than an empty list, while other fields such as operator stay.
		DBUtils.deleteFavorites("9000000002");
		DBUtils.deleteRentals("9000000002");
		DBUtils.deleteDownloads("9000000002");
		MongoUser user = DBUtils.getMongoUserMusic("9000000002");
		assertNull(user.getFavorites());
		assertNull(user.getRentals());
		assertNull(user.getDownloads());
		assertEquals("vodafone", user.getOperator());

		// The user starts with two playlists; one is removed by id, and the all-playlists form
		// then returns true while something was deleted and false once nothing is left.
		assertEquals(2, DBUtils.getMongoUserPlaylist("9000000002").size());
		Map<String, Boolean> byId = DBUtils.deletePlaylists("9000000002", "pl_del_1,pl_none");
		assertTrue(byId.get("pl_del_1"));
		assertFalse(byId.get("pl_none"));
		assertTrue(DBUtils.deletePlaylists("9000000002"));
		assertTrue(DBUtils.getMongoUserPlaylist("9000000002").isEmpty());
		assertFalse("nothing left to delete", DBUtils.deletePlaylists("9000000002"));
	}

	@Test
	public void autoRenewalOnThenSubscriptionUnset() throws Exception {
		String uid = Utils.getUID("9000000001");
		// A user-cache entry is written under uid:<uid> so the test can see setAutoRenewalTrue
		// clear it.
		RedisManager userCache = new RedisManager(Constants.BE_REDIS_STAGING_HOST);
		userCache.set("uid:" + uid, "{\"uid\":\"" + uid + "\"}");
		// Given the +91 form, while the stored document is read back with the bare number.
		DBUtils.setAutoRenewalTrue("+919000000001");
		Map<String, Object> document = Utils.jsonToMap(DBUtils.getMongoUserMusicString("9000000001"));
		// The raw document is read as a map to check the ar flag and the rc flag nested in wcfs.
		assertEquals(true, document.get("ar"));
		assertEquals(false, Utils.jsonToMap(document.get("wcfs")).get("rc"));
		assertNull("user cache cleared", userCache.get("uid:" + uid));

		assertEquals(110004L, DBUtils.getMongoUserMusic("9000000001").getSubscription().getProductId());
		// Returns the updated user, and also removes wcfs from the stored document; the string
		// lookup is given the uid here.
		MongoUser user = DBUtils.unsetSubscription("9000000001");
		assertNull(user.getSubscription());
		assertNull(Utils.jsonToMap(DBUtils.getMongoUserMusicString(uid)).get("wcfs"));
		// The subscription is written back with only isSubscribed false, and the missing product
		// id then reads as 0.
		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb", "users", Utils.getMap("uid", uid),
				Utils.getMap("subscription", Utils.getMap("isSubscribed", false)));
		assertEquals(0L, DBUtils.getMongoUserMusic(uid).getSubscription().getProductId());
	}

	@Test
	public void unknownUserIsNull() throws Exception {
		// An unknown user gives null from both lookups and an empty playlist list.
		assertNull(DBUtils.getMongoUserMusic("9999999999"));
		assertNull(DBUtils.getMongoUserMusicString("9999999999"));
		assertTrue(DBUtils.getMongoUserPlaylist("9999999999").isEmpty());
	}

	@Test
	public void preProdUserView() {
		// ConvertParams prints its result, so standard output is captured and searched for the
		// user line and the imsi.
		String out = OfflineJobsTest.captureOut(() -> ConvertParams.main(new String[0]));
		assertTrue(out, out.contains("On pre prod mongo User [uid=" + Utils.getUID("9000000000") + ", msisdn=+919000000000, devices=2]"));
		assertTrue(out, out.contains("imsi=405872123456789"));
	}

	@Test
	public void latestDevicePerUidFromExcelToExcel() throws Exception {
		// Writes the input sheet: a header row, three known uids and one uid that is absent from
		// MongoDB.
		new ExcelHelper("/tmp/uids.xlsx", "Sheet1").write(new Object[][] { { "uid" }, { Utils.getUID("9000000000") },
				{ Utils.getUID("9000000001") }, { Utils.getUID("9000000002") }, { "notInMongo0000000" } });
		GetLatestDeviceData.actionMethod();
		Object[][] rows = new ExcelHelper(GetLatestDeviceData.outputExcel, "result").read();
		Map<String, String> categories = new HashMap<>();
		int multiSimRows = 0;
		// Rows after the header map a uid to its category; one uid can have several rows, which
		// the map would collapse, so MULTI_SIM rows are counted separately.
		for (int i = 1; i < rows.length; i++) {
			categories.put((String) rows[i][0], (String) rows[i][1]);
			multiSimRows += "MULTI_SIM".equals(rows[i][1]) ? 1 : 0;
		}
		assertEquals("uid", rows[0][0]);
		assertEquals("MULTI_SIM", categories.get(Utils.getUID("9000000000")));
		assertEquals(2, multiSimRows);
		assertEquals("NO SIM INFO", categories.get(Utils.getUID("9000000001")));
		assertEquals("NO DEVICE", categories.get(Utils.getUID("9000000002")));
		assertEquals("NOT FOUND IN MONGO", categories.get("notInMongo0000000"));
	}

	@Test
	public void otpInRedis() {
		// setOTP returns the Redis reply OK, and getOTP accepts the number with or without +91 and
		// with an environment name.
		assertEquals("OK", MusicAPI.setOTP("9000000001", "4321"));
		assertEquals("4321", MusicAPI.getOTP("9000000001"));
		assertEquals("4321", MusicAPI.getOTP("+919000000001", "PRODUCTION"));
		assertEquals("4321", MusicAPI.getOTP("9000000001", "STAGING"));
		// The payment code is the first colon-separated part of the stored value: 654321:1:1:1
		// gives 654321; note that the key prefix here is pin_ rather than 4pin_.
		assertEquals("OK", DBUtils.setBEOTPRedis("pin_+919000000001", "654321:1:1:1"));
		assertEquals("654321", MusicAPI.getOTPPayment("9000000001"));
		assertNull("no key, no code", MusicAPI.getOTP("9000000077"));
		assertNull(DBUtils.getBEOTPRedisProd("4pin_+919000000077"));
		// hset makes the key a hash, so Redis refuses the plain string read with a wrong-type
		// error.
		new RedisManager(Constants.BE_REDIS_OTP_HOST).hset("4pin_+919000000088", "pin", "1234");
		assertThrows("a key of another type is an error, not a missing code", JedisDataException.class,
				() -> DBUtils.getBEOTPRedis("4pin_+919000000088"));
	}
}
