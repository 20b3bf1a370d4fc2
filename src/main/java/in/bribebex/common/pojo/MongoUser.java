/*
 * Holds one user record as a plain data object that init builds from JSON text through Gson, with
 * each JSON key filling the field of the same name. Settings, counters and timestamps sit in flat
 * fields. Rentals, favorites and downloads are lists of the nested record types, devices is a list
 * of DevicePojo, and packs and dob stay as untyped Gson trees. Beyond plain accessors, two methods
 * carry logic: getDevice scans devices for a case-insensitive id match, and getContentLang swaps a
 * null list for an empty one on first read, which toString also triggers.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MongoUser {
	
	/**
	 * The fields are package-private with no initializers, so any key absent from the JSON leaves
	 * a String or list null, a number 0 and a boolean false.
	 */
	String uid;
	/**
	 * Kept as text although it holds a count; Gson's string adapter reads a JSON number here as
	 * its digit text, so 12 arrives as "12".
	 */
	String streamedCount;
	boolean shownFUP95Warning;
	boolean shownFUPWarning;
	String circle;
	long lastActivity;
	String token;
	String name;
	String gender;
	long cdate;
	/**
	 * Boolean field with an is prefix; its accessors are isSystemGeneratedContentLang and
	 * setSystemGeneratedContentLang, while Gson matches the JSON key to the full field name.
	 */
	boolean isSystemGeneratedContentLang;
	int platform;
	String lname;
	String msisdn;
	List<Rentals> rentals;
	List<Favorites> favorites;
	List<Downloads> downloads;
	String autoRenewal;
	int rentalsCount;
	String operator;
	/**
	 * Kept as a raw Gson tree, as dob is below, so its inner keys are read and checked by callers,
	 * not here.
	 */
	JsonObject packs;
	String downloadQuality;
	long lastFUPReset;
	int source;
	String email;
	boolean notifications;
	long lastAutoRenewalOffSettingTimestamp;
	JsonObject dob;
	boolean autoPlaylists;
	boolean active;
	/**
	 * Searched by getDevice; may be null when the JSON has no devices key.
	 */
	List<DevicePojo> devices;
	/**
	 * May be null straight after parsing; getContentLang is the only reader that replaces null
	 * with an empty list.
	 */
	List<String> contentLang;
	int galaxyPurchaseCount;
	String songQuality;
	Subscription subscription;
	String userType;


	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Never returns null: a null field is replaced by a new empty ArrayList stored back on this
	 * user. Items added through the returned list therefore persist, and a second call returns
	 * that same list.
	 */
	public List<String> getContentLang() {
		contentLang = contentLang == null ? (new ArrayList<>()) : contentLang;
		return contentLang;
	}

	/**
	 * Linear scan that returns the first device whose id equals deviceId ignoring case, e.g. a
	 * stored "AbC1" matches "abc1". Returns null when devices is null, empty or holds no match.
	 * Each stored device needs a non-null id because equalsIgnoreCase is called on it, and a null
	 * deviceId matches nothing.
	 */
	public DevicePojo getDevice(String deviceId) {

		// A null list counts as size zero, so the loop is skipped instead of reading devices.
		int l = devices == null ? 0 : devices.size();

		for (int i = 0; i < l; i++) {
			if (devices.get(i).getDeviceid().equalsIgnoreCase(deviceId)) {
				return devices.get(i);
			}
		}

		return null;
	}

	/**
	 * Parses with a new Gson instance on each call. JSON keys with no matching field are ignored,
	 * and malformed text makes Gson throw its JsonSyntaxException.
	 */
	public static MongoUser init(String json) {
		return new Gson().fromJson(json, MongoUser.class);
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing MongoUser, and code outside
	 * must create one as user.new Downloads(). price and deleted are held as text.
	 */
	public class Downloads {
		private long timestamp;
		private String id;
		private String price;
		private int downloadCount;
		private String contentType;
		private String deleted;
		private String sourceId;

		public long getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getDownloadCount() {
			return downloadCount;
		}

		public void setDownloadCount(int downloadCount) {
			this.downloadCount = downloadCount;
		}

		public String getContentType() {
			return contentType;
		}

		public void setContentType(String contentType) {
			this.contentType = contentType;
		}

		public String getDeleted() {
			return deleted;
		}

		public void setDeleted(String deleted) {
			this.deleted = deleted;
		}

		public String getSourceId() {
			return sourceId;
		}

		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}

	}

	/**
	 * Mixes private fields with package-private ones named in snake_case, such as song_id and
	 * updated_on. Those exact names are what Gson matches as keys. meta keeps arbitrary extra
	 * values by name.
	 */
	public class Favorites {
		private long timestamp;
		private String id;
		private String type;
		String uid;
		String song_id;
		int totalrowcount;
		Map<String, Object> meta;
		String updated_on;
		public int getTotalrowcount() {
			return totalrowcount;
		}

		public void setTotalrowcount(int totalrowcount) {
			this.totalrowcount = totalrowcount;
		}

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public String getSong_id() {
			return song_id;
		}

		public void setSong_id(String song_id) {
			this.song_id = song_id;
		}

		public Map<String, Object> getMeta() {
			return meta;
		}

		public void setMeta(Map<String, Object> meta) {
			this.meta = meta;
		}

		public String getUpdated_on() {
			return updated_on;
		}

		public void setUpdated_on(String updated_on) {
			this.updated_on = updated_on;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * Smallest of the nested records: a timestamp and an id per rental, tied to an enclosing
	 * MongoUser like the other inner classes.
	 */
	public class Rentals {
		private long timestamp;
		private String id;

		public long getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

	}

	/**
	 * The accessors from here down read and write fields directly, with no defaults. List and
	 * JsonObject getters hand back the live object, so changes made through them alter this user.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getStreamedCount() {
		return streamedCount;
	}

	public void setStreamedCount(String streamedCount) {
		this.streamedCount = streamedCount;
	}

	public boolean isShownFUP95Warning() {
		return shownFUP95Warning;
	}

	public void setShownFUP95Warning(boolean shownFUP95Warning) {
		this.shownFUP95Warning = shownFUP95Warning;
	}

	public boolean isShownFUPWarning() {
		return shownFUPWarning;
	}

	public void setShownFUPWarning(boolean shownFUPWarning) {
		this.shownFUPWarning = shownFUPWarning;
	}

	public String getCircle() {
		return circle;
	}

	public void setCircle(String circle) {
		this.circle = circle;
	}

	public long getLastActivity() {
		return lastActivity;
	}

	public void setLastActivity(long lastActivity) {
		this.lastActivity = lastActivity;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public long getCdate() {
		return cdate;
	}

	public void setCdate(long cdate) {
		this.cdate = cdate;
	}

	public boolean isSystemGeneratedContentLang() {
		return isSystemGeneratedContentLang;
	}

	public void setSystemGeneratedContentLang(boolean isSystemGeneratedContentLang) {
		this.isSystemGeneratedContentLang = isSystemGeneratedContentLang;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getLname() {
		return lname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * Unlike getContentLang, this and the other list getters return null when the key was absent.
	 */
	public List<Rentals> getRentals() {
		return rentals;
	}

	public void setRentals(List<Rentals> rentals) {
		this.rentals = rentals;
	}

	public List<Favorites> getFavorites() {
		return favorites;
	}

	public void setFavorites(List<Favorites> favorites) {
		this.favorites = favorites;
	}

	public List<Downloads> getDownloads() {
		return downloads;
	}

	public void setDownloads(List<Downloads> downloads) {
		this.downloads = downloads;
	}

	public String getAutoRenewal() {
		return autoRenewal;
	}

	public void setAutoRenewal(String autoRenewal) {
		this.autoRenewal = autoRenewal;
	}

	public int getRentalsCount() {
		return rentalsCount;
	}

	public void setRentalsCount(int rentalsCount) {
		this.rentalsCount = rentalsCount;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Returns the stored tree itself; adding or removing members through it changes this user's
	 * packs.
	 */
	public JsonObject getPacks() {
		return packs;
	}

	public void setPacks(JsonObject packs) {
		this.packs = packs;
	}

	public String getDownloadQuality() {
		return downloadQuality;
	}

	public void setDownloadQuality(String downloadQuality) {
		this.downloadQuality = downloadQuality;
	}

	public long getLastFUPReset() {
		return lastFUPReset;
	}

	public void setLastFUPReset(long lastFUPReset) {
		this.lastFUPReset = lastFUPReset;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isNotifications() {
		return notifications;
	}

	public void setNotifications(boolean notifications) {
		this.notifications = notifications;
	}

	public long getLastAutoRenewalOffSettingTimestamp() {
		return lastAutoRenewalOffSettingTimestamp;
	}

	public void setLastAutoRenewalOffSettingTimestamp(long lastAutoRenewalOffSettingTimestamp) {
		this.lastAutoRenewalOffSettingTimestamp = lastAutoRenewalOffSettingTimestamp;
	}

	public JsonObject getDob() {
		return dob;
	}

	public void setDob(JsonObject dob) {
		this.dob = dob;
	}

	public boolean isAutoPlaylists() {
		return autoPlaylists;
	}

	public void setAutoPlaylists(boolean autoPlaylists) {
		this.autoPlaylists = autoPlaylists;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public List<DevicePojo> getDevices() {
		return devices;
	}

	public void setDevices(List<DevicePojo> devices) {
		this.devices = devices;
	}

	public int getGalaxyPurchaseCount() {
		return galaxyPurchaseCount;
	}

	public void setGalaxyPurchaseCount(int galaxyPurchaseCount) {
		this.galaxyPurchaseCount = galaxyPurchaseCount;
	}

	public String getSongQuality() {
		return songQuality;
	}

	public void setSongQuality(String songQuality) {
		this.songQuality = songQuality;
	}

	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription subscription) {
		this.subscription = subscription;
	}

	/**
	 * Prints every field, then the same values again through their getters, then the class, hash
	 * code and Object's default text. Because getContentLang runs partway through, a user with a
	 * null contentLang prints contentLang=null, then getContentLang()=[], and keeps the new empty
	 * list afterwards.
	 */
	@Override
	public String toString() {
		return "MongoUser [uid=" + uid + ", streamedCount=" + streamedCount + ", shownFUP95Warning=" + shownFUP95Warning
				+ ", shownFUPWarning=" + shownFUPWarning + ", circle=" + circle + ", lastActivity=" + lastActivity
				+ ", token=" + token + ", name=" + name + ", gender=" + gender + ", cdate=" + cdate
				+ ", isSystemGeneratedContentLang=" + isSystemGeneratedContentLang + ", platform=" + platform
				+ ", lname=" + lname + ", msisdn=" + msisdn + ", rentals=" + rentals + ", favorites=" + favorites
				+ ", downloads=" + downloads + ", autoRenewal=" + autoRenewal + ", rentalsCount=" + rentalsCount
				+ ", operator=" + operator + ", packs=" + packs + ", downloadQuality=" + downloadQuality
				+ ", lastFUPReset=" + lastFUPReset + ", source=" + source + ", email=" + email + ", notifications="
				+ notifications + ", lastAutoRenewalOffSettingTimestamp=" + lastAutoRenewalOffSettingTimestamp
				+ ", dob=" + dob + ", autoPlaylists=" + autoPlaylists + ", active=" + active + ", devices=" + devices
				+ ", contentLang=" + contentLang + ", galaxyPurchaseCount=" + galaxyPurchaseCount + ", songQuality="
				+ songQuality + ", subscription=" + subscription + ", userType=" + userType + ", getUserType()="
				+ getUserType() + ", getContentLang()=" + getContentLang() + ", getUid()=" + getUid()
				+ ", getStreamedCount()=" + getStreamedCount() + ", isShownFUP95Warning()=" + isShownFUP95Warning()
				+ ", isShownFUPWarning()=" + isShownFUPWarning() + ", getCircle()=" + getCircle()
				+ ", getLastActivity()=" + getLastActivity() + ", getToken()=" + getToken() + ", getName()=" + getName()
				+ ", getGender()=" + getGender() + ", getCdate()=" + getCdate() + ", isSystemGeneratedContentLang()="
				+ isSystemGeneratedContentLang() + ", getPlatform()=" + getPlatform() + ", getLname()=" + getLname()
				+ ", getMsisdn()=" + getMsisdn() + ", getRentals()=" + getRentals() + ", getFavorites()="
				+ getFavorites() + ", getDownloads()=" + getDownloads() + ", getAutoRenewal()=" + getAutoRenewal()
				+ ", getRentalsCount()=" + getRentalsCount() + ", getOperator()=" + getOperator() + ", getPacks()="
				+ getPacks() + ", getDownloadQuality()=" + getDownloadQuality() + ", getLastFUPReset()="
				+ getLastFUPReset() + ", getSource()=" + getSource() + ", getEmail()=" + getEmail()
				+ ", isNotifications()=" + isNotifications() + ", getLastAutoRenewalOffSettingTimestamp()="
				+ getLastAutoRenewalOffSettingTimestamp() + ", getDob()=" + getDob() + ", isAutoPlaylists()="
				+ isAutoPlaylists() + ", isActive()=" + isActive() + ", getDevices()=" + getDevices()
				+ ", getGalaxyPurchaseCount()=" + getGalaxyPurchaseCount() + ", getSongQuality()=" + getSongQuality()
				+ ", getSubscription()=" + getSubscription() + ", getClass()=" + getClass() + ", hashCode()="
				+ hashCode() + ", toString()=" + super.toString() + "]";
	}

	/**
	 * Accepts null, which the next getContentLang call replaces with an empty list.
	 */
	public void setContentLang(List<String> contentLang) {
		this.contentLang=contentLang;
	}

}
