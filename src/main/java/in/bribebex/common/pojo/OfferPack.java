package in.bribebex.common.pojo;

/**
 * A pack of an eligible offer and what the subscription service will do with it
 */
public class OfferPack {
	String id;
	String action;

	public String getId() {
		return id;
	}

	public String getAction() {
		return action;
	}

	@Override
	public String toString() {
		return "packId - " + id + ", action - " + action;
	}
}
