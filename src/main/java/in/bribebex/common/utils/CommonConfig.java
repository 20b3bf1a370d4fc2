/*
 * Provides static lookup helpers over configuration loaded once, when the class is initialized. A
 * fixed table maps CMS sub types to package types. Mobile code properties are indexed into several
 * maps, so a code or IMSI prefix resolves to a circle and an operator. Module and language
 * ordering JSON is fetched from S3 through AWSUtils on first request and kept in static fields for
 * later calls, and getModuleOrder parses that cached text for each language. All state is static
 * and shared by every caller.
 */
package in.bribebex.common.utils;

import in.bribebex.common.pojo.Module;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class CommonConfig {
	
	/**
	 * sub type, package type, display name
	 */
	private static final String[][] CMSPACKAGE = {
		{"Unknown","UNKNOWN", "Unknown"}, 
		{"Featured", "FEATURED", "Featured"}, 
		{"New Releases","NEW_RELEASES","Latest Hindi"}, 
		{"My Top 25","MY_TOP_25","My Favourites"}, 
		{"Recommended","RECOMMENDED", "Recommended"}, 
		{"Airtel Top 25","AIRTEL_TOP_25","Wynk Top 100"}, 
		{"bsb_artists","TRENDING_ARTISTS", "Popular Artists"}, 
		{"bsb_moods","MOODS","Moods"}, 
		{"Friends Zone","FRIENDS_ZONE","Friends Zone"}, 
		{"Search","SEARCH_RESULT","Search"}, 
		{"Radio","RADIO","Radio"}, 
		{"best_compilations","TOP_ALBUMS", "Top Albums"}, 
		{"rentals","USER_RENTALS","User Rentals"}, 
		{"downloads","USER_DOWNLOADS","User Downloads"}, 
		{"journey","USER_JOURNEY","User Journey"}, 
		{"favorites","USER_FAVORITES", "User Favorites"}, 
		{"follows","USER_FOLLOWS","User Follows"}, 
		{"bsb_regional", "REGIONAL", "Regional"}, 
		{"bsb_international","INTERNATIONAL", "Latest English"}, 
		{"Radios","RADIOS", "Radios"}, 
		{"user_playlist","USER_PLAYLIST", "User Playlist"},
		{"user_collections","USER_COLLECTIONS", "User Collections"},
		{"bsb_playlists","BSB_PLAYLISTS","Top Playlists"}, 
		{"bsb_charts","TOP_CHARTS", "Top Charts"}, 
		{"Classics","CLASSICS","Classics"}, 
		{"Flashback 90s","FLASHBACK_90s", "Flashback 90s"}, 
		{"Remix","REMIXES","Special"}, 
		{"Instrumental","INSTRUMENTAL","Instrumental"}, 
		{"Tamil Top 100","TAMIL_TOP_100", "Tamil Top 100"}, 
		{"Devotional","DEVOTIONAL","Devotional"}, 
		{"adhm_playlist", "ADHM", "Airtel Delhi Half Marathon"}, 
		{"bsb_adhm_playlist", "BSB_ADHM_PLAYLISTS", "Airtel Delhi Marathon"},
		{"CAMPAIGN_MODULE_1","CAMPAIGN_MODULE_1", "CAMPAIGN MODULE 1"},
		{"downloaded", "DOWNLOADED", "DOWNLOADED"}, 
		{"unfinished", "UNFINISHED", "UNFINISHED"},
		{"CAMPAIGN_MODULE_2", "CAMPAIGN_MODULE_2", "The Classic Series"},
		{"Trending","TRENDING","Latest Collection"},
		{"galaxy_special","GALAXY_SPECIAL","Galaxy Special"},
		{"ondevice_songs","ONDEVICE_SONGS","Local MP3 Songs"},
		{"my_music","MY_MUSIC","My Music"}
	};

	/**
	 * Scans rows in order and returns the second column of the first row whose first column equals
	 * subType ignoring case, e.g. "radio" gives "RADIO"; a null or unmatched subType yields null.
	 */
	public static String getPackageType(String subType) {
		for (int i = 0; i < CMSPACKAGE.length; i++) {
			if (CMSPACKAGE[i][0].equalsIgnoreCase(subType))
				return CMSPACKAGE[i][1];
		}
		return null;
	}
	
	
	
	/**
	 * Each map is filled from mccmnc.properties in the static block; keys that collide, such as
	 * two codes for the same state, keep whichever entry the Properties iteration reaches last.
	 */
	private static Map<String, String> state2MccMap = new HashMap<String, String>(); 
	private static Map<String, String> mcc2StateMap = new HashMap<String, String>();
	private static Map<String, String> operator2MccMap = new HashMap<String, String>(); 
	private static Map<String, String> mcc2OperatorMap = new HashMap<String, String>(); 
	private static Map<String, String> operatorAndState2MccMap = new HashMap<String, String>(); 

	private static Properties imsi_prop = new Properties();
	private static Properties common_prop = new Properties();
	private static Properties staging_prop = new Properties();

	static{
		Logger.info("initializing properties");
		// The three loads share one try, so an IOException from any of them skips the later loads
		// and leaves those Properties empty, while the map building below still runs on whatever
		// imsi_prop holds.
		try {
			InputStream is=CommonConfig.class.getResourceAsStream("/mccmnc.properties");
			System.out.println(is);
			imsi_prop.load(is);
			common_prop.load(CommonConfig.class.getResourceAsStream("/config.properties"));
			staging_prop.load(CommonConfig.class.getResourceAsStream("/config_staging.properties"));
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// values are of the form operator_state
		for (Object key : imsi_prop.keySet()) {
			// A value such as "abc_xy" splits into operator "abc" and state "xy", both lowercased
			// for the single-field maps, while operatorAndState2MccMap keys on the raw value
			// unchanged, so getMcc only matches values already written in lowercase.
			state2MccMap.put(imsi_prop.get(key).toString().split("_")[1].toLowerCase(), key.toString());
			mcc2StateMap.put(key.toString(), imsi_prop.get(key).toString().split("_")[1].toLowerCase());
			operator2MccMap.put(imsi_prop.get(key).toString().split("_")[0].toLowerCase(), key.toString());
			mcc2OperatorMap.put(key.toString(), imsi_prop.get(key).toString().split("_")[0].toLowerCase());
			operatorAndState2MccMap.put(imsi_prop.get(key).toString(), key.toString());
		}
	}

	/**
	 * Builds the operator_state key in lowercase to look up operatorAndState2MccMap; returns null
	 * when no code is registered for that pair.
	 */
	public static String getMcc(String stateCode, String operator) {
		return operatorAndState2MccMap.get(operator.toLowerCase()+"_"+stateCode.toLowerCase());
	}

	/**
	 * Appends a fixed ten-digit suffix to the code found by getMcc.
	 */
	public static String getImsi(String stateCode, String operator) throws Exception {
		return getMcc(stateCode, operator)+"1234567890";
	}

	/**
	 * Accepts either a bare code or a full IMSI, since getMccFromImsi only looks at leading
	 * prefixes, then maps the matched code to its lowercase state.
	 */
	public static String getCircle(String ImsiOrMcc) throws Exception{
		return mcc2StateMap.get(getMccFromImsi(ImsiOrMcc   ));
	}

	public static String getOperator(String ImsiOrMcc) throws Exception{
		return mcc2OperatorMap.get(getMccFromImsi(ImsiOrMcc));
	}

	// tries the known prefixes of 4 to 7 digits
	private static String getMccFromImsi(String imsi) throws Exception{
		String mcc = null;
		if(mcc == null && mcc2OperatorMap.containsKey(imsi.substring(0, 4)))
			mcc = imsi.substring(0, 4); 
		if(mcc == null && mcc2OperatorMap.containsKey(imsi.substring(0, 5)))
			mcc = imsi.substring(0, 5); 		  
		if(mcc == null && mcc2OperatorMap.containsKey(imsi.substring(0, 6)))
			mcc = imsi.substring(0, 6); 		  
		if(mcc == null && mcc2OperatorMap.containsKey(imsi.substring(0, 7)))
			mcc = imsi.substring(0, 7);
		if(mcc == null)
			throw new Exception("Invalid imsi");
		return mcc;
	}

	/**
	 * Returns three rows of three values each, the rows differing only in their third-column
	 * label.
	 */
	public static Object [][] getMsisdnData(){
		Object [][] data = new Object[3][3];
		data[0][0] = "9000000000";
		data[0][1] = "9000000000";
		data[0][2] = "Airtel-PostPaid";

		data[1][0] = "9000000000";
		data[1][1] = "9000000000";
		data[1][2] = "Airtel-PrePaid";

		data[2][0] = "9000000000";
		data[2][1] = "9000000000";
		data[2][2] = "Non-Airtel";
		return data;
	}
	
	/**
	 * Null means not yet fetched; the first call reads module.json from the bsbcms bucket, and
	 * later calls return the cached text without reaching S3 again.
	 */
	static  String moduleorderJson;
	public static String getPackageOrderJson() throws IOException{
		if(moduleorderJson!=null){
			return moduleorderJson;
		}
		moduleorderJson=AWSUtils.getS3File("bsbcms", "moduleOrder/module.json");
		return moduleorderJson; 	
	}
	
	static  String circleModuleOrder;	
	/**
	 * Uses the same cache-on-first-call pattern as getPackageOrderJson, for the circle module
	 * order file.
	 */
	public static String getCircleModuleOrder() throws IOException{
		if(circleModuleOrder!=null){
			return circleModuleOrder;
		}
		circleModuleOrder=AWSUtils.getS3File("bsbcms", "moduleOrder/circleModuleOrder.json");
		return circleModuleOrder; 
	}
	
	static  String circleLanguageOrder;	
	/**
	 * Uses the same cache-on-first-call pattern, for the circle language order file.
	 */
	public static String getCircleLanguageOrder() throws IOException{
		if(circleLanguageOrder!=null){
			return circleLanguageOrder;
		}
		circleLanguageOrder=AWSUtils.getS3File("bsbcms", "moduleOrder/circleLanguageOrder.json");
		return circleLanguageOrder; 
	}
	
	static List<String> fullyCuratedLanguages=new ArrayList<String>();	
	/**
	 * An empty list counts as not loaded, so a file holding an empty JSON array is fetched and
	 * parsed again on every call; otherwise the Gson-parsed list replaces the initial empty one
	 * and is returned as the same shared instance.
	 */
	public static List<String> getFullyCuratedLanguages() throws IOException{
		if(fullyCuratedLanguages.size()!=0){
			return fullyCuratedLanguages;
		}
		String raw=AWSUtils.getS3File("bsbcms", "moduleOrder/fullyCreatedLanguages.json");
		Gson gson=new Gson();
		fullyCuratedLanguages=gson.fromJson(raw,new TypeToken<ArrayList<String>>() {}.getType());
		return fullyCuratedLanguages; 
	}
	
	/**
	 * Parses the cached package order JSON on each call and picks the array stored under lang,
	 * falling back to the "default" key when lang is absent (lang "xx" with no such key reads
	 * "default"); Gson binds each array element to a Module.
	 */
	public static List<Module> getModuleOrder(String lang) throws JsonSyntaxException, IOException{
		JsonParser jparser=new JsonParser();
		JsonElement jelement = jparser.parse(CommonConfig.getPackageOrderJson());
		JsonObject jobject=jelement.getAsJsonObject();
		JsonArray jarray = jobject.getAsJsonArray(jobject.has(lang) ? lang : "default");
		Type listType = new TypeToken<List<Module>>() {}.getType();
		Gson gson=new Gson();
		return gson.fromJson(jarray, listType);
	}
	
}
