/*
 * Represents a content item mapped to and from JSON with Gson; most fields are strings, and items
 * nests further ItemPojo objects. Most getters return fields as stored, but several derive their
 * result. Total and count are parsed to int. Two content-language getters pick between contentLang
 * and itemContentLang with opposite priority. getSubtype trims the language off the end of the
 * subtype, and getParentPackageType falls back to musicPackageType. toString serialises the fields
 * back to JSON.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;

import in.bribebex.common.utils.Logger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ItemPojo {

    /**
     * minimised, lang and itemIds have no accessors here; fromJson fills them and toString writes
     * them back.
     */
    private String minimised;
    private String lang;
    private List<String> itemIds;
    /**
     * Stored as text; getTotal parses it on each call, so the JSON may give it as a string.
     */
    private String total;
    private String likedTimestamp;
    private String contentLang;
    private String count;
    private String minimalSetEtag;
    private String exclusive;
    private String downloaded;
    private String type;
    private String id;
    private String title;
    private String originalImage;
    private String mediumImage;
    private String thumbnailUrl;
    private String rented;
    private String smallImage;
    private String rentedTimestamp;
    private String musicPackageType;
    private String liked;
    private String largeImage;
    private String lastUpdated;
    private String deleted;
    private String downloadedTimestamp;
    private String subtype;
    private String parentPackageType;
    private String itemContentLang;
    private List<String> itemTypes;
    private String downloadPrice;
    private String purchaseUrl;
    private String subtitleType;
    private String downloadUrl;
    private String subtitleId;
    private List<String> formats;
    private String contentState;
    private String duration;
    private String rentUrl;
    private String subtitle;
    private String serverEtag;
    private String shortUrl;
    private String ostreamingUrl;
    private String actualTotal;
    private String adhm_distance;
    private String shuffle;
    private String offset;
    /**
     * Each nested item has the same type, so Gson fills whole trees of items in one fromJson call.
     */
    private List<ItemPojo> items;

    /**
     * There is no setter for this field, so in this class only fromJson sets it, from a "tid" key.
     */
    private String tid;

    public String getTid() {
        return this.tid;
    }

    public static ItemPojo fromJson(String json) {
        // Null, empty or whitespace-only input is logged and returns null, so callers must check
        // for null. Malformed JSON makes Gson throw.
        if (StringUtils.isBlank(json)) {
            Logger.info("attempt made to convert null to json");
            return null;
        }
        return new Gson().fromJson(json, ItemPojo.class);
    }

    public int getTotal() {
        // A null total reads as 0, but text such as "" or "12a", or a number beyond int range,
        // throws NumberFormatException.
        return Integer.parseInt(total == null ? "0" : total);
    }

    public String getLikedTimestamp() {
        return likedTimestamp;
    }

    public String getContentLang() {
        // contentLang wins when both are set; when both are null the result is null.
        if (itemContentLang == null && contentLang == null)
            return null;
        else
            return contentLang == null ? itemContentLang : contentLang;
    }

    /**
     * Same parsing rule as getTotal: null gives 0, and non-numeric text throws.
     */
    public int getCount() {
        return Integer.parseInt(count == null ? "0" : count);
    }

    public String getMinimalSetEtag() {
        return minimalSetEtag;
    }

    public String getExclusive() {
        return exclusive;
    }

    public String getDownloaded() {
        return downloaded;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalImage() {
        return originalImage;
    }

    public String getMediumImage() {
        return mediumImage;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getRented() {
        return rented;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getRentedTimestamp() {
        return rentedTimestamp;
    }

    public String getMusicPackageType() {
        return musicPackageType;
    }

    public String getLiked() {
        return liked;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getDownloadedTimestamp() {
        return downloadedTimestamp;
    }

    public String getSubtype() {
        // A null subtype, or "Featured" in any letter case, is returned unchanged.
        if (subtype == null || subtype.equalsIgnoreCase("Featured"))
            return subtype;
        else if (itemContentLang == null)
            return subtype;
        else {
            // The cut ends one character before the language, dropping the separator: "Top Hindi"
            // with "Hindi" gives i=4 and returns "Top". A language at index 0 would give end index
            // -1, which makes substring throw.
            int i = subtype.indexOf(itemContentLang);
            return i == -1 ? subtype : subtype.substring(0, i - 1);
        }
    }

    public List<String> getItemTypes() {
        return itemTypes;
    }

    public String getDownloadPrice() {
        return downloadPrice;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public String getSubtitleType() {
        return subtitleType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public List<String> getFormats() {
        return formats;
    }

    public String getContentState() {
        return contentState;
    }

    public String getDuration() {
        return duration;
    }

    public String getRentUrl() {
        return rentUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getServerEtag() {
        return serverEtag;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getOstreamingUrl() {
        return ostreamingUrl;
    }

    public String getActualTotal() {
        return actualTotal;
    }

    public String getAdhm_distance() {
        return adhm_distance;
    }

    public String getShuffle() {
        return shuffle;
    }

    public String getOffset() {
        return offset;
    }

    public List<ItemPojo> getItems() {
        return items;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setLikedTimestamp(String likedTimestamp) {
        this.likedTimestamp = likedTimestamp;
    }

    public void setContentLang(String contentLang) {
        this.contentLang = contentLang;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setMinimalSetEtag(String minimalSetEtag) {
        this.minimalSetEtag = minimalSetEtag;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public void setDownloaded(String downloaded) {
        this.downloaded = downloaded;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    public void setMediumImage(String mediumImage) {
        this.mediumImage = mediumImage;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setRented(String rented) {
        this.rented = rented;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setRentedTimestamp(String rentedTimestamp) {
        this.rentedTimestamp = rentedTimestamp;
    }

    public void setMusicPackageType(String musicPackageType) {
        this.musicPackageType = musicPackageType;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setDownloadedTimestamp(String downloadedTimestamp) {
        this.downloadedTimestamp = downloadedTimestamp;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public void setParentPackageType(String parentPackageType) {
        this.parentPackageType = parentPackageType;
    }

    /**
     * Sets the field that getSubtype trims by and that getItemContentLang prefers.
     */
    public void setitemContentLang(String itemContentLang) {
        this.itemContentLang = itemContentLang;
    }

    public void setItemTypes(List<String> itemTypes) {
        this.itemTypes = itemTypes;
    }

    public void setDownloadPrice(String downloadPrice) {
        this.downloadPrice = downloadPrice;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public void setSubtitleType(String subtitleType) {
        this.subtitleType = subtitleType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

    public void setFormats(List<String> formats) {
        this.formats = formats;
    }

    public void setContentState(String contentState) {
        this.contentState = contentState;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setRentUrl(String rentUrl) {
        this.rentUrl = rentUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setServerEtag(String serverEtag) {
        this.serverEtag = serverEtag;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public void setOstreamingUrl(String ostreamingUrl) {
        this.ostreamingUrl = ostreamingUrl;
    }

    public void setActualTotal(String actualTotal) {
        this.actualTotal = actualTotal;
    }

    public void setAdhm_distance(String adhm_distance) {
        this.adhm_distance = adhm_distance;
    }

    public void setShuffle(String shuffle) {
        this.shuffle = shuffle;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setItems(List<ItemPojo> items) {
        this.items = items;
    }

    public String getParentPackageType() {
        // For example, with parentPackageType null and musicPackageType "album", the result is
        // "album".
        return parentPackageType == null ? musicPackageType : parentPackageType;
    }

    public String getItemContentLang() {
        // The mirror of getContentLang, with itemContentLang first: contentLang "en" and
        // itemContentLang "hi" give "hi" here but "en" there.
        if (itemContentLang == null && contentLang == null)
            return null;
        else
            return itemContentLang == null ? contentLang : itemContentLang;
    }

    @Override
    public String toString() {
        // Gson serialises the fields, not the getters, so total stays a string and subtype is
        // untrimmed; null fields are omitted under Gson's default settings.
        return new Gson().toJson(this, ItemPojo.class);
    }
}
