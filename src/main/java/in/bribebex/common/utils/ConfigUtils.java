/*
 * Holds shared lookup data and settings: a flat table of numeric codes, each with an operator and
 * a circle, a table of CMS package names, values read from a properties file when the class loads,
 * and JSON documents fetched lazily through AWSUtils. Lookups by circle and operator produce codes
 * and IMSI-like strings, and reverse lookups turn a code or a longer IMSI back into its operator
 * or circle. The static maps and cached strings are class-wide state that lasts as long as the JVM
 * runs. The unique-value methods rely on that state so they do not return the same value twice.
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

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * @Class - ConfigUtils 
 * 
 * @Description - Class for maintaining project properties/constants
 */
public class ConfigUtils {

	/**
	 * Read as consecutive triples of code, operator and circle. Every lookup below steps through
	 * it by three, so each entry must add exactly three comma-separated fields, or all later
	 * triples shift.
	 */
	private static String mccData[] = ("40417,aircel,wb,40425,aircel,bh,40428,aircel,or,40429,aircel,as,40437,aircel,jk,40441,aircel,ch,40442,aircel,tn,"
			+ "40491,aircel,ko,405800,aircel,dl,405801,aircel,ap,405802,aircel,gj,405803,aircel,ka,405804,aircel,mh,405805,aircel,ko,405806,aircel,rj,"
			+ "405807,aircel,hr,405808,aircel,mp,405809,aircel,kl,405810,aircel,ue,405811,aircel,uw,405812,aircel,pb,40402,airtel,pb,40403,airtel,hp,"
			+ "40410,airtel,dl,40416,airtel,ne,40431,airtel,ko,40440,airtel,ch,40445,airtel,ka,40449,airtel,ap,40470,airtel,rj,40490,airtel,mh,40492,"
			+ "airtel,mb,40493,airtel,mp,40494,airtel,tn,40495,airtel,kl,40496,airtel,hr,40497,airtel,uw,40498,airtel,gj,40551,airtel,wb,40552,airtel,"
			+ "bh,40553,airtel,or,40554,airtel,ue,40555,airtel,jk,40556,airtel,as,40434,cellOne,hr,40438,cellOne,as,40451,cellOne,hp,40453,cellOne,pb,"
			+ "\t,cellOne,uw,40455,cellOne,ue,40457,cellOne,gj,40458,cellOne,mp,40459,cellOne,rj,40462,cellOne,jk,40464,cellOne,ch,40466,cellOne,mh,"
			+ "40471,cellOne,ka,40472,cellOne,kl,40473,cellOne,ap,40474,cellOne,wb,40475,cellOne,bh,40476,cellOne,or,40477,cellOne,ne,40479,cellOne,"
			+ "ANDAMANNICOABAR,40480,cellOne,tn,40481,cellOne,ko,40448,dishnet,UNKNOWN,40468,dolphin,dl,40469,dolphin,mb,405912,cheers,ap,405913,cheers,"
			+ "dl,405914,cheers,gj,405917,cheers,kl,40404,idea,dl,40407,idea,ap,40412,idea,hr,40414,idea,pb,40419,idea,kl,40422,idea,mh,40424,idea,gj,"
			+ "40444,idea,ka,40456,idea,uw,40482,idea,hp,40487,idea,rj,40489,idea,ue,40570,idea,bh,405799,idea,mb,405845,idea,as,405846,idea,jk,405847,"
			+ "idea,ka,405848,idea,ko,405849,idea,ne,405850,idea,or,405851,idea,pb,405852,idea,tn,405853,idea,wb,405908,idea,ap,405909,idea,dl,405910,"
			+ "idea,hr,405911,idea,mh,40478,idea,mp,405840,jio,wb,405854,jio,ap,405855,jio,as,405856,jio,bh,405857,jio,gj,405858,jio,hr,405859,jio,hp,"
			+ "405860,jio,jk,405861,jio,ka,405862,jio,kl,405863,jio,mp,405864,jio,mh,405865,jio,ne,405866,jio,or,405867,jio,pb,405868,jio,rj,405869,"
			+ "jio,tn,405870,jio,uw,405871,jio,ue,405872,jio,dl,405873,jio,ko,405874,jio,mb,40421,loop,mb,40409,reliance,as,40418,reliance,hp,40436,"
			+ "reliance,bh,40450,reliance,ne,40452,reliance,or,40467,reliance,mp,40483,reliance,ko,40485,reliance,wb,40501,reliance,ap,40503,reliance,"
			+ "bh,40504,reliance,ch,40505,reliance,dl,40506,reliance,gj,40507,reliance,hr,40508,reliance,hp,40509,reliance,jk,40510,reliance,ka,40511,"
			+ "reliance,kl,40512,reliance,ko,40513,reliance,mh,40514,reliance,mp,40515,reliance,mb,40517,reliance,or,40518,reliance,pb,40519,reliance,"
			+ "rj,40520,reliance,tn,40521,reliance,ue,40522,reliance,uw,40523,reliance,wb,405881,stel,as,40525,docomo,ap,40526,docomo,as,40527,docomo,"
			+ "bh,40528,docomo,ch,40529,docomo,dl,40530,docomo,gj,40531,docomo,hr,40532,docomo,hp,40533,docomo,jk,40534,docomo,ka,40535,docomo,kl,"
			+ "40536,docomo,ko,40537,docomo,mh,40538,docomo,mp,40539,docomo,mb,40541,docomo,or,40542,docomo,pb,40543,docomo,rj,40544,docomo,tn,40545,"
			+ "docomo,ue,40546,docomo,uw,40547,docomo,wb,405819,uninor,ap,405818,uninor,uw,405820,uninor,ka,405821,uninor,kl,405822,uninor,ko,405844,"
			+ "uninor,dl,405875,uninor,as,405880,uninor,wb,405927,uninor,gj,405929,uninor,mh,405824,videocon,as,405827,videocon,gj,405834,videocon,"
			+ "mp,40401,vodafone,hr,40405,vodafone,gj,40411,vodafone,dl,40413,vodafone,ap,40415,vodafone,ue,40420,vodafone,mb,40427,vodafone,mh,40430,"
			+ "vodafone,ko,40443,vodafone,tn,40446,vodafone,kl,40460,vodafone,rj,40484,vodafone,ch,40486,vodafone,ka,40488,vodafone,pb,40566,vodafone,"
			+ "uw,40567,vodafone,wb,405750,vodafone,jk,405751,vodafone,as,405752,vodafone,bh,405753,vodafone,or,405754,vodafone,hp,405755,vodafone,ne,"
			+ "405756,vodafone,mp").split(",");
	/**
	 * Records each code or IMSI already returned by the unique methods. Only the presence of a key
	 * matters, and nothing here removes one, so a value stays taken for the rest of the run.
	 */
	private static Map<String, String> mccMapImsi = new HashMap<>();
	/**
	 * Maps each code to "operator,circle". When a code appears twice, the later triple wins
	 * because put overwrites.
	 */
	private static Map<String, String> mccMap = new HashMap<>();
	
