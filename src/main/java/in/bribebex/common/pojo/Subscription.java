package in.bribebex.common.pojo;

import java.util.List;

/**
 * Plain holder. Nothing here checks the fields or ties them to each other.
 */
public class Subscription {
	/**
	 * This is boxed, so it stays null until set, while the long fields start at 0.
	 */
	private Boolean isSubscribed;
	private long productId;
	private long offerTS;
	/**
	 * Typed Object, so any value is accepted. Callers must check its type before casting.
	 */
	private Object eligibleOfferProductId;
	private long lastUpdatedTS;
	private List<Long> recommendedProductId = null;
	private long expireTS;

	public long getExpireTS() {
		return expireTS;
	}

	public void setExpireTS(long expireTS) {
		this.expireTS = expireTS;
	}

	/**
	 * 
	 * @return The isSubscribed
	 */
	public Boolean getIsSubscribed() {
		return isSubscribed;
	}

	/**
	 * 
	 * @param isSubscribed
	 *            The isSubscribed
	 */
	public void setIsSubscribed(Boolean isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	/**
	 * 
	 * @return The productId
	 */
	public long getProductId() {
		return productId;
	}

	/**
	 * 
	 * @param productId
	 *            The productId
	 */
	public void setProductId(long productId) {
		this.productId = productId;
	}

	/**
	 * 
	 * @return The offerTS
	 */
	public long getOfferTS() {
		return offerTS;
	}

	/**
	 * 
	 * @param offerTS
	 *            The offerTS
	 */
	public void setOfferTS(long offerTS) {
		this.offerTS = offerTS;
	}

	/**
	 * 
	 * @return The eligibleOfferProductId
	 */
	public Object getEligibleOfferProductId() {
		return eligibleOfferProductId;
	}

	/**
	 * 
	 * @param eligibleOfferProductId
	 *            The eligibleOfferProductId
	 */
	public void setEligibleOfferProductId(Object eligibleOfferProductId) {
		this.eligibleOfferProductId = eligibleOfferProductId;
	}

	/**
	 * 
	 * @return The lastUpdatedTS
	 */
	public long getLastUpdatedTS() {
		return lastUpdatedTS;
	}

	/**
	 * 
	 * @param lastUpdatedTS
	 *            The lastUpdatedTS
	 */
	public void setLastUpdatedTS(long lastUpdatedTS) {
		this.lastUpdatedTS = lastUpdatedTS;
	}

	/**
	 * 
	 * @return The recommendedProductId
	 */
	public List<Long> getRecommendedProductId() {
		return recommendedProductId;
	}

	/**
	 * 
	 * @param recommendedProductId
	 *            The recommendedProductId
	 */
	public void setRecommendedProductId(List<Long> recommendedProductId) {
		// The list is stored as given, not copied, so later changes to that list show here.
		this.recommendedProductId = recommendedProductId;
	}

}
