package in.bribebex.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.bribebex.analytics.compareMigrationData;
import in.bribebex.common.pojo.UTUserTargetingPojo;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.RedisManager;
import in.bribebex.common.utils.Utils;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

/** Jobs 12, 14 and 15 against the Cassandra, MongoDB and Redis stand-ins (stubs/start). */
public class CassandraJobsTest {

	/**
	 * A uid, not a msisdn, of the migrated user; it is passed to uid lookups and appears in the
	 * migration messages.
	 */
	static final String MIGRATED = "mUuWK4WjEf7HMQlrD0";

	/**
	 * Runs once after the whole class so that the DBUtils connections are not left open.
	 */
	@AfterClass
	public static void closeConnections() {
		DBUtils.closeAllConnections();
	}

	@Test
	public void mainExtendsValidityByThreeDays() throws Exception {
		// main is run first and its effect is checked: valid_till_date should land about three
		// days from now.
		DBUtils.main(new String[0]);
		SubscriptionCassandra row = DBUtils.getSubscriptionCassandra("9000000001");
		// The gap is divided by the milliseconds in a day and rounded, so any gap from 2.5 days up
		// to, but not including, 3.5 days passes; for example, 71 hours gives 2.96, which rounds
		// to 3.
		assertEquals(3, Math.round((row.getValid_till_date().getTime() - System.currentTimeMillis()) / 86400000.0));
		// After the extension the end date and the valid-till date must be the same instant.
		assertEquals(row.getValid_till_date(), row.getSubscription_end_date());
		assertEquals("913", row.getOfferId());
		// isSubscribed is per product: this user holds 110004 but not 110005.
		assertTrue(DBUtils.isSubscribed("9000000001", "110004"));
		assertFalse(DBUtils.isSubscribed("9000000001", "110005"));
		// The uid lookup must reach the same row as the msisdn lookup, which the product id shows.
		assertEquals("110004", DBUtils.getSubscriptionCassandraFromUID(Utils.getUID("9000000001")).getProduct_id());
	}

	@Test
	public void subscriptionDeletes() throws Exception {
		// The production delete must also clear the offer mapping, which is queried directly with
		// the +91 form of the number.
		DBUtils.deleteSubscriptionCassandraWCFProd("9000000000");
		assertNull(DBUtils.getSubscriptionCassandra("9000000000"));
		assertNull(DBUtils.getCassandraSessionWCFProd()
				.executeQuery("select * from userdata.offer_msisdn_mapping where service='music' and msisdn='+919000000000';").one());
		// The staging delete takes the +91 form, while the read-back uses the bare ten digits.
		DBUtils.deleteAllCassandraWCFStaging("+919000000002");
		assertNull(DBUtils.getSubscriptionCassandra("9000000002"));
		// The staging subscription delete also accepts a uid.
		DBUtils.deleteSubscriptionCassandraWCFStaging(MIGRATED);
		assertNull(DBUtils.getSubscriptionCassandraFromUID(MIGRATED));
	}

	@Test
	public void wcfCacheDeleteInRedis() throws Exception {
		String uid = Utils.getUID("9000000001");
		RedisManager redis = new RedisManager(Constants.WCF_REDIS_HOST);
		// A cache entry is written first so the delete has something to remove and its effect can
		// be checked.
		redis.hset("subscription-music-" + uid, "wynk_music", "{\"110004\":\"ACTIVE\"}");
		assertTrue(DBUtils.deleteSubscriptionRedisWCF("9000000001"));
		assertNull(redis.hget("subscription-music-" + uid, "wynk_music"));
		// The uid form of the delete runs after the msisdn form has already removed the entry, and
		// it still returns true.
		assertTrue("nothing cached is nothing to delete", DBUtils.deleteSubscriptionRedisWCFfromUID(uid));
	}

