/*
 * Static helpers that read, reset and delete a user's data across Redis, Cassandra and MongoDB,
 * choosing staging, pre-production or production hosts from Constants. Redis clients live in
 * static fields that the redisInit methods fill lazily on first use and then reuse. Cassandra and
 * Mongo handles are fetched again on every call through the getCassandraSession and getMongo
 * factory methods. Each method that nulls or sets a field with setFieldInDocument then calls
 * clearUserRedisObject, so the cached "uid:" entry in staging Redis is dropped. Cassandra readers
 * build CQL by string concatenation and copy the returned rows onto POJOs.
 */
package in.bribebex.common.helper;

import com.datastax.driver.core.ResultSet;
import com.datastax.driver.core.Row;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mongodb.DBObject;

import in.wynk.music.common.user.dto.User;
import in.bribebex.analytics.JSONParserUtil;
import in.bribebex.common.pojo.MongoUser;
import in.bribebex.common.pojo.UTDevicePojo;
import in.bribebex.common.pojo.UTUserTargetingPojo;
import in.bribebex.common.pojo.UserPlaylistPojo;
import in.bribebex.common.pojo.UserPurchaseCassandraPojo;
import in.bribebex.common.pojo.UserRentalPojo;
import in.bribebex.common.utils.CassandraManager;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.RedisManager;
import in.bribebex.common.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBUtils {
	
	/**
	 * Each of these four clients stays null until its matching init method first runs, and nothing
	 * in this class sets it back to null. Any method that reads one of them must call its init
	 * method first.
	 */
	private static RedisManager redisWCFStaging = null;
	private static RedisManager redisBEOTP = null;
	private static RedisManager redisBEStaging = null;
	private static RedisManager redisBEOTPProd = null;
	
	/**
	 * Lists handed to closeRedis by closeAllConnections; every element must be non-null or closing
	 * throws.
	 */
	private static List<RedisManager> redisBE = new ArrayList<>();
	private static List<RedisManager> redisWCF = new ArrayList<>();
	
	/**
	 * Only the first call builds the client; later calls see a non-null field and return, so
	 * repeated calls are cheap.
	 */
	private static void redisInitBE_Staging(){
		if(redisBEStaging == null){
			redisBEStaging = new RedisManager(Constants.BE_REDIS_STAGING_HOST);
		}
	}
	
	
	private static void redisInitBEOTP_Prod(){
		if(redisBEOTPProd == null){
			redisBEOTPProd = new RedisManager(Constants.Production.BE_REDIS_HOST);
		}
	}

	private static void redisInitBEOTP() {
		if (redisBEOTP == null) {
			redisBEOTP = new RedisManager(Constants.BE_REDIS_OTP_HOST);
		}
	}
	
	public static void redisInitWCFStaging(){
		if(redisWCFStaging == null){
			// Passes 6379, the standard Redis port, explicitly, while the other clients use the
			// single-argument RedisManager constructor.
			redisWCFStaging = new RedisManager(Constants.WCF_REDIS_HOST, 6379);
		}
	}
	
	/**
	 * Builds the key from "subscription-", the lowercased service, "-" and the result of
	 * Utils.getUID, then removes only one hash field and keeps the rest of the hash. For example,
	 * service "Music" yields the prefix "subscription-music-". A null service throws
	 * NullPointerException at toLowerCase.
	 */
	public static boolean deleteSubscriptionRedisWCFStaging(String _service, String _msisdnOrUid) throws Exception{
		redisInitWCFStaging();
		final String key="subscription-"+_service.toLowerCase()+"-"+Utils.getUID(_msisdnOrUid);
		return redisWCFStaging.hdel(key, "wynk_music");
		
	}
	
	/**
	 * Same key shape as the method above, but the uid is appended exactly as given, with no
	 * Utils.getUID step. Use it when the caller already holds a uid.
	 */
	public static boolean deleteSubscriptionRedisWCFStagingFromUID(String _service, String uid) throws Exception{
		redisInitWCFStaging();
		final String key="subscription-"+_service.toLowerCase()+"-"+uid;
		return redisWCFStaging.hdel(key, "wynk_music");
		
	}
	
	/**
	 * Fixes the service to "music"; the boolean from hdel is passed back unchanged.
	 */
	public static boolean deleteSubscriptionRedisWCF(String _msisdn) throws Exception{
		return deleteSubscriptionRedisWCFStaging("music", _msisdn);
	}
	
	public static boolean deleteSubscriptionRedisWCFfromUID(String uid) throws Exception{
		return deleteSubscriptionRedisWCFStagingFromUID("music", uid);
	}
	
	/**
	 * 9042 is the standard CQL port. This method and getCassandraSessionWCF resolve the same host
	 * constant, so they reach the same cluster.
	 */
	public static CassandraManager getCassandraSessionWCFStaging(){
		return CassandraManager.getCassandraInstance(Constants.WCF_CASSANDRA_HOST, 9042);
	}
	public static CassandraManager getCassandraSessionWCFProd(){
		return CassandraManager.getCassandraInstance(Constants.Production.WCF_CASSANDRA_HOST, 9042);
	}
	
	public static CassandraManager getCassandraSessionWCF(){
		return CassandraManager.getCassandraInstance(Constants.WCF_CASSANDRA_HOST, 9042);
	}
	
	public static CassandraManager getCassandraSessionUTStaging(){
		return CassandraManager.getCassandraInstance(Constants.UT_CASSANDRA_STAGING_HOST, 9042);
	}
	public static CassandraManager getCassandraSessionUTProd(){
		return CassandraManager.getCassandraInstance(Constants.Production.UT_CASSANDRA_HOST, 9042);
	}
	public static CassandraManager getCassandraSessionUT(){
		return CassandraManager.getCassandraInstance(Constants.UT_CASSANDRA_HOST, 9042);
	}
	

	/**
	 * The uid is placed into the CQL as given. Only the single row matching service, pack group
	 * and uid is deleted.
	 */
	public static void deleteSubscriptionCassandraWCFStaging(String _uid) throws Exception {
		getCassandraSessionWCFStaging().executeQuery("delete from userdata.subscription where service='music' and pack_group='wynk_music' and uid='"+ _uid +"';");
	}
	
	public static void deleteAllCassandraWCFStaging(String _msisdn) throws Exception {
		// Keeps the last 10 characters, so a 13-character input with a country prefix is cut to
		// its final 10. Input shorter than 10 characters throws StringIndexOutOfBoundsException
		// before any query runs.
		_msisdn = _msisdn.substring(_msisdn.length() -10, _msisdn.length());
		getCassandraSessionWCFStaging().executeQuery("delete from userdata.subscription where service='music' and pack_group='wynk_music' and uid='"+ Utils.getUidMsisdn(_msisdn) +"';");
	}
	
	/**
	 * Runs three independent deletes in order: the offer mapping keyed by "+91" plus the 10
	 * trimmed characters, the subscription row keyed by Utils.getUidMsisdn, and the offer device
	 * mapping keyed by the fixed Android device id constant rather than by this user. If a later
	 * query throws, the earlier deletes have already been applied.
	 */
	public static void deleteSubscriptionCassandraWCFProd(String _msisdn) throws Exception {
		_msisdn = _msisdn.substring(_msisdn.length() -10, _msisdn.length());
		getCassandraSessionWCFProd().executeQuery("delete from userdata.offer_msisdn_mapping where service = 'music' and msisdn = '+91"+ _msisdn +"';");
		getCassandraSessionWCFProd().executeQuery("delete from userdata.subscription where service='music' and pack_group='wynk_music' and uid='"+ Utils.getUidMsisdn(_msisdn) +"';");
		getCassandraSessionWCFProd().executeQuery("delete from userdata.offer_device_mapping where service = 'music' and device_id = '"+ Constants.X_BSY_DID_ANDROID +"';");
	}
	
	/**
	 * rs.all() loads every matching row, but only the first one becomes the result. The method
	 * returns null when no row exists, and the log line is written in both cases.
	 */
	public static SubscriptionCassandra getSubscriptionCassandra(String _msisdn) throws Exception{
		SubscriptionCassandra s = null;
		ResultSet rs = getCassandraSessionWCF().executeQuery("select * from userdata.subscription where service='music' and pack_group='wynk_music' and uid='"+ Utils.getUidMsisdn(_msisdn) +"';");
		
		List<Row> rows = rs.all();
		if(rows.size()>0){
			s = new SubscriptionCassandra(rows.get(0));
		}
		Logger.info("Subscription info from Cassandra for mobile - "+_msisdn+"\n"+s);
		return s;
	}
	
	/**
	 * Same lookup as getSubscriptionCassandra, except the uid is used directly instead of being
	 * derived with Utils.getUidMsisdn.
	 */
	public static SubscriptionCassandra getSubscriptionCassandraFromUID(String uid) throws Exception{
		SubscriptionCassandra s = null;
		ResultSet rs = getCassandraSessionWCF().executeQuery("select * from userdata.subscription where service='music' and pack_group='wynk_music' and uid='"+ uid +"';");
		List<Row> rows = rs.all();
		if(rows.size()>0){
			s = new SubscriptionCassandra(rows.get(0));
		}
		Logger.info("Subscription info from Cassandra for mobile - "+uid + "\n"+s);
		return s;

	}
	
	/**
	 * Moves both subscription_end_date and valid_till_date to now plus byDays, formatted as
	 * "yyyy-MM-dd HH:mm:ss" and suffixed with "+0000". For example, byDays 3 gives three days
	 * ahead, and a negative value moves the dates into the past. The Redis hash field is deleted
	 * next so a stale cached subscription is not served, and the row is then read back for the
	 * log.
	 */
	public static void updateSubscriptionValidTillWcfStaging(final String _msisdn, int byDays) throws Exception {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
		Calendar dt = Calendar.getInstance();
		dt.add(Calendar.DAY_OF_MONTH, byDays);
		String dtPart = df.format(dt.getTime());
		// The trimmed value drives the uid and the Redis key, while the read-back at the end
		// passes the untrimmed input to getSubscriptionCassandra.
		final String _msisdnFixed = _msisdn.substring(_msisdn.length()-10, _msisdn.length());
		
		getCassandraSessionWCF().executeQuery("update userdata.subscription set subscription_end_date='"+dtPart+"+0000', "+ 
		" valid_till_date='"+dtPart+"+0000'where service='music' and uid='" + Utils.getUidMsisdn(_msisdnFixed)+ "' and pack_group='wynk_music';");

		DBUtils.deleteSubscriptionRedisWCF(_msisdnFixed);
		Logger.info("Updated Subscription - " + DBUtils.getSubscriptionCassandra(_msisdn));
		
	}
	
	/**
	 * Manual entry point that pushes one fixed test number's subscription three days into the
	 * future.
	 */
	public static void main(String arg[]) throws Exception{
		DBUtils.updateSubscriptionValidTillWcfStaging("9000000001", 3);
	}
	
	/**
	 * Returns true only when a subscription row exists and its product id equals _wcfId, ignoring
	 * case. Returns false when no row is found.
	 */
	public static boolean isSubscribed(String _msisdn, String _wcfId) throws NumberFormatException, Exception{
		SubscriptionCassandra s = DBUtils.getSubscriptionCassandra(_msisdn);
		if(s != null && s.getProduct_id().equalsIgnoreCase(_wcfId))
			return true;
		else
			return false;
	}
	
	
	/**
	 * Builds a new MongoManager on every call with no caching. A method that calls this three
	 * times works with three separate managers.
	 */
	public static MongoManager getMongoManagerInstanceBE(){
		Logger.info("Connecting to mongo - 10.1.1.225:27017");
		return new MongoManager(Constants.BE_MONGO_HOST, 27017);
	}
	
	public static MongoManager getMongoPreProdInstanceBE(){
		Logger.info("Connecting to mongo - 10.0.7.108:27017");
		return new MongoManager(Constants.PREPROD_MONGO_HOST, 27017);
	}

	/**
	 * Returns null when no document is found, because getMongoUserMusicString returns null and
	 * Gson's fromJson returns null for a null string. serializeNulls only affects output, not this
	 * parse.
	 */
	public static MongoUser getMongoUserMusic(String host, int port, String _msisdnOrUid) throws Exception{
		String queryResponse = getMongoUserMusicString(host, port, _msisdnOrUid);
		Gson gson = new GsonBuilder().serializeNulls().create();
		
		return gson.fromJson(queryResponse, MongoUser.class);
	}
	
	/**
	 * The host is only logged. The lookup goes through getMongoUserPreProdString, which connects
	 * to the pre-production constant whatever host and port are passed, and the JSON is then
	 * mapped to User by JSONParserUtil.
	 */
	public static User getMongoPreProdUserMusic(String host, int port, String _msisdnOrUid) throws Exception{
        Logger.info(host);

String queryResponse = getMongoUserPreProdString(host, port, _msisdnOrUid);


	     JSONParserUtil jsonreader = new JSONParserUtil();

System.out.println("qr "+queryResponse);
         return jsonreader.readjson(queryResponse,User.class);
       }
	
	/**
	 * Looks up one document in userdb.users by the uid from Utils.getUID and returns the
	 * DBObject's string form for Gson to parse. Returns null when nothing matches.
	 */
	public static String getMongoUserMusicString(String host, int port, String _msisdnOrUid) throws Exception{
		MongoManager mongoInstance = new MongoManager(host, port);
		DBObject queryResponse = mongoInstance.findOne(
				"userdb","users", Utils.getMap("uid", Utils.getUID(_msisdnOrUid)));
		Logger.info("Mongo Response  " + queryResponse);
		if(queryResponse == null){
			Logger.info("Mongo returned null response");
			return null;
		}
		return (queryResponse.toString());		
	}
	
	/**
	 * Clears wcfs and subscription with two separate updates, each through a new manager, then
	 * drops the Redis cache entry. It then re-reads the document through the first manager so the
	 * caller can see the reset state. The result is null when no user document exists.
	 */
	public static MongoUser unsetSubscription(final String _msisdnOrUid){ 
		MongoManager instance = getMongoManagerInstanceBE();
		
		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb","users", Utils.getMap("uid", Utils.getUID(_msisdnOrUid)),
			Utils.getMap("wcfs", null));

		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb","users", Utils.getMap("uid", Utils.getUID(_msisdnOrUid)),
				Utils.getMap("subscription", null));
	
		DBUtils.clearUserRedisObject(_msisdnOrUid);
		
		DBObject queryResponse = instance.findOne(
				"userdb","users", Utils.getMap("uid", Utils.getUID(_msisdnOrUid)));
		Gson gson = new GsonBuilder().serializeNulls().create();
		
		return queryResponse == null ? null : gson.fromJson(queryResponse.toString(), MongoUser.class);
	}
	
	/**
	 * The dotted path "wcfs.rc" updates the nested rc field inside wcfs and leaves the rest of
	 * that sub-document alone. The Redis cache entry is cleared afterwards so readers see ar=true.
	 */
	public static void setAutoRenewalTrue(final String _msisdnOrUid){ 
		MongoManager instance = getMongoManagerInstanceBE();
		
		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb","users", Utils.getMap("uid", Utils.getUID(_msisdnOrUid)),
			Utils.getMap("ar", true));

		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb","users", Utils.getMap("uid", Utils.getUID(_msisdnOrUid)),
				Utils.getMap("wcfs.rc", false));
	
		DBUtils.clearUserRedisObject(_msisdnOrUid);
	}
	
	
	
	/**
	 * Ignores its host and port parameters and always queries the manager from
	 * getMongoPreProdInstanceBE. Returns null when no document matches.
	 */
	public static String getMongoUserPreProdString(String host, int port, String _msisdnOrUid) throws Exception{
        MongoManager mongoInstance = getMongoPreProdInstanceBE();
        DBObject queryResponse = mongoInstance.findOne(
                "userdb","users", Utils.getMap("uid", Utils.getUID(_msisdnOrUid)));
        Logger.info("Mongo Response  " + queryResponse);
        if(queryResponse == null){
                Logger.info("Mongo returned null response");
                return null;
        }
        return (queryResponse.toString());              
}
	
	
	/**
	 * Reads from the BE Mongo host constant on port 27017.
	 */
	public static MongoUser getMongoUserMusic(String _msisdnOrUid) throws Exception{
		return getMongoUserMusic(Constants.BE_MONGO_HOST, 27017, _msisdnOrUid);
	}
	
	public static User getMongoUserMusicPreProd(String _msisdnOrUid) throws Exception{
        Logger.info("Connection to 10.70.0.211");
        return getMongoPreProdUserMusic(Constants.PREPROD_MONGO_HOST, 27017, _msisdnOrUid);
}
	
	/**
	 * Unlike the MongoUser overload above, this string overload reads from the pre-production host
	 * constant.
	 */
	public static String getMongoUserMusicString(String _msisdnOrUid) throws Exception{
		return getMongoUserMusicString(Constants.PREPROD_MONGO_HOST, 27017, _msisdnOrUid);
	}
	
	public static String getBEOTPRedisStaging(String key){
		redisInitBE_Staging();
		return redisBEStaging.get(key);
	}
	
	/**
	 * Always targets the staging BE client, using the key "uid:" plus the result of Utils.getUID.
	 * Both log lines are written before del runs, so they appear even when no key existed. The
	 * returned boolean is whatever del reports.
	 */
	public static boolean clearUserRedisObject(String _msisdnOrUid){
		final String key="uid:"+Utils.getUID(_msisdnOrUid);
		redisInitBE_Staging();
		Logger.info("User object from redis has been deleted for "+_msisdnOrUid );
		Logger.info("key "+key);
		return redisBEStaging.del(key);
	}
	
	public static String getBEOTPRedisProd(String key){
		redisInitBEOTP_Prod();
		return redisBEOTPProd.get(key);
		
	}

	/**
	 * @param key
	 * @return
	 */
	public static String getBEOTPRedis(String key) {
		redisInitBEOTP();
		return redisBEOTP.get(key);

	}

	/**
	 * Never returns null: an exception from set is printed and treated as null, and null becomes
	 * "". Callers therefore cannot tell a failed write from an empty reply by the return value
	 * alone.
	 */
	public static String setBEOTPRedis(String key, String value) {
		redisInitBEOTP();
		String returnParam;
		try {
			returnParam = redisBEOTP.set(key, value);
		} catch (Exception e) {
			returnParam = null;
			e.printStackTrace();
		}
		if (returnParam == null) {
			returnParam = "";
		}

		return returnParam;
	}

	/**
	 * Sets the favorites field to null on the matched user document, then drops the cached Redis
	 * user object so the next read reflects the change.
	 */
	public static void deleteFavorites(String _msisdnOrUid){
		String uid = Utils.getUID(_msisdnOrUid);
		Logger.info("Clearing favorites of "+ uid);
		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb", "users", Utils.getMap("uid", uid),
				Utils.getMap("favorites", null));
		DBUtils.clearUserRedisObject(_msisdnOrUid);
	}
	
	/**
	 * Nulls the whole rentals field. Use deleteRentals(String, String) to remove only selected
	 * ids.
	 */
	public static void deleteRentals(String _msisdnOrUid){
		String uid = Utils.getUID(_msisdnOrUid);
		Logger.info("Clearing favorites of "+ uid);
		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb", "users", Utils.getMap("uid", uid),
				Utils.getMap("rentals", null));
		DBUtils.clearUserRedisObject(_msisdnOrUid);
	}
	
	/**
	 * Nulls the downloads field, then clears the cached Redis user object so the next read
	 * reflects the change.
	 */
	public static void deleteDownloads(String _msisdnOrUid) {
		String uid = Utils.getUID(_msisdnOrUid);
		Logger.info("Clearing favorites of " + uid);
		DBUtils.getMongoManagerInstanceBE().setFieldInDocument("userdb", "users", Utils.getMap("uid", uid),
				Utils.getMap("downloads", null));
		DBUtils.clearUserRedisObject(_msisdnOrUid);
	}

	/**
	 * Removes every document in musicdb.userplaylists whose ownerId matches the uid. Unlike the
	 * field updates above, it does not clear the Redis user cache.
	 */
	public static boolean deletePlaylists(String _msisdnOrUid){
		String uid = Utils.getUID(_msisdnOrUid);
			Logger.info("Deleting all playlists of "+uid);
		return DBUtils.getMongoManagerInstanceBE().removeDocument("musicdb", "userplaylists", Utils.getMap("ownerId", uid));
	}
	
	
	/**
	 * The filter needs both ownerId and id to match, so a playlist id owned by another uid is left
	 * untouched.
	 */
	private static boolean deletePlaylist(String _msisdnOrUid, String playlistId){
		String uid = Utils.getUID(_msisdnOrUid);
			Logger.info("Deleting playlist "+ playlistId +" of " +uid);
		return DBUtils.getMongoManagerInstanceBE().removeDocument("musicdb", "userplaylists", Utils.getMap("ownerId", uid, "id", playlistId));
	}  

	/**
	 * The filter matches only a user that holds a rental with this id. pullFromArray then removes
	 * the rentals elements whose id equals rentalId and leaves the rest of the array.
	 */
	private static boolean deleteRental(String _msisdnOrUid, String rentalId){
		String uid = Utils.getUID(_msisdnOrUid);
			Logger.info("Deleting rental "+ rentalId +" of " +uid);
		return DBUtils.getMongoManagerInstanceBE().pullFromArray("userdb", "users", Utils.getMap("uid", uid, "rentals.id", rentalId),
				"rentals", Utils.getMap("id", rentalId));
	}
		
		/**
		 * Returns every playlist document owned by the uid and logs each one. Returns null only
		 * when find itself returns null.
		 */
		public static List<DBObject> getMongoUserPlaylist(final String _msisdnOrUid){
			String uid = Utils.getUID(_msisdnOrUid);
			Logger.info("Fetching playlist  of "+uid);
			MongoManager mongoInstance = getMongoManagerInstanceBE();

			List<DBObject> queryResponse = mongoInstance.find(
					"musicdb","userplaylists", Utils.getMap("ownerId", Utils.getUID(_msisdnOrUid)));
			if(queryResponse == null){
				Logger.info("Mongo returned null response");
				return null;
			}
			
			for(int i = 0;i<queryResponse.size();i++){
				
				Logger.info(" result  : "+queryResponse.get(i));
			}
			return (queryResponse);
			
		}
	
	
	
	
	/**
	 * Splits the list on commas without trimming, so "a, b" tries "a" and " b", leading space
	 * included. The map stores true for each id whose deletion succeeded and false otherwise. For
	 * a repeated id, the entry holds the result of its last attempt.
	 */
	public static Map<String,Boolean> deletePlaylists(String _msisdnOrUid, String playlists){
		String[] playlistIds = playlists.split(",");
		Map<String,Boolean> deletionFailed = new HashMap<String,Boolean>();
		for(int i=0;i<playlistIds.length;i++){
			if(!DBUtils.deletePlaylist(_msisdnOrUid, playlistIds[i])){
				deletionFailed.put(playlistIds[i], false);
			} else {
			deletionFailed.put(playlistIds[i], true);
		}
		}
		return deletionFailed;
	}
	
	
	/**
	 * Gathers every targeting row for the uid into a new list. The list is empty, not null, when
	 * nothing matches.
	 */
	public static List<UTUserTargetingPojo> getTargettingFromDB(String _msisdnOrUid){
		String uid = Utils.getUID(_msisdnOrUid);
		List<UTUserTargetingPojo> output = new ArrayList<UTUserTargetingPojo>();
		ResultSet rs = DBUtils.getCassandraSessionUT().executeQuery("SELECT * FROM ks_adtech.user_targeting WHERE uid='"+uid+"';");
		Iterator<Row> iter = rs.iterator();
		while (iter.hasNext()) {
			Row row = iter.next();
			UTUserTargetingPojo temp = new UTUserTargetingPojo();
			
			temp.setUid(row.getString("uid"));
			temp.setAdid(row.getString("adid"));
			temp.setTargeted(row.getBool("targeted"));
			
			output.add(temp);
		}
		return (output);	
	}
	
	/*
	 * Validates userplaylist created in cassandra
	 */
	public static UserPlaylistPojo getUserPlaylist(String uid,String pid ){
		// First counts all playlists of the uid, then fetches the one row for uid and pid. The
		// method returns null when the first fetched page is empty; otherwise each row overwrites
		// the same output, so the last row wins.
		UserPlaylistPojo output = new UserPlaylistPojo();
		
		ResultSet rscount = DBUtils.getCassandraSessionWCF().executeQuery("SELECT count(1) FROM music_user.userplaylist WHERE uid='"+uid+"';");
		// count(1) comes back in a column named "count". It is turned into a string before
		// parsing, so a value beyond int range throws NumberFormatException.
		int countPlaylist=Integer.parseInt( rscount.one().getObject("count").toString());
		
		ResultSet rs = DBUtils.getCassandraSessionWCF().executeQuery("SELECT * FROM music_user.userplaylist WHERE uid='"+uid+"' and pid ='"+pid+"';");
		
		if(rs.getAvailableWithoutFetching() == 0 )
		{
			System.out.println("NO RESULT  IN CASSANDRA");
			return null;
					
		}
			
		Iterator<Row> iter = rs.iterator();
		while (iter.hasNext()) {
			Row row = iter.next();

			   // Every column is null-checked here, so a missing value stays null on the POJO, or
			   // 0 for count, instead of throwing.
			   if(row.getObject("pid")!=null){
				output.setPid(row.getObject("pid").toString());
				}
				else
				{
					output.setPid(null);
				}
				
			
				// get meta
				
				if(row.getObject("meta")!=null){
					// The meta column holds JSON, which Utils.jsonToMap turns into a map.
					Map<String, Object> temp = Utils.jsonToMap(row.getObject("meta"));
					output.setMeta(temp);
				
				}
				else{
					output.setMeta(null);
				}
				
			

			
			if(row.getObject("uid")!=null){
			output.setUid(row.getObject("uid").toString());
			}
			else
			{
				output.setUid(null);
			}
			if(row.getObject("updated_on")!=null){
			output.setUpdated_on(row.getObject("updated_on").toString());
			}
			else
			{
				output.setUpdated_on(null);
			}
			if(row.getObject("count") !=null){
			output.setCount(Integer.valueOf(row.getObject("count").toString()));
			}
			else
			{
				output.setCount(0);
			}
			
				// totalRowCount takes the uid-wide count from the first query, not this row's own
				// count column.
				if(countPlaylist!=0)
				{
					output.setTotalRowCount(countPlaylist);
				}
				else
				{
					output.setTotalRowCount(0);
				}
			
			
			Logger.info(output.getPid());
			Logger.info(output.getMeta());
			Logger.info(output.getUid());
			Logger.info(output.getPid());
			Logger.info(output.getCount());
			Logger.info("total row "+output.getTotalRowCount());
		}
		
		return output;
		
	}
	
	/*
	 * Validates userplaylistsongs created in cassandra
	 */
	
	public static List<UserPlaylistPojo.UserPlaylistSongsPojo> getUserPlaylistSongs(String pid){
		// Returns one POJO per song row of the playlist, or an empty list when there are none.
		// Unlike getUserPlaylist, no column is null-checked, so a null updated_on throws.
		List<UserPlaylistPojo.UserPlaylistSongsPojo> output = new ArrayList<UserPlaylistPojo.UserPlaylistSongsPojo>();
		ResultSet rs = DBUtils.getCassandraSessionWCF().executeQuery("SELECT * FROM music_user.user_playlist_songs WHERE pid='"+pid+"';");
		Iterator<Row> iter = rs.iterator();
		while (iter.hasNext()){
			Row row = iter.next();
			UserPlaylistPojo.UserPlaylistSongsPojo temp;
			// UserPlaylistSongsPojo is an inner class, so each instance needs a new enclosing
			// UserPlaylistPojo.
			temp =new UserPlaylistPojo().new UserPlaylistSongsPojo();
			Map<String, Object> map = Utils.jsonToMap(row.getObject("meta"));
			temp.setMeta(map);
			Logger.info(temp.getMeta());
			temp.setUid(row.getString("uid"));
			Logger.info(temp.getUid());
			temp.setUpdated_on(row.getObject("updated_on").toString());
			Logger.info(temp.getUpdated_on());
			temp.setPid(row.getString("pid"));
			Logger.info(temp.getPid());
			temp.setSong_id(row.getString("song_id"));
			Logger.info(temp.getSong_id());
			output.add(temp);
			
		}
		
		return(output);
	}
	
	
			// to get rental from cassandra db
			
			public static UserRentalPojo getUserRental(String uid,String song_id){
				// The count covers all RENTAL rows of the uid, while the detail query is narrowed
				// to one song. totalrowcount therefore reports the user's rental total, not a
				// per-song figure. Returns null when the song's first page is empty.
				UserRentalPojo output = new UserRentalPojo();
				ResultSet rscount = DBUtils.getCassandraSessionWCF().executeQuery("SELECT count(1) FROM music_user.user_songs WHERE uid='"+uid+"' and type='RENTAL'  ;");
				ResultSet rs = DBUtils.getCassandraSessionWCF().executeQuery("SELECT * FROM music_user.user_songs WHERE uid='"+uid+"' and type='RENTAL' and song_id='"+song_id+"';");
				
				// Converts through a string because count arrives as an object; a value past int
				// range throws NumberFormatException.
				int count=Integer.valueOf(String.valueOf(rscount.one().getObject("count")));
				if(rs.getAvailableWithoutFetching() == 0 )
				{
					System.out.println("NO RESULT  IN CASSANDRA");
					return null;
							
				}
					
				Iterator<Row> iter = rs.iterator();
				while (iter.hasNext()) {
					Row row = iter.next();

						Map<String, Object> map = Utils.jsonToMap(row.getObject("meta"));
						output.setMeta(map);
					   Logger.info(output.getMeta());
					   output.setUid(row.getString("uid"));
			 		   Logger.info(output.getUid());
					   output.setUpdated_on(row.getObject("updated_on").toString());
					   Logger.info(output.getUpdated_on());
					   output.setType(row.getString("type"));
					   Logger.info(output.getType());
					   output.setSong_id(row.getString("song_id"));
					   output.setTotalrowcount(count);
				 	   Logger.info(output.getSong_id());
						
				}
					
				return output;
				
			}
			
			//	getting favorites 
			public static MongoUser.Favorites getUserFavorites(String uid,String song_id){
				// Follows the same two-query pattern as getUserRental with type 'FAVOURITE',
				// building the result as an inner Favorites of a new MongoUser.
				MongoUser.Favorites output = new MongoUser().new Favorites();
				ResultSet rscount = DBUtils.getCassandraSessionWCF().executeQuery("SELECT count(1) FROM music_user.user_songs WHERE uid='"+uid+"' and type='FAVOURITE'  ;");
				ResultSet rs = DBUtils.getCassandraSessionWCF().executeQuery("SELECT * FROM music_user.user_songs WHERE uid='"+uid+"' and type='FAVOURITE' and song_id='"+song_id+"';");
				
				int count=Integer.valueOf(String.valueOf(rscount.one().getObject("count")));
				if(rs.getAvailableWithoutFetching() == 0 )
				{
					System.out.println("NO RESULT  IN CASSANDRA");
					return null;
							
				}
					
				Iterator<Row> iter = rs.iterator();
				while (iter.hasNext()) {
					Row row = iter.next();

						Map<String, Object> map = Utils.jsonToMap(row.getObject("meta"));
						output.setMeta(map);
					   Logger.info(output.getMeta());
					   output.setUid(row.getString("uid"));
			 		   Logger.info(output.getUid());
					   output.setUpdated_on(row.getObject("updated_on").toString());
					   Logger.info(output.getUpdated_on());
					   output.setType(row.getString("type"));
					   Logger.info(output.getType());
					   output.setSong_id(row.getString("song_id"));
					   output.setTotalrowcount(count);
				 	   Logger.info(output.getSong_id());
				}
					
				return output;
				
			}
			
		 //get Purchase
		public static UserPurchaseCassandraPojo getUserPuchase(String uid,String song_id){
			UserPurchaseCassandraPojo output = new UserPurchaseCassandraPojo();
			ResultSet rscount = DBUtils.getCassandraSessionWCF().executeQuery("SELECT count(1) FROM music_user.user_songs WHERE uid='"+uid+"' and type='PURCHASE'  ;");
			ResultSet rs = DBUtils.getCassandraSessionWCF().executeQuery("SELECT * FROM music_user.user_songs WHERE uid='"+uid+"' and type='PURCHASE' and song_id='"+song_id+"';");
			
			int count=Integer.valueOf(String.valueOf(rscount.one().getObject("count")));
			if(rs.getAvailableWithoutFetching() == 0 )
			{
				System.out.println("NO RESULT  IN CASSANDRA");
				return null;
						
			}
				
			Iterator<Row> iter = rs.iterator();
			while (iter.hasNext()) {
				Row row = iter.next();

					Map<String, Object> map = Utils.jsonToMap(row.getObject("meta"));
					output.setMeta(map);
				   Logger.info(output.getMeta());
				   output.setUid(row.getString("uid"));
		 		   Logger.info(output.getUid());
				   output.setUpdated_on(row.getObject("updated_on").toString());
				   Logger.info(output.getUpdated_on());
				   output.setType(row.getString("type"));
				   Logger.info(output.getType());
				   output.setSong_id(row.getString("song_id"));
				   output.setTotalcount(count);
			 	   Logger.info(output.getSong_id());
					
			}
				
			return output;
			
		}
	
		
		
		
		/**
		 * Looks up one song row by pid and song_id, or returns null when the first page is empty.
		 * Here meta is converted with toString before parsing, so a null meta throws
		 * NullPointerException.
		 */
		public static UserPlaylistPojo.UserPlaylistSongsPojo getUserPlaylistSongs(String pid,String song_id){
			UserPlaylistPojo.UserPlaylistSongsPojo output = new UserPlaylistPojo().new UserPlaylistSongsPojo();
			ResultSet rs = DBUtils.getCassandraSessionWCF().executeQuery("SELECT * FROM music_user.user_playlist_songs WHERE pid='"+pid+"' and song_id='"+song_id+"';");
			if(rs.getAvailableWithoutFetching() == 0 )
			{
				System.out.println("NO RESULT  IN CASSANDRA");
				return null;
						
			}
			Iterator<Row> iter = rs.iterator();
			while (iter.hasNext()) {
				Row row = iter.next();

					Map<String, Object> map =Utils.jsonToMap(row.getObject("meta").toString());
					
					  			output.setMeta(map);
					  
					   Logger.info(output.getMeta());
					   output.setUid(row.getString("uid"));
			 		   Logger.info(output.getUid());
					   output.setUpdated_on(row.getObject("updated_on").toString());
					   Logger.info(output.getUpdated_on());
					   output.setPid(row.getString("pid"));
					   Logger.info(output.getPid());
					   output.setSong_id(row.getString("song_id"));
			 		   Logger.info(output.getSong_id());
						
				}
				
				
			return output;
			
		}
		
		/**
		 * Returns an empty UTDevicePojo, never null, when no device row exists; with several rows
		 * the last one wins.
		 */
		public static UTDevicePojo getTargettingDevice(String deviceId){
			
			UTDevicePojo output = new UTDevicePojo();
			ResultSet rs = DBUtils.getCassandraSessionUT().executeQuery("SELECT * FROM ks_adtech.devices WHERE deviceid='"+deviceId+"';");
			Iterator<Row> iter = rs.iterator();
			while (iter.hasNext()) {
				Row row = iter.next();
				
				output.setDeviceid(row.getString("deviceid"));
				output.setDeviceappver(row.getString("deviceappver"));
				// devicebuildnos is stored as text and parsed, so a non-numeric or null value
				// throws NumberFormatException.
				output.setDevicebuildnos(Integer.parseInt(row.getString("devicebuildnos")));
				output.setDeviceimei(row.getString("deviceimei"));
				output.setDeviceisactive(row.getBool("deviceisactive"));
				output.setDevicekey(row.getString("devicekey"));
				// The decimal is turned into a long through its string form, so a value with a
				// fractional part, such as 1.5, throws NumberFormatException.
				output.setDevicekeylastupdatetime(Long.parseLong(row.getDecimal("devicekeylastupdatetime").toString()));
				output.setDeviceregistrationdate(row.getString("deviceregistrationdate"));
				output.setDeviceresolution(row.getString("deviceresolution"));
				output.setDevicetype(row.getString("devicetype"));
				output.setInternational_roaming(row.getBool("international_roaming"));
				output.setLastactivitydate(row.getString("lastactivitydate"));
				output.setMsisdn(row.getString("msisdn"));
				output.setOperator(row.getString("operator"));
				output.setOs(row.getString("os"));
				output.setOsversion(row.getString("osversion"));
				output.setOtherapps(row.getSet("otherapps", String.class));
				output.setUid(row.getString("uid"));
			}
		return output;
			
		}
		
	
	/**
	 * Uses the same comma split and per-id result map as deletePlaylists(String, String), but
	 * calls deleteRental for each id.
	 */
	public static Map<String,Boolean> deleteRentals(String _msisdnOrUid, String playlists){
		String[] playlistIds = playlists.split(",");
		Map<String,Boolean> deletionFailed = new HashMap<String,Boolean>();
		for(int i=0;i<playlistIds.length;i++){
			if(!DBUtils.deleteRental(_msisdnOrUid, playlistIds[i])){
				deletionFailed.put(playlistIds[i], false);
			} else {
			deletionFailed.put(playlistIds[i], true);
		}
		}
		return deletionFailed;
	}
	
	
	/**
	 * Closes the clients in list order; an exception from one close stops the remaining closes.
	 */
	public static void closeRedis(List<RedisManager> redisList){
		int l =redisList.size();
		for(int i = 0; i< l; i++){
			redisList.get(i).close();
		}
	}
	
	/**
	 * Closes every CassandraManager through closeAll, fetches the WCF session again and closes it,
	 * and then closes both Redis lists.
	 */
	public static void closeAllConnections(){
		CassandraManager.closeAll();
		DBUtils.getCassandraSessionWCF().close();
		DBUtils.closeRedis(redisBE);
		DBUtils.closeRedis(redisWCF);
	}


}
