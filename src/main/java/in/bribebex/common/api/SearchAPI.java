/*
 * Runs content searches over HTTP and checks a search hit against its Solr record. Every public
 * search method goes through getSearch, which adds filter, u and q to the parameters and sends a
 * GET to the content or search base URL. It returns the body, or null on any non-200 status, for
 * ItemPojo.fromJson to parse. getSearchComparisonResult loads the Solr document for an item's type
 * and id and hands it to SolrUtils.
 */
package in.bribebex.common.api;

import in.bribebex.common.helper.SolrUtils;
import in.bribebex.common.helper.network.RestClient;
import in.bribebex.common.pojo.ItemPojo;
import in.bribebex.common.pojo.solr.SearchMatchPojo;
import in.bribebex.common.pojo.solr.SolrAlbumPojo;
import in.bribebex.common.pojo.solr.SolrArtistPojo;
import in.bribebex.common.pojo.solr.SolrPlaylistPojo;
import in.bribebex.common.pojo.solr.SolrSongPojo;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Context;
import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.NetworkUtils;
import in.bribebex.common.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;

public class SearchAPI {

	/**
	 * Passed with every Solr dump to Logger.info; nothing in this class changes it.
	 */
	private static boolean SOLR_LOG_FLAG = false;

	private static String getSearch(String uri, String queryString, Constants.ContentType type, String uid,Map<String, Object> params,String searchType) {
		// A caller's map is changed in place: filter, u and q are written into it and stay there
		// after the call.
		if (params == null)
			params = new HashMap<>();
		if (type != null)
			params.put("filter", type.name());
		if (uid != null)
			params.put("u", Utils.getU(uid));
		params.put("q", queryString);
		// The first key gets '?' and the rest '&', so uri must not already carry a query; key
		// order follows HashMap iteration. Example: q "a b" alone gives /music/v2/search?q=a+b.
		boolean firstParam = true;
		if (params != null)
			for (String key : params.keySet()) {
				try {
					// The u value from Utils.getU is appended as is; every other value is
					// URL-encoded as UTF-8.
					uri += (firstParam ? "?" : "&") + key + "="
							+ (key.equalsIgnoreCase("u") ? params.get(key).toString()
									: URLEncoder.encode(params.get(key).toString(), "UTF-8"));
				} catch (UnsupportedEncodingException url_e) {
					url_e.printStackTrace();
					uri += (firstParam ? "?" : "&") + key + "=" + params.get(key).toString();
				}
				firstParam = false;
			}
		RestClient restClient = null;
		// Only "old" (any case) targets the content base URL; every other value goes to the search
		// base URL.
		if(searchType.equalsIgnoreCase("old")) {
			 restClient = NetworkUtils.get(Constants.CONTENT_BASE_URL + uri);
		}else {
			restClient = NetworkUtils.get(Constants.SEARCH_BASE_URL + uri);
		}
		
		// On failure the body is saved in Context under apiResponse and null is returned, so
		// callers pass null to fromJson.
		if (restClient.getStatus().equals(HttpStatus.OK))
			return restClient.getResponse();
		else {
			Logger.info("API responsed with status other than 200" + " - " + "StatusCode - " + restClient.getStatus()
					+ " Body - " + restClient.getResponse());
			Logger.info("Search API failure response\n" + Context.getParamAsObject("requestUrl"));
			Context.setParam("apiResponse", restClient.getResponse());

			return null;
		}
	}

	/**
	 * The search variants use the content host and may filter by type and user; the unisearch
	 * variants below use the search host and send neither.
	 */
	public static ItemPojo getSearchV2(String queryString, Constants.ContentType type, String uid,
			Map<String, Object> params) {
		return ItemPojo.fromJson(getSearch("/music/v2/search", queryString, type,uid, params,"old"));
	}

	public static ItemPojo getSearchV2(String queryString, Constants.ContentType type, String uid) {
		return ItemPojo.fromJson(getSearch("/music/v2/search", queryString, type, uid,null,"old"));
	}

	public static ItemPojo getSearchV3(String queryString, Constants.ContentType type, String uid,
			Map<String, Object> params) {
		return ItemPojo.fromJson(getSearch("/music/v3/search", queryString, type, uid,params,"old"));
	}

	public static ItemPojo getUniSearchV2(String queryString,

			Map<String, Object> params) {
		return ItemPojo.fromJson(getSearch("/music/v2/unisearch", queryString, null, null, params,"new"));
	}

	public static ItemPojo getUniSearchV2(String queryString) {
		return ItemPojo.fromJson(getSearch("/music/v2/unisearch", queryString, null, null,null,"new"));
	}

	public static ItemPojo getUniSearchV3(String queryString,

			Map<String, Object> params) {
		return ItemPojo.fromJson(getSearch("/music/v3/unisearch", queryString, null, null, params,"new"));
	}

	public static ItemPojo getUniSearchV3(String queryString) {
		return ItemPojo.fromJson(getSearch("/music/v3/unisearch", queryString, null, null,null,"new"));
	}

	/**
	 * Rejects a blank query, a null item or a missing type. The type is upper-cased, so "song"
	 * selects the SONG branch, which loads the Solr song by item id and delegates the comparison.
	 */
	public static SearchMatchPojo getSearchComparisonResult(String q, ItemPojo item) throws Exception {
		if (StringUtils.isBlank(q) || item == null || item.getType() == null)
			throw new Exception("item is either null or type is missing in item. Or query String is blank.");
		switch (item.getType().toUpperCase()) {
		case "ALBUM":
			SolrAlbumPojo sAl = SolrUtils.getSolrAlbum(item.getId());
			Logger.info(Utils.toPrettyJson(sAl), SOLR_LOG_FLAG);
			return SolrUtils.getSearchComparisonResult(q, sAl);
		case "ARTIST":
			SolrArtistPojo sAr = SolrUtils.getSolrArtist(item.getId());
			Logger.info(Utils.toPrettyJson(sAr), SOLR_LOG_FLAG);
			return SolrUtils.getSearchComparisonResult(q, sAr);
		case "PLAYLIST":
			SolrPlaylistPojo sPl = SolrUtils.getSolrPlaylist(item.getId());
			Logger.info(Utils.toPrettyJson(sPl), SOLR_LOG_FLAG);
			return SolrUtils.getSearchComparisonResult(q, sPl);
		case "SONG":
			SolrSongPojo sSo = SolrUtils.getSolrSong(item.getId());
			Logger.info(Utils.toPrettyJson(sSo), SOLR_LOG_FLAG);
			return SolrUtils.getSearchComparisonResult(q, sSo);
		default:
			throw new Exception("Item type cannot be other than album/song/artist/playlist for searchComparison");
		}
	}

	/**
	 * Manual check that runs unisearch v2 and v3 for one query and compares the first nested item
	 * of the v3 result, so both results must be non-empty.
	 */
	public static void main(String args[]) throws Exception {

		
		String q="1234";
		ItemPojo item = getUniSearchV2(q);
		Logger.info("size "+item.getItems().size());
		
		Logger.info("MARAAAAAAAAAA ");
		
		ItemPojo item1 = getUniSearchV3(q);
		Logger.info("test "+item1.getItems().get(0).getItems().get(0));
		
		getSearchComparisonResult(q, item1.getItems().get(0).getItems().get(0));
	}

}
