/*
 * Holds one device record with about two dozen mostly text fields plus build number, roaming, SIM
 * list and an active flag. Three time fields (regdate, lastActivity, deviceKeyLastUpdateTime) are
 * stored as raw strings, and their getters return Utils.toDate of that raw value rather than the
 * value itself. getRegDateMillis instead parses the raw regdate as a number, so the same field is
 * read two ways. toString prints a chosen subset of fields and uses the converting getters for the
 * two dates it shows.
 */
package in.bribebex.common.pojo;

import in.bribebex.common.utils.Utils;

import java.util.List;

/**
 * To put the device response data in POJO
 */
public class DevicePojo {

    /**
     * Every field in this declaration is a String, including the three time fields, which keep
     * whatever text the setters were given.
     */
    private String uid, osystem, imeiNumber, advertisingId, msisdn, deviceversion, appversion, lastBatchProcessedId, resolution, osversion, operator, deviceid, snsarn, fbUserId, token, regdate, preinstallOem, devicekey, devicetype, deviceKeyLastUpdateTime;

    /**
     * Defaults to 0 when never set, which toString prints as buildNumber:0.
     */
    private int buildNumber;

    private IntlRoaming intlRoaming;

    private List<SimInfo> simInfo;

    /**
     * Defaults to false, so a record that never had this flag set reads as inactive.
     */
    private boolean active;

    private String lastActivity;


    /**
     * Parses the raw regdate, not the converted text: "1500000000000" gives 1500000000000L, while
     * null, empty or non-digit text throws NumberFormatException.
     */
    public Long getRegDateMillis(){
        return Long.parseLong(regdate);
    }

    /**
     * Leaves out token, key and most id fields; regDate and lastActivity go through their getters
     * and so appear converted by Utils.toDate, not as stored.
     */
    @Override
    public String toString() {return "deviceid:" + this.deviceid + ", uid:" + this.uid + ", buildNumber:" +this.buildNumber+", osystem:"+this.osystem+",msisdn:"+this.msisdn+", appversion:"+this.appversion+", operator:"+this.operator+ ", regdate:"+this.getRegdate() + ", lastActivity:"+ this.getLastActivity();}

    public String getUid() {
        return uid;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public String getOsystem() {
        return osystem;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getDeviceversion() {
        return deviceversion;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getLastBatchProcessedId() {
        return lastBatchProcessedId;
    }

    public String getResolution() {
        return resolution;
    }

    public IntlRoaming getIntlRoaming() {
        return intlRoaming;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getOperator() {
        return operator;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getSnsarn() {
        return snsarn;
    }

    /**
     * Get and set are not symmetric: after setLastActivity(x) this returns Utils.toDate(x), not x.
     */
    public String getLastActivity() {
        return Utils.toDate(lastActivity);
    }

    public String getFbUserId() {
        return fbUserId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public List<SimInfo> getSimInfo() {
        return simInfo;
    }

    /**
     * Returns the converted form; use getRegDateMillis when a number is needed from the same raw
     * value.
     */
    public String getRegdate() {
        return Utils.toDate(regdate);
    }

    public String getPreinstallOem() {
        return preinstallOem;
    }

    public boolean isActive() {
        return active;
    }

    public String getDevicekey() {
        return devicekey;
    }

    public String getDevicetype() {
        return devicetype;
    }

    /**
     * Converted like regdate and lastActivity, so the raw stored text is not available through any
     * getter.
     */
    public String getDeviceKeyLastUpdateTime() {
        return Utils.toDate(deviceKeyLastUpdateTime);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBuildNumber(int buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setOsystem(String osystem) {
        this.osystem = osystem;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setDeviceversion(String deviceversion) {
        this.deviceversion = deviceversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setLastBatchProcessedId(String lastBatchProcessedId) {
        this.lastBatchProcessedId = lastBatchProcessedId;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setIntlRoaming(IntlRoaming intlRoaming) {
        this.intlRoaming = intlRoaming;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSnsarn(String snsarn) {
        this.snsarn = snsarn;
    }

    public void setLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setFbUserId(String fbUserId) {
        this.fbUserId = fbUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSimInfo(List<SimInfo> simInfo) {
        this.simInfo = simInfo;
    }

    /**
     * Must hold text that Long.parseLong accepts for getRegDateMillis to work, as well as whatever
     * Utils.toDate expects for getRegdate.
     */
    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setPreinstallOem(String preinstallOem) {
        this.preinstallOem = preinstallOem;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDevicekey(String devicekey) {
        this.devicekey = devicekey;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setDeviceKeyLastUpdateTime(String deviceKeyLastUpdateTime) {
        this.deviceKeyLastUpdateTime = deviceKeyLastUpdateTime;
    }
}
