package in.bribebex.common.pojo;

/**
 * The subscribe pack answer of the music back end
 */
public class SubscribePackPojo {
	String productId;
	String chargingUrl;

	/**
	 * The tests expect the pack id that was asked for, such as 110004.
	 */
	public String getProductId() {
		return productId;
	}
}
