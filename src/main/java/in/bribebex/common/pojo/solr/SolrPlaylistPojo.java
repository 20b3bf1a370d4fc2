/*
 * Holds one playlist record as private fields read only through getters; no constructor or setter
 * here assigns them. The field names largely match SolrAlbumPojo, but several ranks, scores and
 * times here are typed as Double, long or int instead of String. Code converting between the two
 * classes therefore cannot copy those values across unchanged.
 */
package in.bribebex.common.pojo.solr;

import java.util.List;

public class SolrPlaylistPojo {

    private List<String> genre;
    private String titleNgram;
    /**
     * Boxed Double fields such as sdRank, boostN and price default to null, and unboxing a null
     * into a double throws NullPointerException.
     */
    private Double sdRank;
    private List<String> singer;
    private List<String> actor;
    private List<String> titlesNgram;
    /**
     * endTime and startTime are primitive longs, so an unset value reads as 0 rather than null.
     * The same holds for the int fields size and durationSeconds.
     */
    private long endTime;
    private String publisher;
    private String id;
    private long startTime;
    private List<String> composer;
    private String cpId;
    private String title;
    /**
     * rank stays a String here even though sdRank and popularityRank are Double, so comparing them
     * needs a conversion.
     */
    private String rank;
    private String releaseDate;
    private Double boostN;
    /**
     * List fields default to null rather than an empty list, and getters hand back the stored list
     * itself.
     */
    private List<String> contentIds;
    private String thumbnailUrl;
    private String creationTime;
    private String movieReleaseDate;
    private List<String> artist;
    private List<String> tags;
    /**
     * The underscored name is used as it stands, and its getter is get_version_.
     */
    private String _version_;
    private String titleEdge;
    private Double sdPackageRank;
    private List<String> artistNgram;
    private String status;
    private String albumCreatorType;
    private String keyword;
    private List<String> mood;
    private String lastUpdated;
    private List<String> artistSearch;
    private Double popularityRank;
    private String publishedYear;
    private int size;
    private String category;
    private Double price;
    private List<String> artistEdge;
    private int durationSeconds;
    private Double sdRecency;
    private List<String> titles;
    private Double boost;
    private String language;
    private String datatype;
    /**
     * sdPopularityRank is a String while popularityRank is a Double, so the two cannot be compared
     * without parsing.
     */
    private String sdPopularityRank;
    private List<String> titlesEdge;
    private List<String> subGenre;

    public List<String> getGenre() {
        return genre;
    }

    public String getTitleNgram() {
        return titleNgram;
    }

    public Double getSdRank() {
        return sdRank;
    }

    public List<String> getSinger() {
        return singer;
    }

    public List<String> getActor() {
        return actor;
    }

    public List<String> getTitlesNgram() {
        return titlesNgram;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<String> getComposer() {
        return composer;
    }

    public String getCpId() {
        return cpId;
    }

    public String getTitle() {
        return title;
    }

    public String getRank() {
        return rank;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public Double getBoostN() {
        return boostN;
    }

    public List<String> getContentIds() {
        return contentIds;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getMovieReleaseDate() {
        return movieReleaseDate;
    }

    public List<String> getArtist() {
        return artist;
    }

    public List<String> getTags() {
        return tags;
    }

    public String get_version_() {
        return _version_;
    }

    public String getTitleEdge() {
        return titleEdge;
    }

    public Double getSdPackageRank() {
        return sdPackageRank;
    }

    public List<String> getArtistNgram() {
        return artistNgram;
    }

    public String getStatus() {
        return status;
    }

    public String getAlbumCreatorType() {
        return albumCreatorType;
    }

    public String getKeyword() {
        return keyword;
    }

    public List<String> getMood() {
        return mood;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public List<String> getArtistSearch() {
        return artistSearch;
    }

    public Double getPopularityRank() {
        return popularityRank;
    }

    public String getPublishedYear() {
        return publishedYear;
    }

    public int getSize() {
        return size;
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

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public Double getSdRecency() {
        return sdRecency;
    }

    public List<String> getTitles() {
        return titles;
    }

    public Double getBoost() {
        return boost;
    }

    public String getLanguage() {
        return language;
    }

    public String getDatatype() {
        return datatype;
    }

    public String getSdPopularityRank() {
        return sdPopularityRank;
    }

    public List<String> getTitlesEdge() {
        return titlesEdge;
    }

    public List<String> getSubGenre() {
        return subGenre;
    }
}
