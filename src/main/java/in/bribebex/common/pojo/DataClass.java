/*
 * Shapes playlist data for output. Playlist holds a full record with read-only getters,
 * CustomPlaylist copies six of its fields (id, ownerId, title, type, deleted, items), and
 * RESTPlaylist wraps a list of CustomPlaylist with an owner id and count. Playlist renders itself
 * as JSON with Gson in toString.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;

import java.util.List;

public class DataClass {

    public static class RESTPlaylist {
        private String uid;
        private int count;
        private List<CustomPlaylist> playlists;

        public RESTPlaylist(List<CustomPlaylist> inp) {
            // An empty list leaves uid and playlists null and count 0; a null list throws here on
            // size().
            if (inp.size() > 0) {
                // The owner id comes only from the first playlist; no other entry is checked
                // against it.
                uid = inp.get(0).ownerId;
                count = inp.size();
                playlists = inp;
            }
        }
    }


    public static class CustomPlaylist {
        private String id;
        public String ownerId;
        private String title;
        private String type;
        private boolean deleted;
        private List<String> items;


        /**
         * items is the same list object Playlist holds, so later edits through either object are
         * seen by both.
         */
        public CustomPlaylist(Playlist p) {
            id = p.getId();
            ownerId = p.getOwnerId();
            title = p.getTitle();
            type = p.getType();
            deleted = p.getDeleted();
            items = p.getItems();
        }
    }

    /**
     * Inner, not static, so code outside DataClass needs an enclosing DataClass instance to create
     * one; it has no setters, so its fields are filled only by reflection or from inside
     * DataClass.
     */
    public class Playlist {
        private String visibility;
        private String ownerId;
        private String ltitle;
        private String lastUpdated;
        private String autoCreated;
        private String type;
        private boolean deleted;
        private String id;
        private String title;
        private List<String> items;
        private String thumbnailUrl;
        private String createuserid;
        private String modifieduserid;
        private String cdate;


        public String getVisibility() {
            return visibility;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public String getLtitle() {
            return ltitle;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public String getAutoCreated() {
            return autoCreated;
        }

        public String getType() {
            return type;
        }


        public boolean getDeleted() {
            return deleted;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getItems() {
            return items;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public String getCreateuserid() {
            return createuserid;
        }

        public String getModifieduserid() {
            return modifieduserid;
        }

        public String getCdate() {
            return cdate;
        }

        @Override
        public String toString() {
            // Gson writes every non-transient field of this object, and by default leaves out
            // fields that are null.
            Gson gson = new Gson();
            return gson.toJson(this, this.getClass());
        }

    }
}
