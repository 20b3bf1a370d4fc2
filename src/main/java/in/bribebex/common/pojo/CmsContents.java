/*
 * Builds a lookup from content item id to its type by fetching published content for one or more
 * comma-separated ids and reading every entry in the JSON reply. The constructor splits the id
 * list, calls getContents once per id it keeps, and merges each returned map into contentMap, so
 * later ids overwrite types for repeated item ids. getContents walks the top-level "result" array,
 * then each element's "contents" array, and lets Gson read each entry into this same class just to
 * pick up its id and type fields.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.bribebex.common.api.CMSAPI;

import java.util.HashMap;
import java.util.Map;

public class CmsContents {

	String id;
	String type;
	Map<String, String> contentMap = null;
	private Map<String, CmsContents> responses = new HashMap<String, CmsContents>();

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Answers from the merged map built in the constructor, so it only covers items that came back
	 * from the ids fetched there.
	 */
	public boolean containsItem(String contentId) {
		return contentMap.containsKey(contentId);
	}

	/**
	 * Contents response constructor
	 */
	public CmsContents(String contentId) throws Exception {
		contentMap = new HashMap<String, String>();
		// An input without commas gives a one-element array, so a single id still takes the path
		// through contentIds[0] below.
		String contentIds[] = contentId.split(",");
		int l = contentIds.length;
		String lastId = contentIds[0];
		contentMap.putAll(getContents(contentIds[0]));
		for (int i = 1; i < l; i++) {
			// Each later id is compared, ignoring case, only with the first id, which is never
			// reassigned: for "a,b,A" the third id matches the first and is skipped, while "b" is
			// fetched.
			if (!lastId.equalsIgnoreCase(contentIds[i])) {
				contentMap.putAll(getContents(contentIds[i]));
			}
		}
	}

	private Map<String, String> getContents(String contentId) throws Exception {
		Gson g = new Gson();
		Map<String, String> contentMapLocal = new HashMap<String, String>();
		String jsonLine = CMSAPI.fetchPublishedContent(contentId);
		// The reply must be a JSON object holding a "result" array whose elements each hold a
		// "contents" array; if either key is absent, getAsJsonArray returns null and the following
		// size() call throws.
		JsonElement jelement = new JsonParser().parse(jsonLine);
		JsonObject jobject = jelement.getAsJsonObject();
		JsonArray jarrayMain = jobject.getAsJsonArray("result");
		int jl = jarrayMain.size();
		for (int j = 0; j < jl; j++) {
			jobject = jarrayMain.get(j).getAsJsonObject();
			JsonArray jarray = jobject.getAsJsonArray("contents");
			int l = jarray.size();
			for (int i = 0; i < l; i++) {
				CmsContents cTemp = g.fromJson(jarray.get(i).getAsJsonObject(), CmsContents.class);
				// If an id appears twice in one reply, the put for the later entry replaces the
				// earlier type.
				contentMapLocal.put(cTemp.getId(), cTemp.getType());
			}
		}
		return contentMapLocal;
	}
}
