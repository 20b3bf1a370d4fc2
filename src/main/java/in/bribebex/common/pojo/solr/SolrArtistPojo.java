/*
 * Holds one artist record as private fields read only through getters; nothing in the class
 * assigns them.
 */
package in.bribebex.common.pojo.solr;

import java.util.List;

public class SolrArtistPojo {

    private String id;
    private String category;
    /**
     * rank and popularityRank are boxed Doubles that default to null, and unboxing a null to
     * double throws NullPointerException. songCount is a primitive int that defaults to 0.
     */
    private Double rank;
    private String titleNgram;
    private String title;
    private String _version_;
    private int songCount;
    private List<String> copytitle;
    private String titleEdge;
    private String artistId;
    private String thumbnailUrl;
    private Double popularityRank;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public Double getRank() {
        return rank;
    }

    public String getTitleNgram() {
        return titleNgram;
    }

    public String getTitle() {
        return title;
    }

    public String get_version_() {
        return _version_;
    }

    public int getSongCount() {
        return songCount;
    }

    public List<String> getCopytitle() {
        return copytitle;
    }

    public String getTitleEdge() {
        return titleEdge;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Double getPopularityRank() {
        return popularityRank;
    }
}
