/*
 * Checks rules that work on fixed JSON and pojos alone: parsing subscription status and offer
 * packs, the two consistency checks between them, search match results per Solr document type, the
 * consolidation of many scores, and refusal of bad search input.
 */
package in.bribebex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import in.bribebex.common.api.SearchAPI;
import in.bribebex.common.api.WCFAPI;
import in.bribebex.common.helper.SolrUtils;
import in.bribebex.common.pojo.ItemPojo;
import in.bribebex.common.pojo.SubscribedPack;
import in.bribebex.common.pojo.solr.SearchMatchConsolidationPojo;
import in.bribebex.common.pojo.solr.SearchMatchPojo;
import in.bribebex.common.pojo.solr.SolrAlbumPojo;
import in.bribebex.common.pojo.solr.SolrArtistPojo;
import in.bribebex.common.pojo.solr.SolrDocPojo;
import in.bribebex.common.pojo.solr.SolrPlaylistPojo;
import in.bribebex.common.pojo.solr.SolrSongPojo;
import in.bribebex.common.utils.Constants.ContentType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules under jobs 7 and 10 that need no server: status and offer consistency, search match scores. */
public class RulesTest {

	/**
	 * Two packs keyed by product id: 110004 ACTIVE with the later expiry, 110005 INACTIVE with the
	 * earlier one.
	 */
	static final String STATUS = "{\"110004\":{\"expireTimestamp\":1900000000000,\"status\":\"ACTIVE\"},"
			+ "\"110005\":{\"expireTimestamp\":1700000000000,\"status\":\"INACTIVE\"}}";
	/**
	 * Offer 1 holds 110004 as ACTIVE and 110005 as PROVISIONED; offer 2 holds 110006 for PURCHASE,
	 * which STATUS does not list.
	 */
	static final String OFFERS = "[{\"id\":\"1\",\"packs\":[{\"id\":\"110004\",\"action\":\"ACTIVE\"},{\"id\":\"110005\",\"action\":\"PROVISIONED\"}]},"
			+ "{\"id\":\"2\",\"packs\":[{\"id\":\"110006\",\"action\":\"PURCHASE\"}]}]";

	@Test
	public void subscriptionStatusPacks() {
		List<SubscribedPack> packs = WCFAPI.getSubscriptionStatusPacks(STATUS);
		// The test expects packs in JSON order, so index 0 is 110004.
		assertEquals(2, packs.size());
		assertEquals("ACTIVE", packs.get(0).getStatus());
		assertEquals("1900000000000", packs.get(0).getExpireTimestamp());
		assertEquals(1, WCFAPI.getSubscriptionStatusPacks(STATUS, "INACTIVE").size());
		// Broken JSON, a pack without expireTimestamp and null each give an empty list, not an
		// exception.
		assertTrue(WCFAPI.getSubscriptionStatusPacks("{\"110004\": not json").isEmpty());
		assertTrue(WCFAPI.getSubscriptionStatusPacks("{\"110004\":{\"status\":\"ACTIVE\"}}").isEmpty());
		assertTrue(WCFAPI.getSubscriptionStatusPacks(null).isEmpty());
	}

	@Test
	public void offerPacksAndTheirConsistencyWithStatus() {
		// Packs of every offer are flattened, two plus one giving three; the action filter also
		// matches lower-case "provisioned".
		assertEquals(3, WCFAPI.getPacksFromOfferResponse(OFFERS).size());
		assertEquals("110005", WCFAPI.getPacksFromOfferResponse(OFFERS, "provisioned").get(0).getId());
		assertTrue(WCFAPI.isOffersResponseAsPerOffersStatus(STATUS, OFFERS));
		// Turning the ACTIVE action into PURCHASE offers an already active pack for sale, so the
		// response no longer agrees with status.
		assertFalse("an active pack offered for purchase", WCFAPI.isOffersResponseAsPerOffersStatus(STATUS, OFFERS.replace("\"ACTIVE\"", "\"PURCHASE\"")));
		// The reverse check needs each provisioned pack active in status: 110005 is INACTIVE here,
		// becomes ACTIVE after the replace, and is absent from {}.
		assertFalse("a provisioned pack not active", WCFAPI.isOffersStatusAsPerOffersResponse(OFFERS, STATUS));
		assertTrue(WCFAPI.isOffersStatusAsPerOffersResponse(OFFERS, STATUS.replace("INACTIVE", "ACTIVE")));
		assertFalse("a provisioned pack missing from status", WCFAPI.isOffersStatusAsPerOffersResponse(OFFERS, "{}"));
	}

	/**
	 * Gson fills the pojo by its field mapping and ignores JSON keys that match no field.
	 */
	static <T> T solr(String json, Class<T> type) {
		return new Gson().fromJson(json, type);
	}

