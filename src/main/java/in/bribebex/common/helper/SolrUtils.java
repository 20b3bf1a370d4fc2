/*
 * Fetches single documents from Solr by id and scores how closely a search string matches their
 * text fields. fetchFromSolr picks a core and query field from the content type and returns the
 * first hit as JSON text, or null on a non-OK status or zero hits; the typed getters turn that
 * text into pojos through the shared Gson instance. Each getSearchComparisonResult overload walks
 * one pojo's fields in a fixed order and passes every similarity value to updateScore, which keeps
 * the highest score and its message on one SearchMatchPojo. An overload returns as soon as that
 * pojo's matchResult() passes, otherwise after all fields with the best score seen.
 */
package in.bribebex.common.helper;

import static in.bribebex.common.utils.Utils.getStringSimilarity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.bribebex.common.helper.network.RestClient;
import in.bribebex.common.pojo.solr.SearchMatchPojo;
import in.bribebex.common.pojo.solr.SolrAlbumPojo;
import in.bribebex.common.pojo.solr.SolrArtistPojo;
import in.bribebex.common.pojo.solr.SolrDocPojo;
import in.bribebex.common.pojo.solr.SolrPlaylistPojo;
import in.bribebex.common.pojo.solr.SolrSongPojo;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Constants.ContentType;
import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;

public class SolrUtils {

	/**
	 * One Gson instance serves every parse call in this class; it holds no per-call state.
	 */
	static Gson gson = new Gson();
	/**
	 * Static and public, so a single unsynchronized HashMap is shared by every caller in the JVM.
	 */
	public static Map<String, SearchMatchPojo> bestMatchMap = new HashMap<>();

	/**
	 * Only ever raises the score, and returns the same object it was given. With a current score
	 * of 0.4, a new score of 0.7 replaces it and sets the message, while 0.3 or an equal 0.4
	 * leaves both untouched. A blank msg raises the score but keeps the message of an earlier
	 * field, so the message can name a field other than the one that scored highest.
	 */
	private static SearchMatchPojo updateScore(SearchMatchPojo input, Double score, String msg) {
		if (input.getScore() < score) {
			input.setScore(score);
			if (StringUtils.isNotBlank(msg))
				input.setMessage(msg);
		}
		return input;
	}

	/**
	 * Returns the first matching document re-serialized as a JSON string, or null when the HTTP
	 * status is not OK or numFound is zero, so callers must handle null.
	 */
	private static String fetchFromSolr(String id, ContentType type) {
		String uri = "";
		RestClient response = null;
		if (type == null) {
			// With no type, the query URL is fixed and sent to SEARCH_SOLR_URL instead of
			// BE_SOLR_URL; id does not appear in it and is used only in the log line below.
			String url=Constants.SEARCH_SOLR_URL+"/solr/keyword/select?indent=on&q=doc_id:srch_adityamusic_INA091715487&wt=json";
			response=NetworkUtils.get(url);
		} else {
			// These checks are independent ifs, and a type outside the four handled here leaves
			// uri empty, so the request goes to BE_SOLR_URL with no core path.
			if (type.equals(ContentType.ARTIST)) {
				uri = new StringBuilder("/solr/cms-artist/select?wt=json&q=artistId:").append(id).toString();
			}
			// Albums and playlists share the cms-album core and are both looked up by its id
			// field.
			if (type.equals(ContentType.ALBUM) || type.equals(ContentType.PLAYLIST)) {
				uri = new StringBuilder("/solr/cms-album/select?wt=json&q=id:").append(id).toString();
			}
			if (type.equals(ContentType.SONG)) {
				uri = new StringBuilder("/solr/cms/select?wt=json&q=contentId:").append(id).toString();
			}
			response = NetworkUtils.get(Constants.BE_SOLR_URL+uri);
		}
		if (!response.getStatus().equals(HttpStatus.OK))
			return null;
		JsonObject jsonObj = gson.fromJson(response.getResponse(), JsonObject.class);
		jsonObj = jsonObj.getAsJsonObject("response");
		// Only the first doc is kept, even when numFound is greater than one.
		if (jsonObj.get("numFound").getAsInt() > 0) {
			jsonObj = jsonObj.getAsJsonArray("docs").get(0).getAsJsonObject();
		} else {
			Logger.info("No data found for " + id+" in "+type);
			return null;
		}
		return jsonObj.toString();
	}

