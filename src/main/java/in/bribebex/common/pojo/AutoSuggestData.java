/*
 * Holds one suggestion entry with mutable fields, and prints itself as JSON.
 */
package in.bribebex.common.pojo;

import in.bribebex.common.utils.Utils;

public class AutoSuggestData {
	private String keyword;
	private String asname;
	private String astype;
	/**
	 * Boxed Double, so it stays null when no value was set, and unboxing a null would throw.
	 */
	private Double asconf;
	private String asid;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getAsname() {
		return asname;
	}

	public void setAsname(String asname) {
		this.asname = asname;
	}

	public String getAstype() {
		return astype;
	}

	public void setAstype(String astype) {
		this.astype = astype;
	}

	public Double getAsconf() {
		return asconf;
	}

	public void setAsconf(Double asconf) {
		this.asconf = asconf;
	}

	public String getAsid() {
		return asid;
	}

	public void setAsid(String asid) {
		this.asid = asid;
	}

	
	  /**
	   * Delegates to Utils.toJsonString, so logging or concatenating this object gives the field
	   * values as JSON.
	   */
	  @Override public String toString() {
	  
		  return Utils.toJsonString(this); 
	  }
}