	@Test
	public void searchMatchForEachDocumentType() {
		SolrSongPojo song = solr("{\"contentId\":\"s1\",\"title\":\"Tum Hi Ho\",\"album\":\"Aashiqui 2\",\"artistSearch\":[\"Arijit Singh\"]}", SolrSongPojo.class);
		SearchMatchPojo byTitle = SolrUtils.getSearchComparisonResult("tum hi", song);
		assertTrue(byTitle.matchResult());
		// A partial query matches the title, and each message names the field that matched
		// followed by its value.
		assertTrue(byTitle.getMessage(), byTitle.getMessage().startsWith("title/album title - "));
		assertEquals("artists Arijit Singh", SolrUtils.getSearchComparisonResult("arijit", song).getMessage());
		assertFalse(SolrUtils.getSearchComparisonResult("zzzzzz", song).matchResult());

		SolrAlbumPojo album = solr("{\"id\":\"a1\",\"title\":\"Aashiqui 2\",\"keyword\":\"love,romance\",\"singer\":[\"Shreya Ghoshal\"]}", SolrAlbumPojo.class);
		// Of the comma-separated keywords, only the matching word romance is named in the message.
		assertEquals("keyword romance", SolrUtils.getSearchComparisonResult("romance", album).getMessage());
		assertTrue(SolrUtils.getSearchComparisonResult("shreya ghoshal", album).getMessage().startsWith("artist/singer/composer/actor"));

		SolrPlaylistPojo playlist = solr("{\"id\":\"p1\",\"title\":\"Party Hits\",\"tags\":[\"dance\"],\"titles\":[\"Kala Chashma\"]}", SolrPlaylistPojo.class);
		assertEquals("songTitles Kala Chashma", SolrUtils.getSearchComparisonResult("kala chashma", playlist).getMessage());
		// A match on a tag keeps the document's type, PLAYLIST.
		assertEquals(ContentType.PLAYLIST, SolrUtils.getSearchComparisonResult("dance", playlist).getContentType());

		SolrArtistPojo artist = solr("{\"artistId\":\"ar1\",\"copytitle\":[\"A R Rahman\",\"AR\"]}", SolrArtistPojo.class);
		SearchMatchPojo noTitle = SolrUtils.getSearchComparisonResult("a r rahman", artist);
		// An artist without a title is matched through its copytitle entries, naming the one that
		// matched.
		assertEquals("copyTitles A R Rahman", noTitle.getMessage());

		SolrDocPojo doc = solr("{\"doc_id\":\"d1\",\"title\":\"Tum Hi Ho\",\"type\":\"song\",\"aliases\":[\"th\",\"tum hi ho song\"]}", SolrDocPojo.class);
		SearchMatchPojo byAlias = SolrUtils.getSearchComparisonResult("tum hi ho", doc);
		assertEquals(ContentType.SONG, byAlias.getContentType());
		// For an autosuggest doc the type comes from its type field, and the message, starting
		// with a space, names the alias that matched.
		assertEquals(" autosuggest doc tum hi ho song", byAlias.getMessage());
	}

	@Test
	public void consolidationOfManyScores() {
		SearchMatchPojo good = new SearchMatchPojo("q", "1", "Good", ContentType.SONG);
		good.setScore(100d);
		good.setMessage("title good");
		SearchMatchPojo bad = new SearchMatchPojo("q", "2", "Bad", ContentType.SONG);
		bad.setScore(33.333);
		SearchMatchConsolidationPojo all = new SearchMatchConsolidationPojo(Arrays.asList(good, bad, good, good, good, good));
		assertEquals(6, all.getTotalResults());
		assertEquals(100d, all.getBestScore(), 0);
		assertEquals("2", all.getWorstMatchId());
		assertEquals(33.33, all.getWorstScore(), 0);
		// Five scores of 100 and one of 33.333 average 533.333 / 6 = 88.89 after rounding to two
		// places, as the worst score rounds to 33.33.
		assertEquals(88.89, all.getAverageScore(), 0);
		assertTrue(all.isAtleastOneMatched());
		// The one low score makes isAllMatched false while the perfect ones keep
		// isAtleastOneMatched true.
		assertFalse(all.isAllMatched());
		assertEquals(5, all.getAllItems().size());
	}

	@Test
	public void searchComparisonRefusesBlankQueryOrUntypedItem() {
		ItemPojo untyped = new ItemPojo();
		ItemPojo typed = new ItemPojo();
		typed.setType("SONG");
		// A blank query, an item without a type and a null item are each refused with an
		// exception.
		assertThrows(Exception.class, () -> SearchAPI.getSearchComparisonResult(" ", typed));
		assertThrows(Exception.class, () -> SearchAPI.getSearchComparisonResult("q", untyped));
		assertThrows(Exception.class, () -> SearchAPI.getSearchComparisonResult("q", null));
	}
}
