/*
 * Holds one album-style record as private fields exposed only through getters. No constructor or
 * setter in the class assigns any field, and every field is a String or a List, so a new instance
 * returns null from every getter. Multi-valued attributes such as genre, singer and artist are
 * lists, while numeric-looking attributes are kept as text.
 */
package in.bribebex.common.pojo.solr;

import java.util.List;

public class SolrAlbumPojo {

    /**
     * List fields may be null rather than empty, so callers should check before iterating.
     */
    private List<String> genre;
    private String titleNgram;
    /**
     * Ranks, times, price, size and duration in this class are Strings, so any arithmetic needs
     * parsing first. SolrPlaylistPojo stores several of the same names as Double, long or int.
     */
    private String sdRank;
    private List<String> singer;
    private List<String> actor;
    /**
     * The title appears in several forms: single values in title, titleNgram and titleEdge, and
     * lists in titles, titlesNgram and titlesEdge. The class does not keep these in step with each
     * other.
     */
    private List<String> titlesNgram;
    private String endTime;
    private String publisher;
    private String id;
    private String startTime;
    private List<String> composer;
    private String cpId;
    private String title;
    private String rank;
    private String releaseDate;
    private String boostN;
    private List<String> contentIds;
    private String thumbnailUrl;
    private String creationTime;
    private String movieReleaseDate;
    private List<String> artist;
    /**
     * The underscored name is used as it stands, and its getter is get_version_.
     */
    private String _version_;
    private String titleEdge;
    private String sdPackageRank;
    /**
     * Artist data likewise comes as several parallel lists: artist, artistNgram, artistSearch and
     * artistEdge.
     */
    private List<String> artistNgram;
    private String status;
    private String albumCreatorType;
    private String keyword;
    private List<String> mood;
    private String lastUpdated;
    private List<String> artistSearch;
    private String popularityRank;
    private String publishedYear;
    private String size;
    private String category;
    private String price;
    private List<String> artistEdge;
    private String durationSeconds;
    private String sdRecency;
    private List<String> titles;
    private String boost;
    private String language;
    private String datatype;
    private String sdPopularityRank;
    private List<String> titlesEdge;
    private List<String> subGenre;
    private List<String> tags;

    /**
     * List getters return the stored list itself, not a copy, so a caller who modifies it changes
     * this record.
     */
    public List<String> getGenre() {
        return genre;
    }

    public String getTitleNgram() {
        return titleNgram;
    }

    public String getSdRank() {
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

    public String getEndTime() {
        return endTime;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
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

    public String getBoostN() {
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

    public String get_version_() {
        return _version_;
    }

    public String getTitleEdge() {
        return titleEdge;
    }

    public String getSdPackageRank() {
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

    public String getPopularityRank() {
        return popularityRank;
    }

    public String getPublishedYear() {
        return publishedYear;
    }

    public String getSize() {
        return size;
    }

    public String getCategory() {
        return category;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getArtistEdge() {
        return artistEdge;
    }

    public String getDurationSeconds() {
        return durationSeconds;
    }

    public String getSdRecency() {
        return sdRecency;
    }

    public List<String> getTitles() {
        return titles;
    }

    public String getBoost() {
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

    public List<String> getTags() {
        return tags;
    }
}
