/*
 * Holds a configuration payload as one object of typed and untyped sections. Some sections are
 * kept as raw Gson JsonObject trees, while others use small nested classes (Offer to Tgt to Meta,
 * Auto_suggest, Search) or other types from this package. The nested classes are inner, not
 * static, so outside code needs an existing ConfigPojo to create one, as in config.new Offer().
 * Every getter and setter reads or writes a field directly, with no defaults, checks or copying.
 */
package in.bribebex.common.pojo;

import com.google.gson.JsonObject;

import java.util.List;

public class ConfigPojo {

    /**
     * Each JsonObject section is kept as an unparsed tree; callers read keys from it themselves,
     * and null means the section was never set.
     */
    private JsonObject downloadOnWifiConfig;
    private JsonObject hooksConfig;
    /**
     * Primitive fields such as this boolean and the long counters below start at false or 0, so an
     * unset value looks the same as an explicit false or 0.
     */
    private boolean ipl;
    private Subscription subscription;

    private long songInitFrequency;
    /**
     * Several flags in this class, this one included, are held as text rather than boolean, so
     * null, empty and any spelling can reach callers.
     */
    private String enableSongInitStat;

    private JsonObject offlineQueueSortingConfig;
    private JsonObject fup;
    private boolean happyHour;
    private AdsPojo ads;
    private Profile profile;
    private JsonObject bufferUtils;
    private String folderMigrationStatus;
    private String precaching_status;
    private long userStateSyncTime;
    private JsonObject geo;
    private long fNMinSongsCount;
    private JsonObject myMusicNavigation;
    private long songRetryInterval;
    private String showADHMPopUp;
    private long cookie_expiry_time;
    private JsonObject bufferedConfig;
    /**
     * The getter returns this same list reference, so a change a caller makes to it also changes
     * this object's state.
     */
    private List<String> otherInstalledApps;
    private boolean disableProactiveFeedback;
    private String isAirtelUser;
    private long defaultAPICallTimeInterval;

    private JsonObject precaching_config;

    private boolean discardSOS;