	static {
		int mccArrLength = mccData.length;
		// The bound length - 2 makes length - 3 the last start index, so i + 2 stays in range.
		// With 6 fields, i takes 0 and 3, then 6 > 4 ends the loop.
		for (int i = 0; i <= mccArrLength - 2; i += 3) {
			mccMap.put(mccData[i], mccData[i + 1] + "," + mccData[i + 2]);
		}
	}
	
	/**
	 * Each row holds a source sub-type, a package type and a display title; only the first two
	 * columns are read here.
	 */
	private static final String[][] CMSPACKAGE = { { "Unknown", "UNKNOWN", "Unknown" },
		{ "Featured", "FEATURED", "Featured" },
		{ "New Releases", "NEW_RELEASES", "Latest Hindi" }, { "My Top 25", "MY_TOP_25", "My Favourites" },
		{ "Recommended", "RECOMMENDED", "Recommended" },{ "Airtel Top 25", "AIRTEL_TOP_25","Wynk Top 100" },
		{ "bsb_artists", "TRENDING_ARTISTS", "Popular Artists" }, { "bsb_moods", "MOODS", "Moods" },
		{ "Friends Zone", "FRIENDS_ZONE", "Friends Zone" }, { "Search", "SEARCH_RESULT", "Search" },
		{ "Radio", "RADIO", "Radio" }, { "best_compilations", "TOP_ALBUMS", "Top Albums" },
		{ "rentals", "USER_RENTALS", "User Rentals" }, { "downloads", "USER_DOWNLOADS", "User Downloads" },
		{ "journey", "USER_JOURNEY", "User Journey" }, { "favorites", "USER_FAVORITES", "User Favorites" },
		{ "follows", "USER_FOLLOWS", "User Follows" }, { "bsb_regional", "REGIONAL", "Regional" },
		{ "bsb_international", "INTERNATIONAL", "Latest English" }, { "Radios", "RADIOS", "Radios" },
		{ "user_playlist", "USER_PLAYLIST", "User Playlist" }, { "user_collections", "USER_COLLECTIONS", "User Collections" },
		{ "bsb_playlists", "BSB_PLAYLISTS", "Top Playlists" }, { "bsb_charts", "TOP_CHARTS", "Top Charts" },
		{ "Classics", "CLASSICS", "Classics" }, { "Flashback 90s", "FLASHBACK_90s", "Flashback 90s" },
		{ "Remix", "REMIXES", "Special" }, { "Instrumental", "INSTRUMENTAL", "Instrumental" },
		{ "Tamil Top 100", "TAMIL_TOP_100", "Tamil Top 100" }, { "Devotional", "DEVOTIONAL", "Devotional" },
		{"adhm_playlist","ADHM","Airtel Delhi Half Marathon"},
		{"bsb_adhm_playlist","BSB_ADHM_PLAYLISTS","Airtel Delhi Marathon"}, 
		{"CAMPAIGN_MODULE_1","CAMPAIGN_MODULE_1","CAMPAIGN MODULE 1"},
		{"downloaded","DOWNLOADED","DOWNLOADED"},
		{"unfinished","UNFINISHED","UNFINISHED"},
		{"CAMPAIGN_MODULE_2","CAMPAIGN_MODULE_2","The Classic Series"},
		{"Trending","TRENDING","Latest Collection"},
		{"galaxy_special","GALAXY_SPECIAL","Galaxy Special"},
		{"ondevice_songs","ONDEVICE_SONGS","Local MP3 Songs"},
		{"my_music","MY_MUSIC","My Music"}
		};
	
