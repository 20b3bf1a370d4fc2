/*
 * Gson-mapped playlist record: each field carries @SerializedName for its JSON key and @Expose, so
 * a Gson instance set to exclude fields without @Expose still reads and writes them. The fields
 * and accessors hold values only, and toString lists every field of the record through
 * commons-lang ToStringBuilder, with the two nested values printed by their own toString. Ids and
 * UnmatchedSongCount are non-static inner classes used as the types of the _id and
 * unmatchedSongCount fields.
 */
package in.bribebex.common.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UserPlaylistMongoPojo {

	  @JsonIgnoreProperties(ignoreUnknown = true)
	  @SerializedName("_id")
	  @Expose
	  private Ids _id;
	  /**
	   * Boxed types here and below keep null when a key is absent, instead of defaulting to 0 or
	   * false.
	   */
	  @SerializedName("onlineCount")
	  @Expose
	  private Integer onlineCount;
	  @SerializedName("visibility")
	  @Expose
	  private Integer visibility;
	  @SerializedName("title")
	  @Expose
	  private String title;
	  @SerializedName("type")
	  @Expose
	  private String type;
	  @SerializedName("ownerId")
	  @Expose
	  private String ownerId;
	  @SerializedName("referenceId")
	  @Expose
	  private String referenceId;
	  @SerializedName("lastUpdated")
	  @Expose
	  private String lastUpdated;
	  @SerializedName("deleted")
	  @Expose
	  private Boolean deleted;
	  @SerializedName("cdate")
	  @Expose
	  private String cdate;
	  @SerializedName("ltitle")
	  @Expose
	  private String ltitle;
	  /**
	   * Mapped from the "id" key, apart from the "_id" key above, so the two are filled
	   * independently.
	   */
	  @SerializedName("id")
	  @Expose
	  private String id;
	  /**
	   * Stays null, not empty, when the JSON has no "items" key.
	   */
	  @SerializedName("items")
	  @Expose
	  private List<String> items = null;
	  @SerializedName("autoCreated")
	  @Expose
	  private Boolean autoCreated;
	  /**
	   * Typed as Object, so Gson fills it with whatever shape the JSON holds, such as a String, a
	   * number, a list or a map.
	   */
	  @SerializedName("thumbnailUrl")
	  @Expose
	  private Object thumbnailUrl;
	  @SerializedName("unmatchedSongCount")
	  @Expose
	  private UnmatchedSongCount unmatchedSongCount;

	  /**
	  * 
	  * @return
	  * The _id
	  */
	  public Ids get_Ids() {
	  // Gson reads and writes the field directly, so the get_Ids and set_Ids names do not affect
	  // which JSON key is used.
	  return _id;
	  }

	  /**
	  * 
	  * @param ids
	  * The _id
	  */
	  public void set_Ids(Ids ids) {
	  this._id = ids;
	  }

	  /**
	  * 
	  * @return
	  * The onlineCount
	  */
	  public Integer getOnlineCount() {
	  return onlineCount;
	  }

	  /**
	  * 
	  * @param onlineCount
	  * The onlineCount
	  */
	  public void setOnlineCount(Integer onlineCount) {
	  this.onlineCount = onlineCount;
	  }

	  /**
	  * 
	  * @return
	  * The visibility
	  */
	  public Integer getVisibility() {
	  return visibility;
	  }

	  /**
	  * 
	  * @param visibility
	  * The visibility
	  */
	  public void setVisibility(Integer visibility) {
	  this.visibility = visibility;
	  }

	  /**
	  * 
	  * @return
	  * The title
	  */
	  public String getTitle() {
	  return title;
	  }

	  /**
	  * 
	  * @param title
	  * The title
	  */
	  public void setTitle(String title) {
	  this.title = title;
	  }

	  /**
	  * 
	  * @return
	  * The type
	  */
	  public String getType() {
	  return type;
	  }

	  /**
	  * 
	  * @param type
	  * The type
	  */
	  public void setType(String type) {
	  this.type = type;
	  }

	  /**
	  * 
	  * @return
	  * The ownerId
	  */
	  public String getOwnerId() {
	  return ownerId;
	  }

	  /**
	  * 
	  * @param ownerId
	  * The ownerId
	  */
	  public void setOwnerId(String ownerId) {
	  this.ownerId = ownerId;
	  }

	  /**
	  * 
	  * @return
	  * The referenceId
	  */
	  public String getReferenceId() {
	  return referenceId;
	  }

	  /**
	  * 
	  * @param referenceId
	  * The referenceId
	  */
	  public void setReferenceId(String referenceId) {
	  this.referenceId = referenceId;
	  }

	  /**
	  * 
	  * @return
	  * The lastUpdated
	  */
	  public String getLastUpdated() {
	  return lastUpdated;
	  }

	  /**
	  * 
	  * @param lastUpdated
	  * The lastUpdated
	  */
	  public void setLastUpdated(String lastUpdated) {
	  this.lastUpdated = lastUpdated;
	  }

	  /**
	  * 
	  * @return
	  * The deleted
	  */
	  public Boolean getDeleted() {
	  return deleted;
	  }

	  /**
	  * 
	  * @param deleted
	  * The deleted
	  */
	  public void setDeleted(Boolean deleted) {
	  this.deleted = deleted;
	  }

	  /**
	  * 
	  * @return
	  * The cdate
	  */
	  public String getCdate() {
	  return cdate;
	  }

	  /**
	  * 
	  * @param cdate
	  * The cdate
	  */
	  public void setCdate(String cdate) {
	  this.cdate = cdate;
	  }

	  /**
	  * 
	  * @return
	  * The ltitle
	  */
	  public String getLtitle() {
	  return ltitle;
	  }

	  /**
	  * 
	  * @param ltitle
	  * The ltitle
	  */
	  public void setLtitle(String ltitle) {
	  this.ltitle = ltitle;
	  }

	  /**
	  * 
	  * @return
	  * The id
	  */
	  public String getId() {
	  return id;
	  }

	  /**
	  * 
	  * @param id
	  * The id
	  */
	  public void setId(String id) {
	  this.id = id;
	  }

	  /**
	  * 
	  * @return
	  * The items
	  */
	  public List<String> getItems() {
	  return items;
	  }

	  /**
	  * 
	  * @param items
	  * The items
	  */
	  public void setItems(List<String> items) {
	  this.items = items;
	  }

	  /**
	  * 
	  * @return
	  * The autoCreated
	  */
	  public Boolean getAutoCreated() {
	  return autoCreated;
	  }

	  /**
	  * 
	  * @param autoCreated
	  * The autoCreated
	  */
	  public void setAutoCreated(Boolean autoCreated) {
	  this.autoCreated = autoCreated;
	  }

	  /**
	  * 
	  * @return
	  * The thumbnailUrl
	  */
	  public Object getThumbnailUrl() {
	  return thumbnailUrl;
	  }

	  /**
	  * 
	  * @param thumbnailUrl
	  * The thumbnailUrl
	  */
	  public void setThumbnailUrl(Object thumbnailUrl) {
	  this.thumbnailUrl = thumbnailUrl;
	  }

	  /**
	  * 
	  * @return
	  * The unmatchedSongCount
	  */
	  public UnmatchedSongCount getUnmatchedSongCount() {
	  return unmatchedSongCount;
	  }

	  /**
	  * 
	  * @param unmatchedSongCount
	  * The unmatchedSongCount
	  */
	  public void setUnmatchedSongCount(UnmatchedSongCount unmatchedSongCount) {
	  this.unmatchedSongCount = unmatchedSongCount;
	  }

	  @Override
	  public String toString() {
	  // Order of entries follows the order of the append calls, not the field order Gson uses.
	  return new ToStringBuilder(this).append("_id", _id).append("onlineCount", onlineCount).append("visibility", visibility).append("title", title).append("type", type).append("ownerId", ownerId).append("referenceId", referenceId).append("lastUpdated", lastUpdated).append("deleted", deleted).append("cdate", cdate).append("ltitle", ltitle).append("id", id).append("items", items).append("autoCreated", autoCreated).append("thumbnailUrl", thumbnailUrl).append("unmatchedSongCount", unmatchedSongCount).toString();
	  }

	 

	 
 public class Ids {

	  @SerializedName("Objectid")
	  @Expose
	  private String objectid;

	  /**
	  * 
	  * @return
	  * The objectid
	  */
	  public String getObjectid() {
	  return objectid;
	  }

	  /**
	  * 
	  * @param objectid
	  * The objectid
	  */
	  public void setObjectid(String objectid) {
	  this.objectid = objectid;
	  }

	  @Override
	  public String toString() {
	  // Prints only objectid.
	  return new ToStringBuilder(this).append("objectid", objectid).toString();
	  }

	 }
 
 /**
  * Holds the nested unmatchedSongCount object; the Java names use the JSON key with an underscore
  * in front for the field and right after get or set for the accessors, since a Java identifier
  * cannot start with a digit.
  */
 public class UnmatchedSongCount {

	  /**
	   * The literal key string given here is what Gson matches in the JSON, not the underscored
	   * field name.
	   */
	  @SerializedName("8521c7ecd5cb6abd")
	  @Expose
	  private String _8521c7ecd5cb6abd;
	  private String ad6ca9ffe12b4d4;

	  /**
	  * 
	  * @return
	  * The _8521c7ecd5cb6abd
	  */
	  public String get8521c7ecd5cb6abd() {
	  return _8521c7ecd5cb6abd;
	  }

	  /**
	  * 
	  * @param _8521c7ecd5cb6abd
	  * The 8521c7ecd5cb6abd
	  */
	  public void set8521c7ecd5cb6abd(String _8521c7ecd5cb6abd) {
	  this._8521c7ecd5cb6abd = _8521c7ecd5cb6abd;
	  }


	@Override
	  public String toString() {
	  // Lists only the annotated field.
	  return new ToStringBuilder(this).append("_8521c7ecd5cb6abd", _8521c7ecd5cb6abd).toString();
	  }
	} 
}
