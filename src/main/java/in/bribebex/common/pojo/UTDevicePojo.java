/*
 * Holds one device row in package-private fields filled one by one through setters. With no
 * getters, reading them falls to code in the same package or to reflection, so renaming a field
 * changes what such code sees.
 */
package in.bribebex.common.pojo;

import java.util.Set;

/**
 * A row of ks_adtech.devices
 */
public class UTDevicePojo {
	String deviceid;
	String deviceappver;
	int devicebuildnos;
	String deviceimei;
	/**
	 * deviceisactive and international_roaming stay false, and devicebuildnos stays 0, until their
	 * setters run.
	 */
	boolean deviceisactive;
	String devicekey;
	/**
	 * Kept as a long while the registration and activity dates stay strings, so no date parsing
	 * happens in this class.
	 */
	long devicekeylastupdatetime;
	String deviceregistrationdate;
	String deviceresolution;
	String devicetype;
	boolean international_roaming;
	String lastactivitydate;
	String msisdn;
	String operator;
	String os;
	String osversion;
	Set<String> otherapps;
	String uid;

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setDeviceappver(String deviceappver) {
		this.deviceappver = deviceappver;
	}

	public void setDevicebuildnos(int devicebuildnos) {
		this.devicebuildnos = devicebuildnos;
	}

	public void setDeviceimei(String deviceimei) {
		this.deviceimei = deviceimei;
	}

	public void setDeviceisactive(boolean deviceisactive) {
		this.deviceisactive = deviceisactive;
	}

	public void setDevicekey(String devicekey) {
		this.devicekey = devicekey;
	}

	public void setDevicekeylastupdatetime(long devicekeylastupdatetime) {
		this.devicekeylastupdatetime = devicekeylastupdatetime;
	}

	public void setDeviceregistrationdate(String deviceregistrationdate) {
		this.deviceregistrationdate = deviceregistrationdate;
	}

	public void setDeviceresolution(String deviceresolution) {
		this.deviceresolution = deviceresolution;
	}

	public void setDevicetype(String devicetype) {
		this.devicetype = devicetype;
	}

	public void setInternational_roaming(boolean international_roaming) {
		this.international_roaming = international_roaming;
	}

	public void setLastactivitydate(String lastactivitydate) {
		this.lastactivitydate = lastactivitydate;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	/**
	 * Stores the given set itself, so later changes to that set show through this object.
	 */
	public void setOtherapps(Set<String> otherapps) {
		this.otherapps = otherapps;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
