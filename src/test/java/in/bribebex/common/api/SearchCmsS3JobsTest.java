package in.bribebex.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import in.bribebex.common.helper.SolrUtils;
import in.bribebex.common.pojo.CircleLanguageOrder;
import in.bribebex.common.pojo.CircleModuleOrder;
import in.bribebex.common.pojo.CmsContents;
import in.bribebex.common.pojo.ItemPojo;
import in.bribebex.common.pojo.Module;
import in.bribebex.common.pojo.solr.SearchMatchConsolidationPojo;
import in.bribebex.common.pojo.solr.SearchMatchPojo;
import in.bribebex.common.utils.CommonConfig;
import in.bribebex.common.utils.ConfigUtils;
import in.bribebex.common.utils.Constants.ContentType;
import in.bribebex.common.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Jobs 10, 11 and 2 against the HTTP, Solr and S3 stand-ins (stubs/start). */
public class SearchCmsS3JobsTest {

	/**
	 * Only type and id are set, which is all the comparison calls in this class are given.
	 */
	static ItemPojo item(String type, String id) {
		ItemPojo item = new ItemPojo();
		item.setType(type);
		item.setId(id);
		return item;
	}

	@Test
	public void searchThenSolrCrossCheck() throws Exception {
		// Runs the entry point with an empty argument array before the direct calls; nothing it
		// prints is checked.
		SearchAPI.main(new String[0]);
		// The first hit is compared by id, so the order of the results is checked and not just
		// their presence.
		assertEquals("song_101", SearchAPI.getSearchV2("tum hi", ContentType.SONG, "9000000001").getItems().get(0).getId());
		assertEquals("playlist_301", SearchAPI.getSearchV3("dance", ContentType.PLAYLIST, "9000000001", null).getItems().get(0).getId());
		// The plain call's item list and the counted call's total must both come to 3, so a count
		// of 10 trims nothing for this query.
		assertEquals(3, SearchAPI.getUniSearchV2("arijit").getItems().size());
		assertEquals(3, SearchAPI.getUniSearchV2("arijit", Utils.getMap("count", 10)).getTotal());
		// In the grouped form the SONG group must come before the ARTIST group, and the song group
		// holds two of the matches.
		ItemPojo grouped = SearchAPI.getUniSearchV3("arijit", Utils.getMap("count", 10));
		assertEquals(Arrays.asList("SONG", "ARTIST"), Arrays.asList(grouped.getItems().get(0).getType(), grouped.getItems().get(1).getType()));
		assertEquals(2, grouped.getItems().get(0).getItems().size());

		// Each flat result is cross-checked against Solr on its own, and the consolidation must
		// then report every one as matched and a total of three.
		List<SearchMatchPojo> results = new ArrayList<>();
		for (ItemPojo e : SearchAPI.getUniSearchV2("arijit").getItems())
			results.add(SearchAPI.getSearchComparisonResult("arijit", e));
		SearchMatchConsolidationPojo consolidated = new SearchMatchConsolidationPojo(results);
		assertTrue(consolidated.isAllMatched());
		assertEquals(3, consolidated.getTotalResults());
		// A search that finds nothing yields an empty item list rather than null.
		assertTrue(SearchAPI.getUniSearchV2("no such song").getItems().isEmpty());
		assertEquals("a search that finds nothing", 0, new SearchMatchConsolidationPojo(new ArrayList<>()).getTotalResults());
		// An empty query makes getSearchV2 return null instead of throwing.
		assertNull("a refused search is no result", SearchAPI.getSearchV2("", ContentType.SONG, "9000000001"));
	}

	@Test
	public void comparisonForEachTypeAgainstSolr() throws Exception {
		// The same song is compared with two queries, so the outcome depends on the query text and
		// not only on the song existing.
		assertTrue(SearchAPI.getSearchComparisonResult("dance floor", item("SONG", "song_1234")).matchResult());
		assertFalse(SearchAPI.getSearchComparisonResult("jai ho", item("SONG", "song_1234")).matchResult());
		// The message names the field that matched, followed by the matched text.
		assertEquals("keyword romantic", SearchAPI.getSearchComparisonResult("romantic", item("ALBUM", "album_201")).getMessage());
		assertFalse(SearchAPI.getSearchComparisonResult("romantic", item("ALBUM", "album_202")).matchResult());
		// The type is passed in lower case here and is still accepted.
		assertEquals("keyword weekend", SearchAPI.getSearchComparisonResult("weekend", item("playlist", "playlist_301")).getMessage());
		// For artists a match can come from copyTitles, and the message keeps the stored case: the
		// query arr reports ARR.
		assertEquals("copyTitles ARR", SearchAPI.getSearchComparisonResult("arr", item("ARTIST", "artist_402")).getMessage());
		assertFalse(SearchAPI.getSearchComparisonResult("badshah", item("ARTIST", "artist_401")).matchResult());
		// A user playlist has no comparison path and must throw, whereas an item that fails to
		// match just gives false.
		assertThrows(Exception.class, () -> SearchAPI.getSearchComparisonResult("q", item("USERPLAYLIST", "pl_morning")));
	}

