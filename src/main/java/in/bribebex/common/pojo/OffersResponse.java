package in.bribebex.common.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * An offer of the eligible offers response, with its packs
 */
public class OffersResponse {
	String id;
	List<OfferPack> packs = new ArrayList<>();

	public List<OfferPack> getPacks() {
		return packs;
	}

	public List<OfferPack> getPacks(String action) {
		List<OfferPack> matching = new ArrayList<>();
		for (OfferPack e : packs) {
			if (e.getAction().equalsIgnoreCase(action))
				matching.add(e);
		}
		return matching;
	}
}