    /**
     * The offer chain is walked as getOffer().getTgt().getMeta(), and any link can be null, so
     * each step needs its own null check.
     */
    public Offer getOffer() {
        return offer;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    private JsonObject ondevice;

    private JsonObject nq_bitrate_ordering;
    private JsonObject offlineNotificationConfig;

    /**
     * auto_suggest is the only one of these three with both a getter and a setter; search has
     * neither in this class, and max_recent_search has only a getter.
     */
    private Auto_suggest auto_suggest;
    private Search search;
    private int max_recent_search;

    /**
     * Reads the top-level max_recent_search field, not the field of the same name inside search;
     * the two values are independent and can differ.
     */
    public int getMax_recent_search() {
        return max_recent_search;
    }

    private Offer offer;


        /**
         * count is a boxed Integer, so null (absent) can be told apart from 0; unboxing a null
         * count into an int throws.
         */
        public class Meta {

            private Integer count;
            private String url;
            private String title;

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }


        /**
         * Only link between the top-level offer field and the Tgt section; a null tgt here cuts
         * off access to its scr and meta.
         */
        public class Offer {

            private Tgt tgt;

            public Tgt getTgt() {
                return tgt;
            }

            public void setTgt(Tgt tgt) {
                this.tgt = tgt;
            }

        }

        /**
         * scr is boxed like Meta.count, so callers must handle null before comparing it as a
         * number.
         */
        public class Tgt {

            private Integer scr;
            private Meta meta;

            public Integer getScr() {
                return scr;
            }

            public void setScr(Integer scr) {
                this.scr = scr;
            }

            public Meta getMeta() {
                return meta;
            }

            public void setMeta(Meta meta) {
                this.meta = meta;
            }

        }


    /**
     * Holds its own max_recent_search, readable through this getter but settable only by code in
     * this package or by reflection.
     */
    public class Search {
        int max_recent_search;

        public int getMax_recent_search() {
            return max_recent_search;
        }
    }


    public JsonObject getDownloadOnWifiConfig() {
        return downloadOnWifiConfig;
    }

    public JsonObject getHooksConfig() {
        return hooksConfig;
    }

    public boolean isIpl() {
        return ipl;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public long getSongInitFrequency() {
        return songInitFrequency;
    }

    public String getEnableSongInitStat() {
        return enableSongInitStat;
    }

    public JsonObject getOfflineQueueSortingConfig() {
        return offlineQueueSortingConfig;
    }

    public JsonObject getFup() {
        return fup;
    }

    public boolean isHappyHour() {
        return happyHour;
    }

    public AdsPojo getAds() {
        return ads;
    }

    public Profile getProfile() {
        return profile;
    }

    public JsonObject getBufferUtils() {
        return bufferUtils;
    }

    public String getFolderMigrationStatus() {
        return folderMigrationStatus;
    }

    public String getPrecaching_status() {
        return precaching_status;
    }

    public long getUserStateSyncTime() {
        return userStateSyncTime;
    }

    public JsonObject getGeo() {
        return geo;
    }

    public long getfNMinSongsCount() {
        return fNMinSongsCount;
    }

    public JsonObject getMyMusicNavigation() {
        return myMusicNavigation;
    }

    public long getSongRetryInterval() {
        return songRetryInterval;
    }

    public String getShowADHMPopUp() {
        return showADHMPopUp;
    }

    public long getCookie_expiry_time() {
        return cookie_expiry_time;
    }

    public JsonObject getBufferedConfig() {
        return bufferedConfig;
    }

    public List<String> getOtherInstalledApps() {
        return otherInstalledApps;
    }

    public boolean isDisableProactiveFeedback() {
        return disableProactiveFeedback;
    }

    public String getIsAirtelUser() {
        return isAirtelUser;
    }

    public long getDefaultAPICallTimeInterval() {
        return defaultAPICallTimeInterval;
    }

    public JsonObject getPrecaching_config() {
        return precaching_config;
    }

    public boolean isDiscardSOS() {
        return discardSOS;
    }

    /**
     * Returns the stored tree itself, so edits made through the returned JsonObject change this
     * configuration.
     */
    public JsonObject getOndevice() {
        return ondevice;
    }

    public JsonObject getNq_bitrate_ordering() {
        return nq_bitrate_ordering;
    }

    public JsonObject getOfflineNotificationConfig() {
        return offlineNotificationConfig;
    }

    /**
     * The three int thresholds default to 0 and the two booleans to false; no setter here checks
     * that as_min_char stays at or below as_max_char.
     */
    public class Auto_suggest {
        int as_min_char;
        int as_max_char;
        boolean as_enable;
        boolean as_local_enable;
        int as_local_min_char;

        public int getAs_min_char() {
            return as_min_char;
        }

        public void setAs_min_char(int as_min_char) {
            this.as_min_char = as_min_char;
        }

        public int getAs_max_char() {
            return as_max_char;
        }

        public void setAs_max_char(int as_max_char) {
            this.as_max_char = as_max_char;
        }

        public boolean isAs_enable() {
            return as_enable;
        }

        public void setAs_enable(boolean as_enable) {
            this.as_enable = as_enable;
        }

        public boolean isAs_local_enable() {
            return as_local_enable;
        }

        public void setAs_local_enable(boolean as_local_enable) {
            this.as_local_enable = as_local_enable;
        }

        public int getAs_local_min_char() {
            return as_local_min_char;
        }

        public void setAs_local_min_char(int as_local_min_char) {
            this.as_local_min_char = as_local_min_char;
        }
    }

    public Auto_suggest getAuto_suggest() {
        return auto_suggest;
    }

    /**
     * Stores the given instance as is; passing null clears the section, and getAuto_suggest then
     * returns null.
     */
    public void setAuto_suggest(Auto_suggest auto_suggest) {
        this.auto_suggest = auto_suggest;
    }

    /**
     * Like every setter in this class, this stores the reference as given, so the caller and this
     * object share the same JsonObject afterwards.
     */
    public void setDownloadOnWifiConfig(JsonObject downloadOnWifiConfig) {
        this.downloadOnWifiConfig = downloadOnWifiConfig;
    }

    public void setHooksConfig(JsonObject hooksConfig) {
        this.hooksConfig = hooksConfig;
    }

    public void setIpl(boolean ipl) {
        this.ipl = ipl;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public void setSongInitFrequency(long songInitFrequency) {
        this.songInitFrequency = songInitFrequency;
    }

    public void setEnableSongInitStat(String enableSongInitStat) {
        this.enableSongInitStat = enableSongInitStat;
    }

    public void setOfflineQueueSortingConfig(JsonObject offlineQueueSortingConfig) {
        this.offlineQueueSortingConfig = offlineQueueSortingConfig;
    }

    public void setFup(JsonObject fup) {
        this.fup = fup;
    }

    public void setHappyHour(boolean happyHour) {
        this.happyHour = happyHour;
    }

    public void setAds(AdsPojo ads) {
        this.ads = ads;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setBufferUtils(JsonObject bufferUtils) {
        this.bufferUtils = bufferUtils;
    }

    public void setFolderMigrationStatus(String folderMigrationStatus) {
        this.folderMigrationStatus = folderMigrationStatus;
    }

    public void setPrecaching_status(String precaching_status) {
        this.precaching_status = precaching_status;
    }

    public void setUserStateSyncTime(long userStateSyncTime) {
        this.userStateSyncTime = userStateSyncTime;
    }

    public void setGeo(JsonObject geo) {
        this.geo = geo;
    }

    public void setfNMinSongsCount(long fNMinSongsCount) {
        this.fNMinSongsCount = fNMinSongsCount;
    }

    public void setMyMusicNavigation(JsonObject myMusicNavigation) {
        this.myMusicNavigation = myMusicNavigation;
    }

    public void setSongRetryInterval(long songRetryInterval) {
        this.songRetryInterval = songRetryInterval;
    }

    public void setShowADHMPopUp(String showADHMPopUp) {
        this.showADHMPopUp = showADHMPopUp;
    }

    public void setCookie_expiry_time(long cookie_expiry_time) {
        this.cookie_expiry_time = cookie_expiry_time;
    }

    public void setBufferedConfig(JsonObject bufferedConfig) {
        this.bufferedConfig = bufferedConfig;
    }

    public void setOtherInstalledApps(List<String> otherInstalledApps) {
        this.otherInstalledApps = otherInstalledApps;
    }

    public void setDisableProactiveFeedback(boolean disableProactiveFeedback) {
        this.disableProactiveFeedback = disableProactiveFeedback;
    }

    public void setIsAirtelUser(String isAirtelUser) {
        this.isAirtelUser = isAirtelUser;
    }

    public void setDefaultAPICallTimeInterval(long defaultAPICallTimeInterval) {
        this.defaultAPICallTimeInterval = defaultAPICallTimeInterval;
    }

    public void setPrecaching_config(JsonObject precaching_config) {
        this.precaching_config = precaching_config;
    }

    public void setDiscardSOS(boolean discardSOS) {
        this.discardSOS = discardSOS;
    }

    public void setOndevice(JsonObject ondevice) {
        this.ondevice = ondevice;
    }

    public void setNq_bitrate_ordering(JsonObject nq_bitrate_ordering) {
        this.nq_bitrate_ordering = nq_bitrate_ordering;
    }

    public void setOfflineNotificationConfig(JsonObject offlineNotificationConfig) {
        this.offlineNotificationConfig = offlineNotificationConfig;
    }

    }