	/**
	 * Fetches a fixed document from the keyword core and returns SolrDocPojo for it
	 */
	public static SolrDocPojo getSolrDoc(String id) {
		// Gson returns null for a null JSON string, so a failed fetch yields a null pojo here and
		// in the typed getters below.
		String json=fetchFromSolr(id, null);
		return gson.fromJson(json, SolrDocPojo.class);
	}
	
	/**
	 * Takes album ID as input and returns SolrAlbumPojo for it
	 */
	public static SolrAlbumPojo getSolrAlbum(String id) {
		String json=fetchFromSolr(id, ContentType.ALBUM);
		return gson.fromJson(json, SolrAlbumPojo.class);
	}

	/**
	 * Takes playlist ID as input and returns SolrPlaylistPojo for it
	 */
	public static SolrPlaylistPojo getSolrPlaylist(String id) {
		String json=fetchFromSolr(id, ContentType.PLAYLIST);
		return gson.fromJson(json, SolrPlaylistPojo.class);
	}

	/**
	 * Takes artist ID as input and returns SolrArtistPojo for it
	 */
	public static SolrArtistPojo getSolrArtist(String id) {
		String json=fetchFromSolr(id, ContentType.ARTIST);
		return gson.fromJson(json, SolrArtistPojo.class);
	}

	/**
	 * Takes song ID as input and returns SolrSongPojo for it
	 */
	public static SolrSongPojo getSolrSong(String id){
		String json=fetchFromSolr(id, ContentType.SONG);
		return gson.fromJson(json, SolrSongPojo.class);

	}

