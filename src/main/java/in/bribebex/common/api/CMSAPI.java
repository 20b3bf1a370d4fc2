/*
 * Fetches published CMS package content for one id by HTTP GET and returns the response body
 * without checking its status.
 */
package in.bribebex.common.api;

import in.bribebex.common.helper.network.RestClient;
import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.NetworkUtils;

public class CMSAPI {

	public static String fetchPublishedContent(String id) throws Exception {
		RestClient response = NetworkUtils
				.get(Constants.CMS_BASE_URL + "/v2/pkg/list?status=PUBLISH_PUBLISHED&id=" + id);
		return response.getResponse();
	}
}