	private static final String CONFIG_PROPERTIES = "config.properties";
	/**
	 * Must be filled before the property-backed constants further down. This works because static
	 * initializers run in textual order and this block comes first.
	 */
	private static Properties properties;

	static {
		Logger.info("initializing properties");

		// Initializing properties
		Logger.info("Property file path is - " + System.getProperty("user.dir") + "/resources/configurationFiles/" + CONFIG_PROPERTIES);
		properties = new Properties();
		// The path is resolved against user.dir, so the file is found only when the working
		// directory contains resources/configurationFiles.
		try (InputStream is = new FileInputStream(System.getProperty("user.dir")+ "/resources/configurationFiles/" + CONFIG_PROPERTIES)) {
			properties.load(is);
		} catch (IOException e) {
			// On failure the error is only printed and properties stays empty. The later parseInt
			// calls then get null, which makes class initialization fail with an
			// ExceptionInInitializerError.
			e.printStackTrace();
		}
	}
	
	/**
	 * A case-insensitive match on the first column returns the second: "radio" gives "RADIO", and
	 * an unknown or null subType gives null.
	 */
	public static String getPackageType(String subType){
		int packageLength=CMSPACKAGE.length;
		for(int i=0;i<packageLength;i++){
			if(CMSPACKAGE[i][0].equalsIgnoreCase(subType))
				return CMSPACKAGE[i][1];
		}
		return null;
	}
	
