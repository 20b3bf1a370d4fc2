/*
 * Checks a user's playlists, rentals, favorites and downloads stored in MongoDB against the rows
 * DBUtils reads from Cassandra, and returns text findings for one user id. Each test method
 * fetches the Mongo side first, then looks up the matching Cassandra record for each item by uid
 * and id, and compares fields as strings, mostly ignoring case. The returned list mixes
 * informational lines such as sizes and row counts with mismatch reports, so a non-empty list is
 * not by itself a failure. The methods share no state, and main runs only the playlist check and
 * writes its findings to a file.
 */
package in.bribebex.analytics;

import com.mongodb.DBObject;

import in.bribebex.common.helper.DBUtils;
import in.bribebex.common.pojo.MongoUser;
import in.bribebex.common.pojo.UserPlaylistMongoPojo;
import in.bribebex.common.pojo.UserPlaylistPojo;
import in.bribebex.common.pojo.UserPurchaseCassandraPojo;
import in.bribebex.common.pojo.UserRentalPojo;
import in.bribebex.common.utils.Utils;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class compareMigrationData {

	/**
	 * Walks every Mongo playlist of the uid, skips deleted ones, and compares each one's metadata
	 * and song items with Cassandra. Exceptions during one playlist's comparison are caught and
	 * recorded, while a failure in the Mongo fetch, the JSON parse or the playlist lookup
	 * propagates to the caller.
	 */
	public static List<String> test(String uid)  throws ParseException {
		String mongoAutoCreated, mongoTitle, mongoRid,cassandraCreatedDate,mongoCreatedDate,cassandraRid, cassandratitle,mongoLastUpdatedOn, cassandraUpdatedOn,cassandraautoCreated,cassandraUrl;
		JSONParserUtil jsonreader = new JSONParserUtil();
		DBUtils utils = new DBUtils();
		List<String> missing = new ArrayList<>();
		List<DBObject>mongoResp=utils.getMongoUserPlaylist(uid);
		for(int i=0; i<mongoResp.size(); i++){
			missing.add("mongo Result Size "+ mongoResp.size());
			UserPlaylistPojo userPlaylist = new UserPlaylistPojo();
			System.out.println("Mongo Response : " +mongoResp.get(i).toString());
			// The document's string form is parsed as JSON into the POJO, and fields the POJO
			// lacks are ignored.
			String json = mongoResp.get(i).toString();
			UserPlaylistMongoPojo pojo = jsonreader.readjson(json, UserPlaylistMongoPojo.class);
			// The Cassandra lookup runs before the deleted check, so it also happens for playlists
			// that are then skipped.
			userPlaylist = utils.getUserPlaylist(uid,pojo.getId());
			if(pojo.getDeleted()==true){
				continue;
			}
			// A playlist that is absent from Cassandra is reported, and none of its fields or
			// songs are compared.
			if(userPlaylist==null){
				System.err.println("Result is not present in cassandra for pid "+pojo.getId());
			    missing.add("Data not present in cassandra for  pid "+pojo.getId() +"of uid "+ pojo.getOwnerId());
			}
			else{
				try{
				missing.add("Total count in cassandra of playlist "+ userPlaylist.getTotalRowCount());
				// Resetting these to empty strings on each pass keeps values from a previous
				// playlist out of this comparison, and gives them a value when meta is null.
				cassandraautoCreated= cassandratitle= cassandraUpdatedOn=  cassandraRid=cassandraCreatedDate= cassandraUrl="";
				mongoAutoCreated = String.valueOf(pojo.getAutoCreated());
				mongoTitle = pojo.getTitle();
				mongoLastUpdatedOn = Utils.toDate(pojo.getLastUpdated());
				mongoCreatedDate = Utils.toDate(pojo.getCdate());
				mongoRid = String.valueOf(pojo.getReferenceId());
				System.out.println(" deleted " + pojo.getDeleted());
				System.out.println(" uid " + pojo.getOwnerId());
				System.out.println(" auto created " + pojo.getAutoCreated());
				System.out.println(" ITEMS " + pojo.getItems());
				if(userPlaylist.getMeta()!=null){
					// String.valueOf turns a missing key into the text "null". Newlines are
					// stripped so that a stored title spread over several lines can still equal
					// the Mongo title.
					cassandratitle = String.valueOf(userPlaylist.getMeta().get("title")).replaceAll("\n", "");
					cassandraautoCreated = String.valueOf(userPlaylist.getMeta().get("autoCreated")).replaceAll("\n", "");
					// updated_on is formatted with the Date.toString-style pattern in IST, so the
					// Mongo date from Utils.toDate matches only if it renders in that same layout.
					cassandraUpdatedOn =Utils.formatDateToString(userPlaylist.getUpdated_on(), "EEE MMM dd HH:mm:ss zzz yyyy", "IST");
					// Objects.toString with a null default passes null, not the text "null", to
					// Utils.toDate when cdate is absent.
					cassandraCreatedDate =Utils.toDate(Objects.toString(userPlaylist.getMeta().get("cdate"), null));
				}else{
					missing.add("auto created and title  not present in cassandra  for playlist   " + userPlaylist.getPid() );
					// An empty map stands in for absent meta so the later get calls return null
					// instead of throwing. rid and smallImage then report as missing, and isPublic
					// renders as "null", which fails its check.
					userPlaylist.setMeta(new HashMap<>());
				}
				if(!(mongoAutoCreated.equalsIgnoreCase(cassandraautoCreated))){
					System.err.println("Auto Created  NOT EQUAL");
					missing.add("auto created not equal for pid " + userPlaylist.getPid());
				}
				if(!(mongoCreatedDate.equalsIgnoreCase(cassandraCreatedDate))){
					System.err.println(mongoCreatedDate);
					System.err.println(cassandraCreatedDate);
					missing.add("Created date is  different , in mongo its  : "+ mongoCreatedDate + " and in cassandra  "+ cassandraCreatedDate + " for pid " + userPlaylist.getPid() );
				}
				// The reference id and the thumbnail are compared only when Mongo has them. A
				// value in Mongo with no Cassandra key is reported as missing rather than unequal.
				if(pojo.getReferenceId()!= null){
					if(userPlaylist.getMeta().get("rid")!= null ){
						cassandraRid = String.valueOf(userPlaylist.getMeta().get("rid"));
						if(!(mongoRid.equalsIgnoreCase(cassandraRid))){
							missing.add("Mongo reference Id not equal  for playlist id " + userPlaylist.getPid() + "in cassandra and present in mongo");
						}
					}
					else {
						missing.add("reference id  missing in cassandra " + userPlaylist.getPid());
					}
				}
				if(pojo.getThumbnailUrl() != null){
					if(userPlaylist.getMeta().get("smallImage")!=null){
					// cassandraRid is reused here to hold the small image URL.
					cassandraRid = String.valueOf(userPlaylist.getMeta().get("smallImage") );
						if(!(pojo.getThumbnailUrl().toString().equalsIgnoreCase(cassandraRid))){
							missing.add("Url not same  for playlist id " + userPlaylist.getPid() + "in cassandra " + cassandraRid + " and in mongo " + pojo.getThumbnailUrl().toString() );
						}
					}
					else {
						missing.add("url missing in cassandra " + userPlaylist.getPid());
					}
				}
				// When meta was null, cassandraUpdatedOn is still the empty string, so any
				// non-empty Mongo date is reported as different.
				if(!(mongoLastUpdatedOn.equalsIgnoreCase(cassandraUpdatedOn))){
					System.err.println(mongoLastUpdatedOn);
					System.err.println(cassandraUpdatedOn);
					missing.add("Last Updated different , in mongo its  : "+ mongoLastUpdatedOn + " and in cassandra  "+ cassandraUpdatedOn + " for pid " + userPlaylist.getPid() );
				}
				// isPublic must read "false" in any letter case. A stored Boolean false passes,
				// while true, or an absent key rendered as "null", is reported.
				if(!(String.valueOf(userPlaylist.getMeta().get("isPublic")).equalsIgnoreCase("false"))){
					System.err.println(userPlaylist.getMeta().get("isPublic"));
					missing.add("is Public should be false, currently its "+ userPlaylist.getMeta().get("isPublic") + " for uid  "+ userPlaylist.getUid() + " and pid  "+ userPlaylist.getPid());
				}
				// The comparison ignores case, so titles that differ only in letter case count as
				// equal.
				if(!(mongoTitle.equalsIgnoreCase(cassandratitle))){
					System.err.println("Mongo title :" +mongoTitle);
					System.err.println("Cassandra title :" +cassandratitle);
					System.err.println((mongoTitle.equalsIgnoreCase(cassandratitle)));
					missing.add("title for pid not equal in cassandra n mongo " +  userPlaylist.getPid() + " cassandra title is " + cassandratitle + "and mongo title is "+ mongoTitle );
				}
				if(Integer.valueOf(userPlaylist.getCount())!= null && pojo.getOnlineCount()!=null){
					if(pojo.getOnlineCount() == userPlaylist.getCount()){
						//count is matching
					}
					else{
						missing.add("count is nt matching for pid " + userPlaylist.getPid());
					}
				}
			// Each song id listed in the Mongo playlist must have a Cassandra row keyed by
			// playlist id and song id. Only absence is reported, and the row's fields are not
			// compared.
			for(int j=0; j<pojo.getItems().size(); j++) {
				UserPlaylistPojo.UserPlaylistSongsPojo userPlaylistSong = new UserPlaylistPojo().new UserPlaylistSongsPojo();
				userPlaylistSong = utils.getUserPlaylistSongs(pojo.getId(), pojo.getItems().get(j));
				if(userPlaylistSong == null){
					System.err.println("Result is not present in cassandra for Song Id  " + pojo.getItems().get(j));
					missing.add("Song id " + pojo.getItems().get(j) + " not present in cassandra in pid " + pojo.getId());
				}
				else
				System.out.println("VALUE " + userPlaylistSong.toString());
			}

			System.out.println(" LAST UPDATED " + pojo.getLastUpdated());
				}
				catch(Exception e){
					e.printStackTrace();
					missing.add("Comparison failed for pid " + pojo.getId() + " : " + e);
				}
			if(missing.isEmpty()){
				missing.add("Nothing missing in both cassandra and mongo");
			}
			// The list accumulates across playlists, so everything found so far is printed after
			// each one.
			System.err.println("missing items are "+ missing.toString());
		}
			
		}
	return missing;
	}
	
	/**
	 * Compares each Mongo rental with the Cassandra rental row for the same uid and song id: song
	 * id, timestamp and the ctd meta flag. Nothing is caught here, so any exception ends the whole
	 * check.
	 */
	public static List<String> testRentals(String uid) throws Exception{
		String cassandraTimestamp,mongoTimeStamp, mongoSongId, ctd;
		DBUtils utils = new DBUtils();
		List<String> missing = new ArrayList<>();
		MongoUser m=utils.getMongoUserMusic(uid);
		List<MongoUser.Rentals>listRentals =m.getRentals();
		UserRentalPojo userRental;
		for(int i=0; i<listRentals.size(); i++){
			mongoSongId= listRentals.get(i).getId();
			// The Mongo timestamp is rendered by Utils.toDate with this pattern and compared as
			// text with updated_on, which is formatted in IST further down. Both strings must
			// share one layout to count as equal.
			mongoTimeStamp = Utils.toDate(listRentals.get(i).getTimestamp(), "yyyy-MM-dd HH:mm:ss");
			missing.add("total rentals in mongo db : " + m.getRentals().size());
			// A missing Cassandra row is reported, and its field checks are skipped.
			userRental = utils.getUserRental(uid, mongoSongId);
			if(userRental==null){
				missing.add("No data found in cassandra for uid " +uid+ "and song id  : " + mongoSongId);
			}
			else{
				missing.add("Total row count in cassandra" + userRental.getTotalrowcount() );
				cassandraTimestamp = Utils.formatDateToString(userRental.getUpdated_on(), "EEE MMM dd HH:mm:ss zzz yyyy", "IST");
				// Every Cassandra rental row is expected to carry a ctd key in meta, because
				// toString is called on the value directly.
				ctd = userRental.getMeta().get("ctd").toString();
				if(!(mongoSongId.equalsIgnoreCase(userRental.getSong_id()))){
					missing.add("Rental song not equal  in cassandra , id is  : " + mongoSongId);
				}
				if(!(mongoTimeStamp.equalsIgnoreCase(cassandraTimestamp))){
					System.out.println(mongoTimeStamp);
					System.out.println(cassandraTimestamp);
					missing.add("Updated on is not equal to cassandra timestamp, timestamp in mongo is " + mongoTimeStamp + " and in cassandra " + cassandraTimestamp);
				}
				// Only the literal "false", in any letter case, is flagged; "true" or any other
				// text passes.
				if(ctd.equalsIgnoreCase("false")){
					missing.add("ctd should be true for song Id "+ userRental.getSong_id());
				}
			}
		}
		if(missing.isEmpty()){
			missing.add("All equal data is present both in mongo and cassandra");
		}
		System.out.println(missing.toString());
		return missing;
	}
	
	/**
	 * Applies the same comparison as testRentals to the user's favorites. The Cassandra rows come
	 * back as MongoUser.Favorites, carrying the song id, updated_on, meta and a row count.
	 */
	public static List<String> testFavorites(String uid) throws Exception{
		String cassandraTimestamp,mongoTimeStamp, mongoSongId, ctd, type;
		DBUtils utils = new DBUtils();
		List<String> missing = new ArrayList<>();
		MongoUser m=utils.getMongoUserMusic(uid);
		List<MongoUser.Favorites>listRentals =m.getFavorites();
		MongoUser.Favorites userFav ;
		for(int i=0; i<listRentals.size(); i++){
			mongoSongId= listRentals.get(i).getId();
			type = listRentals.get(i).getType();
			mongoTimeStamp = Utils.toDate(listRentals.get(i).getTimestamp(), "yyyy-MM-dd HH:mm:ss");
			missing.add("total favorites in mongo db : " + m.getFavorites().size());
			// Favorites are looked up by uid and song id only; the type read above plays no part
			// in the lookup.
			userFav = utils.getUserFavorites(uid, mongoSongId);
			if(userFav==null){
				missing.add("No data found in cassandra for uid " +uid+ "and song id  : " + mongoSongId);
			}
			else{
				missing.add("Total row count in cassandra" + userFav.getTotalrowcount() );
				cassandraTimestamp = Utils.formatDateToString(userFav.getUpdated_on(), "EEE MMM dd HH:mm:ss zzz yyyy", "IST");
				ctd = userFav.getMeta().get("ctd").toString();
				if(!(mongoSongId.equalsIgnoreCase(userFav.getSong_id()))){
					missing.add("Rental song not equal  in cassandra , id is  : " + mongoSongId);
				}
				if(!(mongoTimeStamp.equalsIgnoreCase(cassandraTimestamp))){
					System.out.println(mongoTimeStamp);
					System.out.println(cassandraTimestamp);
					missing.add("Updated on is not equal to cassandra timestamp, timestamp in mongo is " + mongoTimeStamp + " and in cassandra " + cassandraTimestamp);
				}
				if(ctd.equalsIgnoreCase("false")){
					missing.add("ctd should be true for song Id "+ userFav.getSong_id());
				}
			}
		}
		if(missing.isEmpty()){
			missing.add("All equal data is present both in mongo and cassandra");
		}
		System.out.println(missing.toString());
		return missing;
	}
	
	/**
	 * Compares each Mongo download with its Cassandra purchase row: download count, deleted flag,
	 * last date, price and source id from meta, plus song id and timestamp. A meta key is reported
	 * as missing when absent and compared only when present.
	 */
	public static List<String> testPurchase(String uid) throws Exception{
		String cassandraTimestamp,mongoTimeStamp,mongoSongId,del, deleted,ldt;
		int downloadCount,dc;
		String sourceId, price,pc,srcId,contentType;
		DBUtils utils = new DBUtils();
		List<String> missing = new ArrayList<>();
		MongoUser m=utils.getMongoUserMusic(uid);
		List<MongoUser.Downloads>purchaseList =m.getDownloads();
		UserPurchaseCassandraPojo usrPurchase ;
		for(int i=0; i<purchaseList.size(); i++){
			mongoSongId= purchaseList.get(i).getId();
			sourceId = purchaseList.get(i).getSourceId();
			price = purchaseList.get(i).getPrice();
			deleted = purchaseList.get(i).getDeleted();
			contentType = purchaseList.get(i).getContentType();
			downloadCount = purchaseList.get(i).getDownloadCount();
			// These are reset for each download so that Cassandra values from an earlier item
			// never leak into this item's messages.
			del="";ldt="";pc="";srcId=""; dc=0;
			mongoTimeStamp = Utils.toDate(purchaseList.get(i).getTimestamp(), "yyyy-MM-dd HH:mm:ss");
			missing.add("total rentals in mongo db : " + m.getDownloads().size());
			usrPurchase = utils.getUserPuchase(uid, mongoSongId);
			if(usrPurchase==null){
				missing.add("No data found in cassandra for uid " +uid+ "and song id  : " + mongoSongId);
			}
			else{
				missing.add("Total row count in cassandra" + usrPurchase.getTotalcount() );
				cassandraTimestamp = Utils.formatDateToString(usrPurchase.getUpdated_on(), "EEE MMM dd HH:mm:ss zzz yyyy", "IST");
				if(usrPurchase.getMeta().get("dc")!=null){
					// dc is parsed from its string form, so a non-numeric value throws
					// NumberFormatException, which leaves the method because nothing here catches
					// it. For example, a stored dc of 3 against a Mongo downloadCount of 2 is
					// reported as a mismatch.
					dc = Integer.valueOf(usrPurchase.getMeta().get("dc").toString());
					if(downloadCount !=dc){
						missing.add("Download count doesnt match of song id " + mongoSongId);
					}
				}
				else{
					missing.add("Download count doesnt exist in meta of  purchased  song id " + mongoSongId);
				}
				if(usrPurchase.getMeta().get("del")!=null){
					del = usrPurchase.getMeta().get("del").toString();
					// deleted comes from Mongo as a string, so "TRUE" and "true" count as equal.
					if(!(deleted .equalsIgnoreCase(del))){
						missing.add("Deleted doesnt match of song id " + mongoSongId + " in mongo its " + deleted + " and in cassandra its : " + del);
					}
				}
				else {
					missing.add("deleted doesnt exist in meta  of purchased song id " + mongoSongId);
				}
				if(usrPurchase.getMeta().get("ldt")!=null){
					ldt = usrPurchase.getMeta().get("ldt").toString();
					// ldt is compared with the raw Mongo timestamp's string form, not with the
					// formatted date used for updated_on.
					if(!(String.valueOf(purchaseList.get(i).getTimestamp())).equalsIgnoreCase(ldt)){
						missing.add("Deleted doesnt match of song id " + mongoSongId + " in mongo its " + deleted + " and in cassandra its : " + del);
					}
				}
				else {
					missing.add("last date timestamp doesnt exist in meta  of purchased song id " + mongoSongId);
				}
				// Price and source id are compared as text ignoring case, so "10" and "10.0" would
				// differ.
				if(usrPurchase.getMeta().get("pc")!=null){
					pc = usrPurchase.getMeta().get("pc").toString();
					if(!(price.equalsIgnoreCase(pc))){
						missing.add("Missing doesnt match of song id " + mongoSongId + " in mongo its " + price + " and in cassandra its : " + pc);
					}
				}
				else {
					missing.add("price doesnt exist in meta  of purchased song id " + mongoSongId);
				}
				if(usrPurchase.getMeta().get("srcId")!=null){
					srcId = usrPurchase.getMeta().get("srcId").toString();
					if(!(sourceId.equalsIgnoreCase(srcId))){
						missing.add("Missing doesnt match of song id " + mongoSongId + " in mongo its " + sourceId + " and in cassandra its : " + srcId);
					}
				}
				else {
					missing.add("sourceId doesnt exist in meta  of purchased song id " + mongoSongId);
				}
					
				
				
				if(!(mongoSongId.equalsIgnoreCase(usrPurchase.getSong_id()))){
					missing.add("purchased song not equal  in cassandra , id is  : " + mongoSongId);
				}
				// A Mongo timestamp counts as equal only if it formats exactly as Cassandra's
				// updated_on does in IST.
				if(!(mongoTimeStamp.equalsIgnoreCase(cassandraTimestamp))){
					System.out.println(mongoTimeStamp);
					System.out.println(cassandraTimestamp);
					missing.add("Updated on is not equal to cassandra timestamp, timestamp in mongo is " + mongoTimeStamp + " and in cassandra " + cassandraTimestamp);
				}
				
			}
		}
		// An empty list is replaced with a success message, so callers always receive at least one
		// entry.
		if(missing.isEmpty()){
			missing.add("All equal data is present both in mongo and cassandra");
		}
		System.out.println(missing.toString());
		return missing;
	}


	/**
	 * Runs only the playlist comparison for a fixed uid, and writes each finding followed by a
	 * blank line to a fixed local file.
	 */
	public static void main(String[] args) throws Exception {
		List<String> missingItems=test("mUuWK4WjEf7HMQlrD0");
		PrintStream play = new PrintStream(new FileOutputStream("/Users/qauser/Documents/Logs/missingPlaylist.txt"));
			play.println("Items missing in playlist for uid mentioned are :");
			for(int i=0;i<missingItems.size(); i++){
				play.println(missingItems.get(i));
				play.println();
			}
			// Ends the JVM with status 0 as soon as the entries have been written.
			System.exit(0);
		
		       
     
	}
}