	@Test
	public void solrDocumentsAndAMissingOne() {
		// getSolrDoc is given an arbitrary id, and the expected message begins with a space, which
		// is part of the check.
		assertEquals(" autosuggest doc butta bomma song", SolrUtils.getSearchComparisonResult("butta bomma", SolrUtils.getSolrDoc("any")).getMessage());
		assertEquals(ContentType.SONG, SolrUtils.getSearchComparisonResult("allu arjun", SolrUtils.getSolrDoc("any")).getContentType());
		assertEquals(Arrays.asList("Arijit Singh"), SolrUtils.getSolrSong("song_102").getArtistSearch());
		assertEquals("PLAYLIST", SolrUtils.getSolrPlaylist("playlist_301").getDatatype());
		assertEquals(2, SolrUtils.getSolrArtist("artist_402").getCopytitle().size());
		// A missing id and an id of the wrong kind (a song id asked for as an album) both give
		// null.
		assertNull(SolrUtils.getSolrSong("song_none"));
		assertNull(SolrUtils.getSolrAlbum("song_101"));
	}

	@Test
	public void cmsContentsOfPackages() throws Exception {
		// The raw published JSON is matched as a substring with no spaces around the colon, so the
		// compact form of the output matters.
		assertTrue(CMSAPI.fetchPublishedContent("pkg_party").contains("\"id\":\"song_1234\""));
		// Takes a comma-separated list of packages, and containsItem looks across all of them.
		CmsContents contents = new CmsContents("pkg_featured,pkg_party");
		assertTrue(contents.containsItem("album_201"));
		assertTrue(contents.containsItem("song_103"));
		assertFalse(contents.containsItem("song_102"));
		// An empty package and an unknown package both give false rather than an error.
		assertFalse(new CmsContents("pkg_empty").containsItem("song_101"));
		assertFalse(new CmsContents("pkg_none").containsItem("song_101"));
	}

	@Test
	public void moduleAndLanguageOrderFromS3() throws Exception {
		// The English order has four modules, with FEATURED first and the last one shuffled.
		List<Module> modules = ConfigUtils.getModuleOrder("en");
		assertEquals(4, modules.size());
		assertEquals("FEATURED", modules.get(0).getPackageSubType());
		assertTrue(modules.get(3).isShuffle());
		// CommonConfig must return the same number of modules as ConfigUtils for the same
		// language.
		assertEquals(modules.size(), CommonConfig.getModuleOrder("en").size());
		assertEquals("TOP_CHARTS", ConfigUtils.getModuleOrder("ta").get(0).getPackageSubType());
		assertEquals(Arrays.asList("hi", "en", "ta"), ConfigUtils.getFullyCuratedLanguages());
		assertEquals(ConfigUtils.getFullyCuratedLanguages(), CommonConfig.getFullyCuratedLanguages());
		// The upper-case code KA still finds an order.
		assertEquals(Arrays.asList("FEATURED", "DEVOTIONAL", "REGIONAL"), CircleModuleOrder.getModulePackageOrder("kl"));
		assertEquals(Arrays.asList("REGIONAL", "FEATURED"), CircleModuleOrder.getModulePackageOrder("KA"));
		assertEquals("a circle missing from the order takes all", Arrays.asList("FEATURED", "NEW_RELEASES", "TOP_CHARTS"),
				CircleModuleOrder.getModulePackageOrder("dl"));
		// Each circle maps to a list of default languages; mh maps to hi alone.
		assertEquals(Arrays.asList("ml", "en"), CircleLanguageOrder.getCircleDefaultLanguage("kl"));
		assertEquals(Arrays.asList("kn"), CircleLanguageOrder.getCircleDefaultLanguage("ka"));
		assertEquals(Arrays.asList("hi"), CircleLanguageOrder.getCircleDefaultLanguage("mh"));
		// The two config readers must agree on the whole circle maps, not just on single lookups.
		assertEquals(ConfigUtils.getCircleLanguageOrder(), CommonConfig.getCircleLanguageOrder());
		assertEquals(ConfigUtils.getCircleModuleOrder(), CommonConfig.getCircleModuleOrder());
	}
}
