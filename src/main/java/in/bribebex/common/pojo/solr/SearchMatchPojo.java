/*
 * Pairs a search string with one result's id, title and content type, then carries a score and a
 * message set afterwards. matchResult compares that score with
 * Constants.STRING_MATCH_ACCEPTABLE_VALUE.
 */
package in.bribebex.common.pojo.solr;

import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Constants.ContentType;

/**
 * How well a search result matches the search string, with what matched
 */
public class SearchMatchPojo {
	String searchString;
	String itemId;
	String title;
	ContentType contentType;
	/**
	 * Starts at 0, so matchResult is false until setScore runs.
	 */
	Double score = 0d;
	String message;

	public SearchMatchPojo(String searchString, String itemId, String title, ContentType contentType) {
		this.searchString = searchString;
		this.itemId = itemId;
		this.title = title;
		this.contentType = contentType;
	}

	public boolean matchResult() {
		// A score of 80.0 matches and 79.9 does not; a null score set through setScore makes the
		// unboxing here throw NullPointerException.
		return score >= Constants.STRING_MATCH_ACCEPTABLE_VALUE;
	}

	public String getSearchString() {
		return searchString;
	}

	public String getItemId() {
		return itemId;
	}

	public String getTitle() {
		return title;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public Double getScore() {
		return score;
	}

	public void setScore(Double score) {
		this.score = score;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
