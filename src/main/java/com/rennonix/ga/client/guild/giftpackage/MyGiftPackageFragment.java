/*
 * Shows my gift serials and first vouchers in one GiftAdapter list. onCreateView builds the view
 * once, shows the service's cached serials followed by its cached vouchers, and calls reload.
 * reload clears gifts and sends both requests at once, each with its own callback given the
 * fragment. The static accessors expose the private lists, adapter and views through a fragment
 * argument. refreshedGifts and moreGifts are separate typed slots for serials and vouchers, while
 * gifts is the merged list showEmptyState gives the adapter.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.giftpkg.BaseGift;
import com.rennonix.ga.model.giftpkg.FirstVoucher;
import com.rennonix.ga.model.giftpkg.GiftSerial;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftAdapter;
import unnamed.GiftPackageService;
import unnamed.ManagerProxy;
import unnamed.MyGiftPackageCallback;
import unnamed.MyGiftPackageLoadMoreCallback;
import unnamed.RefreshClickListener3;

/**
 * My gift serials and first vouchers in one list. Both are asked for together; a failed answer
 * shows the retry row.
 */
public class MyGiftPackageFragment extends BaseFragment {
    /**
     * Public footer row, shown only through setHasMore or hidden by showEmptyState.
     */
    public View loadMoreView;
    private View rootView;
    private View loadingView;
    private View emptyHintView;
    private GiftAdapter adapter;
    /**
     * The merged list; reload clears it and showEmptyState hands it to the adapter.
     */
    private List<BaseGift> gifts = new ArrayList<>();
    /**
     * Null until setRefreshedGifts assigns it.
     */
    private List<GiftSerial> refreshedGifts;
    /**
     * Null until setMoreGifts assigns it.
     */
    private List<FirstVoucher> moreGifts;
    private GiftPackageService giftService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftService = ManagerProxy.getManager(GiftPackageService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping rootView means a returning fragment gets the same view, and the adapter and
        // first requests are created only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_gift_package, container, false);
            ListView listView = (ListView) rootView.findViewById(R.id.my_gift_package_lv);
            loadingView = rootView.findViewById(R.id.loading_container);
            emptyHintView = rootView.findViewById(R.id.ll_no_gift);
            // Inflated without a parent because it is attached as the list footer.
            loadMoreView = inflater.inflate(R.layout.item_gift_load_more, null);
            loadMoreView.setOnClickListener(new RefreshClickListener3(this));
            // The footer is added before setAdapter, which older Android versions require.
            listView.addFooterView(loadMoreView);
            adapter = new GiftAdapter(getActivity());
            listView.setAdapter(adapter);
            // A new list, not gifts: serials first, then vouchers, copied from the cache.
            List<BaseGift> cached = new ArrayList<>();
            cached.addAll(giftService.getMyGiftSerials());
            cached.addAll(giftService.getMyFirstVoucher());
            adapter.setGifts(cached);
            // The retry row stays hidden until setHasMore(true).
            loadMoreView.setVisibility(View.GONE);
            // The loading view is turned on here; setLoading(false) turns it off.
            setLoading(true);
            reload(this);
        }
        return rootView;
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * More to load means the last request failed: the retry row shows.
     */
    public void setHasMore(boolean hasMore) {
        loadMoreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Static and taking the fragment, so the callbacks can call it too. Both requests go out at
     * once, and their answers may arrive in either order. It does not touch the loading view.
     */
    public static void reload(MyGiftPackageFragment fragment) {
        fragment.gifts.clear();
        fragment.emptyHintView.setVisibility(View.GONE);
        // MyGiftPackageCallback serves the serial request.
        fragment.giftService.requestMyGiftSerials(new MyGiftPackageCallback(fragment, fragment));
        // MyGiftPackageLoadMoreCallback serves the voucher request.
        fragment.giftService.requestMyFirstVoucher(new MyGiftPackageLoadMoreCallback(fragment, fragment));
    }

    /**
     * Gives the adapter the gifts list, which is empty when nothing was added after reload, then
     * hides the retry row and shows the empty hint.
     */
    public static void showEmptyState(MyGiftPackageFragment fragment) {
        fragment.adapter.setGifts(fragment.gifts);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadMoreView.setVisibility(View.GONE);
        fragment.emptyHintView.setVisibility(View.VISIBLE);
    }

    public static List<BaseGift> getGifts(MyGiftPackageFragment fragment) {
        return fragment.gifts;
    }

    public static GiftAdapter getAdapter(MyGiftPackageFragment fragment) {
        return fragment.adapter;
    }

    public static View getLoadMoreView(MyGiftPackageFragment fragment) {
        return fragment.loadMoreView;
    }

    public static View getEmptyHintView(MyGiftPackageFragment fragment) {
        return fragment.emptyHintView;
    }

    public static List<GiftSerial> getRefreshedGifts(MyGiftPackageFragment fragment) {
        return fragment.refreshedGifts;
    }

    public static void setRefreshedGifts(MyGiftPackageFragment fragment, List<GiftSerial> gifts) {
        fragment.refreshedGifts = gifts;
    }

    public static List<FirstVoucher> getMoreGifts(MyGiftPackageFragment fragment) {
        return fragment.moreGifts;
    }

    public static void setMoreGifts(MyGiftPackageFragment fragment, List<FirstVoucher> gifts) {
        fragment.moreGifts = gifts;
    }
}
