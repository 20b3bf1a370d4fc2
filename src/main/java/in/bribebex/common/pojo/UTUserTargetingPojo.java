/*
 * Holds one targeting row. uid can be set but has no getter, while adid and the targeted flag
 * (false by default) can be read back.
 */
package in.bribebex.common.pojo;

/**
 * A row of ks_adtech.user_targeting
 */
public class UTUserTargetingPojo {
	String uid;
	String adid;
	boolean targeted;

	public String getAdid() {
		return adid;
	}

	public boolean isTargeted() {
		return targeted;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setTargeted(boolean targeted) {
		this.targeted = targeted;
	}
}
