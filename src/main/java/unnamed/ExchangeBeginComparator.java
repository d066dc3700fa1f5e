package unnamed;

import com.rennonix.ga.model.giftpkg.BaseGift;

import java.util.Comparator;

public class ExchangeBeginComparator implements Comparator {
	final GiftAdapter adapter;

	public ExchangeBeginComparator(GiftAdapter giftAdapter) {
		this.adapter = giftAdapter;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareExchangeBegin((BaseGift) first, (BaseGift) second);
	}

	// Newest exchange begin first.
	public int compareExchangeBegin(BaseGift baseGift, BaseGift baseGift2) {
		// Begins of 100 and 200 give a positive result, so the gift beginning at
		// 200 sorts first.
		return Long.compare(baseGift2.getExchangeBegin(), baseGift.getExchangeBegin());
	}
}
