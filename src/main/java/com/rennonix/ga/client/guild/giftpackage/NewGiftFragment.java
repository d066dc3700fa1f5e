/*
 * Lists the guild's gift packages in a pull-to-refresh list with a help header, through a
 * GiftPackageAdapter2. onCreateView builds the view once, shows the service's cached list through
 * loadData and requests a fresh one through requestData; RefreshListener is given the fragment for
 * pull-down. A lot starts in giftCanlot, and a paid fetch runs from requestGiftPackagePrice to
 * fetchGiftPackageWithRedDiamonds. The first two put the row's GiftPackageViewHolder3 into a busy
 * state before the request. isFastDoubleClick is a static guard that GiftDetailActivity also
 * calls.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.List;

import unnamed.GiftCanlotCallback2;
import unnamed.GiftHelpClickListener;
import unnamed.GiftLotCallback2;
import unnamed.GiftPackageAdapter2;
import unnamed.GiftPackageService;
import unnamed.GiftPackageViewHolder3;
import unnamed.ManagerProxy;
import unnamed.NewGiftCallback;
import unnamed.RedDiamondFetchCallback;
import unnamed.RefreshListener;
import unnamed.UiHelper;

/**
 * The guild's gift packages. A package with serials left is fetched for red diamonds after the
 * price is confirmed; one with only recycled serials left is lotted.
 */
public class NewGiftFragment extends BaseFragment {
    /**
     * Static, so one click window is shared by every fragment instance and by GiftDetailActivity;
     * it starts at 0.
     */
    private static long lastClickTime;

    public PullToRefreshListView refreshView;
    public List<GuildGiftPackage> gifts;
    public int page;
    private View rootView;
    private View headerView;
    private View noDataView;
    private GiftPackageAdapter2 adapter;
    private GiftPackageService giftService;

    /**
     * True for a click within 500 ms of the last one that passed.
     */
    public static boolean isFastDoubleClick() {
        // elapsedRealtime counts from boot, so changes to the wall clock do not move the window.
        long time = SystemClock.elapsedRealtime();
        // Example: the last passing click was at 10000 ms. A click at 10300 returns true and
        // leaves lastClickTime at 10000. A click at 10600 returns false and moves it to 10600.
        // Blocked clicks never extend the window.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftService = ManagerProxy.getManager(GiftPackageService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once; a later onCreateView returns the same view without sending another request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_new_gift, container, false);
            refreshView = (PullToRefreshListView) rootView.findViewById(R.id.lv_guild_new_gift);
            noDataView = rootView.findViewById(R.id.ll_no_gift);
            headerView = inflater.inflate(R.layout.item_guild_gift_header, null);
            headerView.setOnClickListener(new GiftHelpClickListener(this));
            ListView listView = refreshView.getRefreshableView();
            // The header is added before setAdapter, which older Android versions require.
            listView.addHeaderView(headerView);
            adapter = new GiftPackageAdapter2(this);
            listView.setAdapter(adapter);
            refreshView.setOnRefreshListener(new RefreshListener(this));
            // Whatever list the service has cached is used as is, before the request answers.
            gifts = giftService.getMyGuildGiftPackageList();
            loadData();
            requestData();
        }
        return rootView;
    }

    /**
     * Called from onCreateView; NewGiftCallback receives the answer with the fragment.
     */
    public void requestData() {
        giftService.requestMyGuildGiftPackageList(new NewGiftCallback(this, this));
    }

    /**
     * Hands the current gifts field to the adapter, so it has to run again after gifts is
     * replaced.
     */
    public void loadData() {
        adapter.setPackages(gifts);
    }

    public void headerViewIsShow() {
        headerView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    /**
     * Only shows the empty view; headerViewIsShow hides it again.
     */
    public void noDataVisible() {
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Lots a serial from the recycled ones of the package in the row view.
     */
    public void giftCanlot(GuildGiftPackage giftPackage, View view, int position) {
        // Relies on the row view's tag being a GiftPackageViewHolder3; any other tag throws
        // ClassCastException.
        GiftPackageViewHolder3 holder = (GiftPackageViewHolder3) view.getTag();
        holder.progress.setVisibility(View.VISIBLE);
        // The button text is cleared while the progress shows in the row.
        holder.actionButton.setText("");
        giftService.lotGiftPackage(giftPackage.giftPackageId, new GiftLotCallback2(this, this, holder, giftPackage));
    }

    /**
     * Asks the red diamond price; the callback confirms it with the user before fetching.
     */
    public void requestGiftPackagePrice(GuildGiftPackage giftPackage, View view, int position) {
        GiftPackageViewHolder3 holder = (GiftPackageViewHolder3) view.getTag();
        holder.progress.setVisibility(View.VISIBLE);
        holder.actionButton.setText("");
        // The callback keeps the holder, view and position so the fetch step can run on the same
        // row after the price is confirmed.
        giftService.requestGiftPackagePrice(giftPackage.giftPackageId, new RedDiamondFetchCallback(this, this, holder, giftPackage, view, position));
    }

    /**
     * diamonds is the amount from the price answer, and it goes to the service with the package
     * id.
     */
    public void fetchGiftPackageWithRedDiamonds(GuildGiftPackage giftPackage, View view, int diamonds, int position) {
        GiftPackageViewHolder3 holder = (GiftPackageViewHolder3) view.getTag();
        // The loading UI is shown on the host activity before the paid fetch goes out.
        UiHelper.showLoading(getActivity());
        giftService.fetchGiftPackageWithRedDiamonds(giftPackage.giftPackageId, diamonds, new GiftCanlotCallback2(this, this, giftPackage, holder));
    }
}
