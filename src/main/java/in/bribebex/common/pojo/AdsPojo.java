/*
 * Holds ad settings, which are numeric refresh and threshold values, a URL and several ad units.
 * Each getter returns its field unchanged.
 */
package in.bribebex.common.pojo;

import java.util.List;

public class AdsPojo {
	
	private long targeting_refresh;
	private AdUnit NATIVE_SLOT_9;
	private long preroll_play_threshold;
	private long play_threshold;
	private long cachePurgeInterval;
	private long preroll_refresh;
	private AdUnit NATIVE_SLOT_7;
	private AdUnit NATIVE_SLOT_5;
	private String removeAdsUrl;
	private long native_refresh;
	private AdUnit NATIVE_SLOT_3;
	private AdUnit WYNK_PREROLL;
	/**
	 * Non-static inner class, so any AdUnit instance is tied to an enclosing AdsPojo.
	 */
	public class AdUnit {
		private String adUnitId;
		private List<String> adTemplates;
		public String getAdUnitId() {
			return adUnitId;
		}
		public List<String> getAdTemplates() {
			return adTemplates;
		}
		
	}
	/**
	 * Getter names copy the field names exactly, including underscores and upper-case slot names.
	 */
	public long getTargeting_refresh() {
		return targeting_refresh;
	}
	public AdUnit getNATIVE_SLOT_9() {
		return NATIVE_SLOT_9;
	}
	public long getPreroll_play_threshold() {
		return preroll_play_threshold;
	}
	public long getPlay_threshold() {
		return play_threshold;
	}
	public long getCachePurgeInterval() {
		return cachePurgeInterval;
	}
	public long getPreroll_refresh() {
		return preroll_refresh;
	}
	public AdUnit getNATIVE_SLOT_7() {
		return NATIVE_SLOT_7;
	}
	public AdUnit getNATIVE_SLOT_5() {
		return NATIVE_SLOT_5;
	}
	public String getRemoveAdsUrl() {
		return removeAdsUrl;
	}
	public long getNative_refresh() {
		return native_refresh;
	}
	public AdUnit getNATIVE_SLOT_3() {
		return NATIVE_SLOT_3;
	}
	public AdUnit getWYNK_PREROLL() {
		return WYNK_PREROLL;
	}
	
}
