/*
 * Exposes a keyword core document through getters only. With private fields and no setters or
 * constructor, values arrive only by reflection or deserialization, and any field left unfilled
 * stays null.
 */
package in.bribebex.common.pojo.solr;

import java.util.List;

/**
 * A document of the keyword (autosuggest) core
 */
public class SolrDocPojo {
	private String doc_id;
	private String title;
	private String type;
	private List<String> aliases;
	private List<String> keywords;

	public String getDoc_id() {
		return doc_id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public List<String> getKeywords() {
		return keywords;
	}
}
