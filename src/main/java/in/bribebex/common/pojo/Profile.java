/*
 * Holds a user profile that fromJson reads from JSON, with one field per key, plain accessors and
 * a toString that lists them all. Unlike MongoUser, flags and the auto-renewal timestamp are kept
 * as strings here, and several language settings are lists of strings.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;

import java.util.List;

public class Profile {
		    /**
		     * Every field starts null, and any key missing from the JSON stays null, lists
		     * included.
		     */
		    private String uid;

		    private List<String> contentLang;

		    private List<String> defaultLanguages;

		    private String appSidePackageShuffling;

		    private List<String> backUpLanguage;

		    /**
		     * Flag-like values are held as String here and in notifications, autoPlaylists and
		     * isSystemGeneratedContentLang. Gson's string adapter turns a JSON true into "true",
		     * so callers must compare text rather than booleans.
		     */
		    private String isRegistered;

		    private String lang;

		    private String downloadQuality;

		    private List<String> fullyCuratedLanguages;

		    private List<String> packagesOrder;

		    private String notifications;

		    private String email;

		    private String token;

		    /**
		     * Timestamp kept as text; a JSON number such as 1500 arrives as the string "1500", and
		     * any arithmetic needs an explicit parse.
		     */
		    private String lastAutoRenewalOffSettingTimestamp;

		    private String name;

		    private String autoPlaylists;

		    private String carrier;

		    private List<String> selectedContentLangs;

		    private String songQuality;

		    private String isSystemGeneratedContentLang;

			/**
			 * Parses with a new Gson instance on each call, matching JSON keys to field names.
			 * Unknown keys are ignored, and malformed text makes Gson throw its
			 * JsonSyntaxException.
			 */
			public static Profile fromJson(String json) {
				return new Gson().fromJson(json, Profile.class);
			}
		    public String getUid ()
		    {
		        return uid;
		    }

		    public void setUid (String uid)
		    {
		        this.uid = uid;
		    }

		    /**
		     * Unlike MongoUser.getContentLang, this returns the stored list unchanged, null
		     * included.
		     */
		    public List<String> getContentLang ()
		    {
		        return contentLang;
		    }

		    public void setContentLang (List<String> contentLang)
		    {
		        this.contentLang = contentLang;
		    }

		    /**
		     * List getters return the live list, so edits through them change this profile.
		     */
		    public List<String> getDefaultLanguages ()
		    {
		        return defaultLanguages;
		    }

		    public void setDefaultLanguages (List<String> defaultLanguages)
		    {
		        this.defaultLanguages = defaultLanguages;
		    }

		    public String getAppSidePackageShuffling ()
		    {
		        return appSidePackageShuffling;
		    }

		    public void setAppSidePackageShuffling (String appSidePackageShuffling)
		    {
		        this.appSidePackageShuffling = appSidePackageShuffling;
		    }

		    public List<String> getBackUpLanguage ()
		    {
		        return backUpLanguage;
		    }

		    public void setBackUpLanguage (List<String> backUpLanguage)
		    {
		        this.backUpLanguage = backUpLanguage;
		    }

		    /**
		     * Because the field is a String, its accessors keep the full name, as getIsRegistered
		     * and setIsRegistered, rather than a boolean-style isRegistered.
		     */
		    public String getIsRegistered ()
		    {
		        return isRegistered;
		    }

		    public void setIsRegistered (String isRegistered)
		    {
		        this.isRegistered = isRegistered;
		    }

		    public String getLang ()
		    {
		        return lang;
		    }

		    public void setLang (String lang)
		    {
		        this.lang = lang;
		    }

		    public String getDownloadQuality ()
		    {
		        return downloadQuality;
		    }

		    public void setDownloadQuality (String downloadQuality)
		    {
		        this.downloadQuality = downloadQuality;
		    }

		    public List<String> getFullyCuratedLanguages ()
		    {
		        return fullyCuratedLanguages;
		    }

		    public void setFullyCuratedLanguages (List<String> fullyCuratedLanguages)
		    {
		        this.fullyCuratedLanguages = fullyCuratedLanguages;
		    }

		    public List<String> getPackagesOrder ()
		    {
		        return packagesOrder;
		    }

		    public void setPackagesOrder (List<String> packagesOrder)
		    {
		        this.packagesOrder = packagesOrder;
		    }

		    public String getNotifications ()
		    {
		        return notifications;
		    }

		    public void setNotifications (String notifications)
		    {
		        this.notifications = notifications;
		    }

		    public String getEmail ()
		    {
		        return email;
		    }

		    public void setEmail (String email)
		    {
		        this.email = email;
		    }

		    public String getToken ()
		    {
		        return token;
		    }

		    public void setToken (String token)
		    {
		        this.token = token;
		    }

		    public String getLastAutoRenewalOffSettingTimestamp ()
		    {
		        return lastAutoRenewalOffSettingTimestamp;
		    }

		    public void setLastAutoRenewalOffSettingTimestamp (String lastAutoRenewalOffSettingTimestamp)
		    {
		        this.lastAutoRenewalOffSettingTimestamp = lastAutoRenewalOffSettingTimestamp;
		    }

		    public String getName ()
		    {
		        return name;
		    }

		    public void setName (String name)
		    {
		        this.name = name;
		    }

		    public String getAutoPlaylists ()
		    {
		        return autoPlaylists;
		    }

		    public void setAutoPlaylists (String autoPlaylists)
		    {
		        this.autoPlaylists = autoPlaylists;
		    }

		    public String getCarrier ()
		    {
		        return carrier;
		    }

		    public void setCarrier (String carrier)
		    {
		        this.carrier = carrier;
		    }

		    public List<String> getSelectedContentLangs ()
		    {
		        return selectedContentLangs;
		    }

		    public void setSelectedContentLangs (List<String> selectedContentLangs)
		    {
		        this.selectedContentLangs = selectedContentLangs;
		    }

		    public String getSongQuality ()
		    {
		        return songQuality;
		    }

		    public void setSongQuality (String songQuality)
		    {
		        this.songQuality = songQuality;
		    }

		    /**
		     * Same naming as getIsRegistered: a String field, so the accessor is
		     * getIsRegistered-style and its value is text such as "true".
		     */
		    public String getIsSystemGeneratedContentLang ()
		    {
		        return isSystemGeneratedContentLang;
		    }

		    public void setIsSystemGeneratedContentLang (String isSystemGeneratedContentLang)
		    {
		        this.isSystemGeneratedContentLang = isSystemGeneratedContentLang;
		    }

		    /**
		     * Output begins with the label ClassPojo instead of the class name and prints each
		     * field in declaration order, with null lists shown as null. Unlike
		     * MongoUser.toString, it changes no state.
		     */
		    @Override
		    public String toString()
		    {
		        return "ClassPojo [uid = "+uid+", contentLang = "+contentLang+", defaultLanguages = "+defaultLanguages+", appSidePackageShuffling = "+appSidePackageShuffling+", backUpLanguage = "+backUpLanguage+", isRegistered = "+isRegistered+", lang = "+lang+", downloadQuality = "+downloadQuality+", fullyCuratedLanguages = "+fullyCuratedLanguages+", packagesOrder = "+packagesOrder+", notifications = "+notifications+", email = "+email+", token = "+token+", lastAutoRenewalOffSettingTimestamp = "+lastAutoRenewalOffSettingTimestamp+", name = "+name+", autoPlaylists = "+autoPlaylists+", carrier = "+carrier+", selectedContentLangs = "+selectedContentLangs+", songQuality = "+songQuality+", isSystemGeneratedContentLang = "+isSystemGeneratedContentLang+"]";
		    }
		}
