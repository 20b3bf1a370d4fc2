/*
 * Holds one rental row and a row count in plain fields whose setters store values as given.
 */
package in.bribebex.common.pojo;

import java.util.Map;

/**
 * A RENTAL row of music_user.user_songs, with the count of the user's rentals
 */
public class UserRentalPojo {
	String uid;
	/**
	 * Free text; nothing here limits it to RENTAL.
	 */
	String type;
	String song_id;
	Map<String, Object> meta;
	String updated_on;
	/**
	 * Spelled totalrowcount, so its accessors are getTotalrowcount and setTotalrowcount, unlike
	 * getTotalRowCount in UserPlaylistPojo; it is 0 until set.
	 */
	int totalrowcount;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public int getTotalrowcount() {
		return totalrowcount;
	}

	public void setTotalrowcount(int totalrowcount) {
		this.totalrowcount = totalrowcount;
	}
}