	/**
	 * checks string match between search operation and solr doc, returns the match result
	 */
	public static SearchMatchPojo getSearchComparisonResult(String searchString, SolrDocPojo obj) {
		// valueOf throws IllegalArgumentException when the upper-cased type is not a ContentType
		// constant name, and getType() must be non-null.
		SearchMatchPojo output = new SearchMatchPojo(searchString, obj.getDoc_id(), obj.getTitle(),ContentType.valueOf(obj.getType().toUpperCase()));
		Double matchPercentage = 0d;
		/*-----------------------------------------------------------------------
		 * aliases/keywords match For SONG, ALBUM, PLAYLIST, ARTIST
		 ------------------------------------------------------------------------*/
		List<String> keysAndAlias = new ArrayList<>();
		if (obj.getAliases() != null)
			keysAndAlias.addAll(obj.getAliases());
		if (obj.getKeywords() != null)
			keysAndAlias.addAll(obj.getKeywords());
		// Aliases come before keywords, so on a tie in score the alias message is kept, and the
		// first entry that passes matchResult ends the scan.
		for (String e : keysAndAlias) {
			// Entries shorter than STRING_MATCH_MIN_LENGTH are skipped and never affect the score.
			if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
				matchPercentage = getStringSimilarity(searchString, e);
				updateScore(output, matchPercentage, " autosuggest doc " + e);
				if (output.matchResult()) {
					Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
					return output;
				}
			}
		}
		return output;
	}

	/**
	 * checks match between search operation and solr song object, returns the match result
	 */
	public static SearchMatchPojo getSearchComparisonResult(String searchString,SolrSongPojo obj) {
		// The song is checked through title and album, then artists, then director, returning at
		// the first field that makes matchResult pass.
		SearchMatchPojo output = new SearchMatchPojo(searchString, obj.getContentId(), obj.getTitle(),ContentType.SONG);
		/*-----------------------------------------------------------------------
		 * title/album match For SONG
		 ------------------------------------------------------------------------*/
		Map<String, Double> similarityMap = new HashMap<>();
		// The title and album labels keep the two map keys distinct even when title and album hold
		// the same text.
		if (obj.getTitle() != null)
			similarityMap.put("title - "+obj.getTitle(),getStringSimilarity(searchString, obj.getTitle()));
		if (obj.getAlbum() != null)
			similarityMap.put("album - "+obj.getAlbum(),getStringSimilarity(searchString, obj.getAlbum()));

		Double matchPercentage = 0d;
		// HashMap key order is not defined, so which of title or album is scored first, and so
		// whose message survives a tie, can vary.
		for (String e : similarityMap.keySet()) {
			matchPercentage = similarityMap.get(e);
			updateScore(output, matchPercentage, "title/album " + e);
			if (output.matchResult()) {
				Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
				return output;
			}	
		}

		/*-----------------------------------------------------------------------
		 * artists match For SONG
		 ------------------------------------------------------------------------*/
		if (obj.getArtistSearch()!=null) 
			for (String e : obj.getArtistSearch()) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "artists " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
						return output;
					}
				}
			}

		/*-----------------------------------------------------------------------
		 * director match For SONG
		 ------------------------------------------------------------------------*/
		if (obj.getDirector() != null) {
			// Director is scored without the STRING_MATCH_MIN_LENGTH check the list fields use.
			matchPercentage = getStringSimilarity(searchString, obj.getDirector());
			updateScore(output, matchPercentage, "director " + obj.getDirector());
			if (output.matchResult()) {
				Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
				return output;
			}
		}
		return output;
	}


	/**
	 * checks match between search operation and solr artist object, returns the match result
	 */
	public static SearchMatchPojo getSearchComparisonResult(String searchString, SolrArtistPojo obj) {
		SearchMatchPojo output = new SearchMatchPojo(searchString, obj.getArtistId(), obj.getTitle(),ContentType.ARTIST);
		// Similarity is computed before the null check, but the score is only applied when the
		// title is non-null.
		Double matchPercentage=getStringSimilarity(searchString, obj.getTitle());
		/*-----------------------------------------------------------------------
		 * title match For ARTIST
		 ------------------------------------------------------------------------*/
		if (obj.getTitle() != null) {
			updateScore(output, matchPercentage, "title " + obj.getTitle());
		}
		// When the title is null this tests the pojo's starting score, since nothing has been
		// applied yet.
		if (output.matchResult()) {
			Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
			return output;
		}

		/*-----------------------------------------------------------------------
		 * copyTitle match For ARTIST
		 ------------------------------------------------------------------------*/
		if (obj.getCopytitle()!=null) 
			for (String e : obj.getCopytitle()) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "copyTitles " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
						return output;
					}
				}
			}
		return output;
	}


	/**
	 * checks match between search operation and solr album object, returns the match result
	 * 
	 * Checks title, keyword, songTitles, tags, artists(any of) match
	 */
	public static SearchMatchPojo getSearchComparisonResult(String searchString, SolrAlbumPojo obj) {
		SearchMatchPojo output = new SearchMatchPojo(searchString, obj.getId(), obj.getTitle(),ContentType.ALBUM);
		// Album scoring order is title, comma-separated keywords, song titles, tags, then artists,
		// singers, composers and actors combined into one list.
		Double matchPercentage=getStringSimilarity(searchString, obj.getTitle());
		if (obj.getTitle() != null) {
			updateScore(output, matchPercentage, "title " + obj.getTitle());
		}
		if (output.matchResult()) {
			Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
			return output;
		}
		/*-----------------------------------------------------------------------
		 * keyword match For ALBUM
		 ------------------------------------------------------------------------*/
		if (obj.getKeyword()!=null) 
			for (String e : obj.getKeyword().split(",")) {
				// Split pieces are not trimmed, so in "pop, rock" the second piece is " rock" and
				// its leading space counts toward the minimum length and the similarity.
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "keyword " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
						return output;
					}
				}
			}

		/*-----------------------------------------------------------------------
		 * songTitle match For ALBUM
		 ------------------------------------------------------------------------*/
		if (obj.getTitles()!=null) 
			for (String e : obj.getTitles()) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "songTitles " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
						return output;
					}
				}
			}

		/*-----------------------------------------------------------------------
		 * tags match For ALBUM
		 ------------------------------------------------------------------------*/
		if (obj.getTags()!=null) 
			for (String e : obj.getTags()) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "tags " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
						return output;
					}
				}
			}

		// The four people lists are concatenated in order (artistSearch, singer, composer, actor)
		// and scanned as one sequence.
		List<String> artistSingersAndComposers = new ArrayList<>();

		if (obj.getArtistSearch() != null)
			artistSingersAndComposers.addAll(obj.getArtistSearch());
		if (obj.getSinger() != null)
			artistSingersAndComposers.addAll(obj.getSinger());
		if (obj.getComposer() != null)
			artistSingersAndComposers.addAll(obj.getComposer());
		if (obj.getActor() != null)
			artistSingersAndComposers.addAll(obj.getActor());

		/*------------------------------------------------------------------------------
		 * artists/singers/composers/actors match (any of) For ALBUM
		 -------------------------------------------------------------------------------*/
		if (artistSingersAndComposers.size() > 0)
			for (String e : artistSingersAndComposers) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "artist/singer/composer/actor" + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "] " + output.getMessage(), true);
						return output;
					}
				}
			}
		return output;
	}


	/**
	 * checks match between search operation and solr playlist object, returns the match result
	 * 
	 * Checks title, keyword, songTitles, tags, artists(any of) match
	 */
	public static SearchMatchPojo getSearchComparisonResult(String searchString, SolrPlaylistPojo obj) {
		SearchMatchPojo output = new SearchMatchPojo(searchString, obj.getId(), obj.getTitle(),ContentType.PLAYLIST);
		// Playlists use the same field order as albums, but the log lines here also include the
		// item id.
		Double matchPercentage=getStringSimilarity(searchString, obj.getTitle());
		if (obj.getTitle() != null) {
			updateScore(output, matchPercentage, "title " + obj.getTitle());
		}
		if (output.matchResult()) {
			Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "|"+output.getItemId()+"] " + output.getMessage(), true);
			return output;
		}
		/*---------------------------------------------------------------------------
		 * keyword match For PLAYLIST
		 ---------------------------------------------------------------------------*/
		if (obj.getKeyword()!=null) 
			for (String e : obj.getKeyword().split(",")) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "keyword " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "|"+output.getItemId()+"] " + output.getMessage(), true);
						return output;
					}
				}
			}

		/*------------------------------------------------------------------------------
		 * songTitle match For PLAYLIST
		 -------------------------------------------------------------------------------*/
		if (obj.getTitles()!=null) 
			for (String e : obj.getTitles()) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "songTitles " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "|"+output.getItemId()+"] " + output.getMessage(), true);
						return output;
					}
				}
			}

		/*------------------------------------------------------------------------------
		 * tags match For PLAYLIST
		 -------------------------------------------------------------------------------*/
		if (obj.getTags()!=null) 
			for (String e : obj.getTags()) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "tags " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "|"+output.getItemId()+"] " + output.getMessage(), true);
						return output;
					}
				}
			}
		List<String> artistSingersAndComposers = new ArrayList<>();
		if (obj.getArtistSearch() != null)
			artistSingersAndComposers.addAll(obj.getArtistSearch());
		if (obj.getSinger() != null)
			artistSingersAndComposers.addAll(obj.getSinger());
		if (obj.getComposer() != null)
			artistSingersAndComposers.addAll(obj.getComposer());
		if (obj.getActor() != null)
			artistSingersAndComposers.addAll(obj.getActor());

		/*--------------------------------------------------------------------------
		 * artists/singers/composers/actors match (any of) For PLAYLIST
		 ---------------------------------------------------------------------------*/
		if (artistSingersAndComposers.size() > 0)
			for (String e : artistSingersAndComposers) {
				if (e.length() >= Constants.STRING_MATCH_MIN_LENGTH) {
					matchPercentage = getStringSimilarity(searchString, e);
					updateScore(output, matchPercentage, "artist/singer/composer/actor " + e);
					if (output.matchResult()) {
						Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "|"+output.getItemId()+"] " + output.getMessage(), true);
						return output;
					}
				}
			}
		// The final result is logged with the SuccessfulMatch prefix whatever its score, while the
		// other overloads return without logging when nothing matched.
		Logger.info("SuccessfulMatch|q=" + searchString + " | [" + output.getContentType() + "|"+output.getItemId()+"] " + output.getMessage(), true);
		return output;
	}
}
