/*
 * Holds account data that is exposed only through getters. getMsisdn is the only getter with
 * logic: it passes the stored value and uid to Auth.decryptMsisdn. Every other getter returns its
 * field as it is, so list fields come back null when they were never set.
 */
package in.bribebex.common.pojo;

import in.bribebex.common.utils.Auth;

import java.util.List;

public class AccountPojo {
	
	private String uid;
	private List<String> contentLang;
	private boolean isRegistered;
	private String avatar;
	private String lang;
	private boolean dupd;
	private List<String> circleLang;
	private String downloadQuality;
	private boolean notifications;
	private String email;
	private String token;
	private boolean md;
	private long lastAutoRenewalOffSettingTimestamp;
	private String name;
	private boolean autoPlaylists;
	private String carrier;
	private List<String> selectedContentLangs;
	private String songQuality;
	private boolean isSystemGeneratedContentLang;
	private boolean purge;
	private String errorTitle;
	private String errorCode;
	private String error;
	/**
	 * Stored in the form Auth.decryptMsisdn takes; read it through getMsisdn, not the field.
	 */
	private String msisdn;
	/**
	 * Uses uid alongside the stored value, so both fields must be set for decryption to succeed.
	 */
	public String getMsisdn() {
		try{
			return Auth.decryptMsisdn(this.msisdn, this.uid);
		}catch(Exception e) {
		e.printStackTrace();
			return this.msisdn;
		}
	}
	public String getErrorTitle() {
		return errorTitle;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getError() {
		return error;
	}
	public String getUid() {
		return uid;
	}
	/**
	 * Returns the list itself, so changes a caller makes to it show up in this object.
	 */
	public List<String> getContentLang() {
		return contentLang;
	}
	public boolean isRegistered() {
		return isRegistered;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getLang() {
		return lang;
	}
	public boolean isDupd() {
		return dupd;
	}
	public List<String> getCircleLang() {
		return circleLang;
	}
	public String getDownloadQuality() {
		return downloadQuality;
	}
	public boolean isNotifications() {
		return notifications;
	}
	public String getEmail() {
		return email;
	}
	public String getToken() {
		return token;
	}
	public boolean isMd() {
		return md;
	}
	public long getLastAutoRenewalOffSettingTimestamp() {
		return lastAutoRenewalOffSettingTimestamp;
	}
	public String getName() {
		return name;
	}
	public boolean isAutoPlaylists() {
		return autoPlaylists;
	}
	public String getCarrier() {
		return carrier;
	}
	public List<String> getSelectedContentLangs() {
		return selectedContentLangs;
	}
	public String getSongQuality() {
		return songQuality;
	}
	public boolean isSystemGeneratedContentLang() {
		return isSystemGeneratedContentLang;
	}
	public boolean isPurge() {
		return purge;
	}
}
