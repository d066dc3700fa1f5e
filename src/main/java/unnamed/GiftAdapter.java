/*
 * Backs the list of the user's gifts, keeping its own copy sorted with the newest exchange begin
 * first and building each row through GiftViewFactory. Two row types let the list recycle voucher
 * rows and package rows separately.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rennonix.ga.model.giftpkg.BaseGift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftAdapter extends BaseAdapter {
    private Context context;
    private List<BaseGift> gifts;

    public GiftAdapter(Context context) {
        this.context = context;
        this.gifts = new ArrayList();
    }

    public void setGifts(List<BaseGift> newGifts) {
        // A null list keeps the current gifts, but the copy is still re-sorted, so passing null
        // only reorders.
        if (newGifts != null) {
            this.gifts.clear();
            this.gifts.addAll(newGifts);
        }
        Collections.sort(this.gifts, new ExchangeBeginComparator(this));
    }

    @Override
    public int getCount() {
        return this.gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    public BaseGift getGift(int position) {
        return this.gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they can change after every re-sort.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        GiftType type;
        BaseGift gift = this.gifts.get(position);
        // gift type 1 uses the voucher row
        if (gift.getGiftType() == 1) {
            type = GiftType.FIRST_VOUCHER;
        } else {
            type = GiftType.GIFT_PACKAGE;
        }
        // Type 1 yields 0 and any other type yields 1, both below the count of 2 that
        // getViewTypeCount reports.
        return type.getValue();
    }

    @Override
    public int getViewTypeCount() {
        return GiftType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return GiftViewFactory.create(parent.getContext(), convertView, getGift(position)).getView();
    }
}
