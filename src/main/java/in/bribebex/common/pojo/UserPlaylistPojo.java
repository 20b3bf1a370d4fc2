/*
 * Holds one playlist row plus two row counts, with a nested type for the songs of a playlist. Both
 * types only get and set fields, and no method checks or converts a value.
 */
package in.bribebex.common.pojo;

import java.util.Map;

/**
 * A row of music_user.userplaylist, with the count of the user's playlists
 */
public class UserPlaylistPojo {
	String pid;
	String uid;
	Map<String, Object> meta;
	String updated_on;
	/**
	 * count and totalRowCount are separate ints, each 0 until set, and nothing here ties one to
	 * the other.
	 */
	int count;
	int totalRowCount;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotalRowCount() {
		return totalRowCount;
	}

	public void setTotalRowCount(int totalRowCount) {
		this.totalRowCount = totalRowCount;
	}

	/**
	 * A row of music_user.user_playlist_songs
	 */
	public class UserPlaylistSongsPojo {
		/**
		 * Being an inner non-static class, a songs row can only be created through an existing
		 * UserPlaylistPojo instance, as outer.new UserPlaylistSongsPojo().
		 */
		String pid;
		String uid;
		String song_id;
		/**
		 * Holds the map reference passed to setMeta, with values of any type.
		 */
		Map<String, Object> meta;
		String updated_on;

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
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
	}
}