	/**
	 * Walks the triples in order and returns the first code for the circle, and for the operator
	 * when one is given, that was not returned before, then marks it used. With two codes for a
	 * circle, successive calls return the first, then the second, then null. A null circle always
	 * yields null.
	 */
	public static String getMccUnique(String circle,String operator) throws Exception {
		int mccArrLength = mccData.length;
		for (int i = 0; i <= mccArrLength - 2; i += 3) {
			if(circle!=null){
				if(circle.equalsIgnoreCase(mccData[i+2])){
					if(operator!=null){
						if(operator.equalsIgnoreCase(mccData[i+1])){
							if(!mccMapImsi.containsKey(mccData[i])){
								mccMapImsi.put(mccData[i], "Present");
								return mccData[i];
							}
						}
					}else{
						if(!mccMapImsi.containsKey(mccData[i])){
							mccMapImsi.put(mccData[i], "Present");
							return mccData[i];
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first matching code in table order without marking it. A null operator matches
	 * any operator of the circle; no match or a null circle yields null.
	 */
	public static String getMcc(String circle,String operator) throws Exception {
		int mccArrLength = mccData.length;
		for (int i = 0; i <= mccArrLength - 2; i += 3) {
			if(circle!=null){
				if(circle.equalsIgnoreCase(mccData[i+2])){
					if(operator==null)
						return mccData[i];
					if(operator.equalsIgnoreCase(mccData[i+1])){
						return mccData[i];
					}
				}
			}
		}
		return null;
	}
	
	public static String getImsi(String circle,String operator) throws Exception        
	{                          
		// Concatenation appends the fixed digits to whatever getMcc returns, and a null result
		// becomes the text "null".
		return getMcc(circle, operator) + "1234567890";                
	}      
	
	public static String getImsiUnique(String circle,String operator) throws Exception
	{
		int count = 1;            
		return getImsiUnique(circle, operator, count);        
	} 
	/**
	 * Appends "123456789" plus count and recurses with the next count until the string is unused,
	 * then records it. For one code, successive calls end in 1234567891, then 1234567892, and the
	 * tenth ends in 12345678910, so recursion depth grows with how many were already issued.
	 */
	private static String getImsiUnique(String circle,String operator,int count) throws Exception{    
		String imsi = getMcc(circle, operator) + "123456789" + count;
		if(mccMapImsi.containsKey(imsi)){
			return getImsiUnique(circle, operator, ++count);
		}else{
			mccMapImsi.put(imsi, "Found");
			return imsi;        
		}
	}
	
	public static String getCircle(String mccOrImsi) throws Exception{
		// Input longer than seven characters is treated as an IMSI and reduced to its code prefix;
		// shorter input is looked up directly. A null argument throws NullPointerException here.
		if(mccOrImsi.length()>7)
			mccOrImsi = getMccFromImsi(mccOrImsi);
		// Index 1 of the stored "operator,circle" value is the circle; an unknown code returns
		// null.
		return mccMap.containsKey(mccOrImsi)?mccMap.get(mccOrImsi).split(",")[1]:null; 
	}
	
	public static String getOperator(String mccOrImsi) throws Exception{
		if(mccOrImsi.length()>7)
			mccOrImsi = getMccFromImsi(mccOrImsi);
		// Index 0 of the stored value is the operator.
		return mccMap.containsKey(mccOrImsi)?mccMap.get(mccOrImsi).split(",")[0]:null;
	}
	
	/**
	 * Returns the first code, in table order, that the IMSI starts with, compared
	 * case-insensitively. It throws when none matches, so an unrecognized long input makes
	 * getCircle and getOperator throw instead of returning null.
	 */
	private static String getMccFromImsi(String imsi) throws Exception{
		int mccArrLength = mccData.length;
		for (int i = 0; i <= mccArrLength - 2; i += 3) {
			if(mccData[i].equalsIgnoreCase(imsi.substring(0, mccData[i].length())))
				return mccData[i];
				
		}
		throw new Exception("Invalid imsi");
	}
	
	/**
	 * These constants read properties during class initialization. A missing numeric key makes
	 * parseInt throw, and a missing ARTISTS_SEARCH_STRINGS key makes split throw; either one fails
	 * the class load.
	 */
	public static final int POLLING_INTERVAL = Integer
			.parseInt(properties.getProperty("POLLING_INTERVAL"));
	public static final int MAX_POLLING_COUNT = Integer
			.parseInt(properties.getProperty("MAX_POLLING_COUNT"));
	/**
	 * Not final, so any caller can replace the array or change its elements.
	 */
	public static String[] ARTISTS_SEARCH_STRINGS = properties.getProperty(
			"ARTISTS_SEARCH_STRINGS").split(",");

	public static final String HIVE_BASE_URL = properties
			.getProperty("HIVE_BASE_URL");
	public static final String WAP_BASE_URL = properties
			.getProperty("WAP_BASE_URL");
	public static final String IP_INDIA = properties.getProperty("IP_INDIA");

	public static final String IP_INTERNATIONAL = properties
			.getProperty("IP_INTERNATIONAL");

	public static final String MSISDN_POSTPAID = null;
	public static final String NON_AIRTEL_MSISDN = null;

	public static Object[][] getMsisdnData() {
		// Three rows, each holding a number, the id that Utils.getUID derives from it, and an
		// account label. The first two rows share one number and differ only in label.
		Object[][] data = new Object[3][3];

		data[0][0] = "9000000001";
		data[0][1] = Utils.getUID("9000000001");
		data[0][2] = "Airtel-PostPaid";

		data[1][0] = "9000000001";
		data[1][1] = Utils.getUID("9000000001");
		data[1][2] = "Airtel-PrePaid";

		data[2][0] = "9000000002";
		data[2][1] = Utils.getUID("9000000002");
		data[2][2] = "Non-Airtel";

		return data;
	}
	
	static String moduleorderJson;
	public static String getPackageOrderJson() throws IOException {
		// Cached after the first fetch; if the fetch returns null, the cache stays empty and the
		// next call fetches again.
		if(moduleorderJson!=null)
			return moduleorderJson;
		moduleorderJson=AWSUtils.getS3File("bsbcms", "moduleOrder/module.json");
		return moduleorderJson;
	}
	
	static String circleModuleOrder;
	/**
	 * Uses the same fetch-once caching as getPackageOrderJson, with its own field and file.
	 */
	public static String getCircleModuleOrder() throws IOException{
		if(circleModuleOrder!=null)
			return circleModuleOrder;
		circleModuleOrder = AWSUtils.getS3File("bsbcms", "moduleOrder/circleModuleOrder.json");
		return circleModuleOrder;
	}
	
	static List<String> fullyCuratedLanguages = new ArrayList<String>();
	public static List<String> getFullyCuratedLanguages() throws IOException{
		// An empty list counts as not yet loaded, so a file that parses to an empty list is
		// fetched and parsed again on every call.
		if(fullyCuratedLanguages.size()!=0)
			return fullyCuratedLanguages;
		String json = AWSUtils.getS3File("bsbcms", "moduleOrder/fullyCreatedLanguages.json");
		Gson gson=new Gson();
		// The anonymous TypeToken subclass keeps the ArrayList<String> type at runtime, so Gson
		// builds a list of strings.
		fullyCuratedLanguages = gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
		return fullyCuratedLanguages;
	}
	
	static String circleLanguageOrder;
	/**
	 * Uses the same fetch-once caching as the other order documents.
	 */
	public static String getCircleLanguageOrder() throws IOException{
		if(circleLanguageOrder!=null)
			return circleLanguageOrder;
		circleLanguageOrder = AWSUtils.getS3File("bsbcms", "moduleOrder/circleLanguageOrder.json");
		return circleLanguageOrder;
	}
	
	public static List<Module> getModuleOrder(String lang) throws JsonSyntaxException, IOException {
		// Reuses the cached document text but parses it again on every call, so each caller gets a
		// new list of Module objects.
		JsonElement jelement = new JsonParser().parse(ConfigUtils.getPackageOrderJson());
		JsonObject jobject = jelement.getAsJsonObject();
		// Falls back to the "default" array when the document has no key for lang; for example, a
		// language missing from the document gets the default ordering.
		JsonArray jarray = jobject.getAsJsonArray(jobject.has(lang) ? lang : "default");
		Type listType = new TypeToken<List<Module>>() {}.getType();
		return new Gson().fromJson(jarray, listType);
	}
}
