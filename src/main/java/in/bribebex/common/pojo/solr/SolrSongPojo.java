/*
 * Holds one song record as private fields read only through getters; nothing in the class assigns
 * them. Unlike the album and playlist classes, genre, composer and artist are single Strings here.
 * artists, artistNgram, artistSearch and artistEdge are lists, and releaseDate is a primitive long
 * rather than a String.
 */
package in.bribebex.common.pojo.solr;

import java.util.List;

public class SolrSongPojo {

    /**
     * genre is one String, not a list as in SolrAlbumPojo, so several genres would arrive as a
     * single value.
     */
    private String genre;
    private String albumNgram;
    private String titleNgram;
    private String desc;
    /**
     * sdRank, sdPackageRank, packageRank, boost and boostN are Strings here and need parsing
     * before any arithmetic.
     */
    private String sdRank;
    private String album;
    private String contentType;
    /**
     * The long and int fields endTime, startTime, releaseDate and durationSeconds default to 0. A
     * zero can therefore mean either an unset field or a stored zero.
     */
    private long endTime;
    private String contentId;
    private String publisher;
    private long startTime;
    private String id;
    private String maxAge;
    private String cpId;
    private String composer;
    /**
     * rank, price, sdRecency and sdPopularityRank are boxed Doubles that may be null, and unboxing
     * a null throws NullPointerException.
     */
    private Double rank;
    private String title;
    private long releaseDate;
    private String boostN;
    private String thumbnailUrl;
    private String creationTime;
    /**
     * artist holds one value while artists holds a list, and the class does not keep the two
     * consistent.
     */
    private String artist;
    private String fileType;
    /**
     * The underscored name is used as it stands, and its getter is get_version_.
     */
    private String _version_;
    private String titleEdge;
    private String status;
    private String sdPackageRank;
    /**
     * List getters return the stored list itself, which may be null rather than empty.
     */
    private List<String> artistNgram;
    private String albumString;
    private String minAge;
    private String keyword;
    private String lastUpdated;
    private String recommendation;
    private List<String> artistSearch;
    private String director;
    private String publishedYear;
    /**
     * popularityRank is a primitive double defaulting to 0.0, so it never returns null, unlike
     * sdPopularityRank.
     */
    private double popularityRank;
    private List<String> artists;
    private String category;
    private Double price;
    private List<String> artistEdge;
    private String packageRank;
    private int durationSeconds;
    private Double sdRecency;
    private String titleString;
    private String albumEdge;
    private String boost;
    private String language;
    private Double sdPopularityRank;

    public String getGenre() {
        return genre;
    }

    public String getAlbumNgram() {
        return albumNgram;
    }

    public String getTitleNgram() {
        return titleNgram;
    }

    public String getDesc() {
        return desc;
    }

    public String getSdRank() {
        return sdRank;
    }

    public String getAlbum() {
        return album;
    }

    public String getContentType() {
        return contentType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPublisher() {
        return publisher;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getId() {
        return id;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public String getCpId() {
        return cpId;
    }

    public String getComposer() {
        return composer;
    }

    public Double getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public String getBoostN() {
        return boostN;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getArtist() {
        return artist;
    }

    public String getFileType() {
        return fileType;
    }

    public String get_version_() {
        return _version_;
    }

    public String getTitleEdge() {
        return titleEdge;
    }

    public String getStatus() {
        return status;
    }

    public String getSdPackageRank() {
        return sdPackageRank;
    }

    public List<String> getArtistNgram() {
        return artistNgram;
    }

    public String getAlbumString() {
        return albumString;
    }

    public String getMinAge() {
        return minAge;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public List<String> getArtistSearch() {
        return artistSearch;
    }

    public String getDirector() {
        return director;
    }

    public String getPublishedYear() {
        return publishedYear;
    }

    public double getPopularityRank() {
        return popularityRank;
    }

    public List<String> getArtists() {
        return artists;
    }

    public String getCategory() {
        return category;
    }

    public Double getPrice() {
        return price;
    }

    public List<String> getArtistEdge() {
        return artistEdge;
    }

    public String getPackageRank() {
        return packageRank;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public Double getSdRecency() {
        return sdRecency;
    }

    public String getTitleString() {
        return titleString;
    }

    public String getAlbumEdge() {
        return albumEdge;
    }

    public String getBoost() {
        return boost;
    }

    public String getLanguage() {
        return language;
    }

    public Double getSdPopularityRank() {
        return sdPopularityRank;
    }
}