	@Test
	public void noRowIsNull() throws Exception {
		// Lookups for unknown users, playlists, rentals and songs give null.
		assertNull(DBUtils.getSubscriptionCassandra("9999999999"));
		assertFalse(DBUtils.isSubscribed("9999999999", "110004"));
		assertNull(DBUtils.getUserPlaylist(MIGRATED, "pl_none"));
		assertNull(DBUtils.getUserRental(MIGRATED, "song_none"));
		assertNull(DBUtils.getUserPlaylistSongs("pl_morning", "song_none"));
		// A song list for an unknown playlist is empty rather than null.
		assertTrue(DBUtils.getUserPlaylistSongs("pl_none").isEmpty());
	}

	@Test
	public void userAndDeviceTargeting() {
		// User 9000000001 has two targeting rows, the first for ad_banner_1 and marked as
		// targeted; 9000000002 has none.
		List<UTUserTargetingPojo> targeting = DBUtils.getTargettingFromDB("9000000001");
		assertEquals(2, targeting.size());
		assertEquals("ad_banner_1", targeting.get(0).getAdid());
		assertTrue(targeting.get(0).isTargeted());
		assertTrue(DBUtils.getTargettingFromDB("9000000002").isEmpty());
		// The device record is turned into a Gson tree so its fields can be read by their
		// serialized names.
		JsonObject device = new Gson().toJsonTree(DBUtils.getTargettingDevice(Constants.X_BSY_DID_ANDROID)).getAsJsonObject();
		assertEquals(123, device.get("devicebuildnos").getAsInt());
		assertEquals(1764500000000L, device.get("devicekeylastupdatetime").getAsLong());
		assertEquals(2, device.getAsJsonArray("otherapps").size());
		// The lookup must return an object, because getAsJsonObject on the JsonNull that Gson
		// makes of null would throw; that object has no deviceid.
		assertFalse(new Gson().toJsonTree(DBUtils.getTargettingDevice("no-such-device")).getAsJsonObject().has("deviceid"));
	}

	@Test
	public void migrationCheckReportsMatchesAndMisses() throws Exception {
		// The expected messages are copied exactly, including the missing and doubled spaces, so
		// any rewording of a message breaks these checks.
		List<String> playlists = compareMigrationData.test(MIGRATED);
		assertTrue(playlists.contains("title for pid not equal in cassandra n mongo pl_roadtrip cassandra title is Roadtripand mongo title is Road Trip"));
		assertTrue(playlists.contains("Song id song_104 not present in cassandra in pid pl_roadtrip"));
		assertTrue(playlists.contains("Data not present in cassandra for  pid pl_gymof uid " + MIGRATED));
		assertTrue(playlists.contains("Total count in cassandra of playlist 2"));
		assertFalse("created dates match", playlists.toString().contains("Created date"));
		assertFalse(playlists.toString(), playlists.toString().contains("pl_morning") || playlists.toString().contains("pl_old"));

		// The remaining checks search the text of the whole list; each names ids that must be
		// reported and one id that must not appear.
		String rentals = compareMigrationData.testRentals(MIGRATED).toString();
		assertTrue(rentals.contains("ctd should be true for song Id song_202"));
		assertTrue(rentals.contains("Updated on is not equal to cassandra timestamp, timestamp in mongo is 2025-11-30 23:20:00"));
		assertTrue(rentals.contains("song id  : song_203"));
		assertFalse(rentals.contains("song_201"));

		String favorites = compareMigrationData.testFavorites(MIGRATED).toString();
		assertTrue(favorites.contains("Total row count in cassandra1"));
		assertTrue(favorites.contains("song id  : song_302"));
		assertFalse(favorites.contains("song_301"));

		String purchases = compareMigrationData.testPurchase(MIGRATED).toString();
		assertTrue(purchases.contains("Download count doesnt match of song id song_402"));
		assertTrue(purchases.contains("sourceId doesnt exist in meta  of purchased song id song_402"));
		assertTrue(purchases.contains("song id  : song_403"));
		assertFalse(purchases.contains("song_401"));
	}
}
