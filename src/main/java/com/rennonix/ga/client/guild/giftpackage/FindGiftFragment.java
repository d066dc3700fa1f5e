/*
 * Shows a header of game tabs above a list of gift packages. The data comes first from the
 * service's cached map of game id to packages, then again when requestMyGuildGameGiftPackages
 * answers through GiftDataCallback. asignView rebuilds the tabs from categoryGifts and clicks the
 * selected one; its CategoryTabClickListener receives the tab's icon, label, mark and game id.
 * giftCanlot, requestGiftPackagePrice and fetchGiftPackageWithRedDiamonds each read the
 * GiftPackageViewHolder from the row's tag and hand the result to a callback built with this
 * fragment.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CategoryTabClickListener;
import unnamed.GiftCanlotCallback;
import unnamed.GiftDataCallback;
import unnamed.GiftLotResultCallback;
import unnamed.GiftPackageAdapter;
import unnamed.GiftPackageService;
import unnamed.GiftPackageViewHolder;
import unnamed.GuildGameService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.RedDiamondPriceCallback;
import unnamed.ShowHelpClickListener;
import unnamed.UiHelper;

/**
 * The guild's gift packages by game: one category tab per game, listing the packages of that game
 * that still have serials to fetch or to lot.
 */
public class FindGiftFragment extends BaseFragment {
    /**
     * Parallel lists with one entry per tab, in the order of categoryGifts' keys; asignView clears
     * and refills all three together.
     */
    public List<ImageView> tabIcons = new ArrayList<>();
    public List<TextView> tabLabels = new ArrayList<>();
    public List<ImageView> tabMarks = new ArrayList<>();
    /**
     * The game id of the selected tab; tabChanged tells that the user picked it.
     */
    public int selectedTab;
    public boolean tabChanged;
    /**
     * Maps each game id to that game's packages as the service returned them; null or empty shows
     * the no-data view.
     */
    public Map<Integer, List<GuildGiftPackage>> categoryGifts;
    public List<GuildGiftPackage> giftPackages = new ArrayList<>();
    public GiftPackageAdapter adapter;
    private View rootView;
    private LinearLayout tabContainer;
    private View noDataView;
    private GiftPackageService giftService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftService = ManagerProxy.getManager(GiftPackageService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once and kept in rootView, so later calls return the
        // same view with its tabs and list intact and send no new request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_find_gift, container, false);
            ListView listView = (ListView) rootView.findViewById(R.id.lv_guild_find_gift);
            noDataView = rootView.findViewById(R.id.ll_no_gift);
            View headerView = inflater.inflate(R.layout.item_guild_gift_find_header, null);
            tabContainer = (LinearLayout) headerView.findViewById(R.id.ll_gift_find);
            headerView.findViewById(R.id.rl_apply).setOnClickListener(new ShowHelpClickListener(this));
            listView.addHeaderView(headerView);
            adapter = new GiftPackageAdapter(this);
            listView.setAdapter(adapter);
            categoryGifts = giftService.getMyGuildGameGiftPackages();
            // Cached packages are shown at once when any game has some; the request below runs
            // either way.
            if (categoryGifts != null && categoryGifts.size() > 0) {
                asignView();
            } else {
                noDataShow();
            }
            giftService.requestMyGuildGameGiftPackages(new GiftDataCallback(this, this));
        }
        return rootView;
    }

    /**
     * Rebuilds the tabs from categoryGifts and shows the selected game again, or the first game if
     * the user picked none or it is gone.
     */
    public void asignView() {
        tabContainer.removeAllViews();
        tabIcons.clear();
        tabLabels.clear();
        tabMarks.clear();
        // Example: with keys 12 then 30 and no user pick, 12 is selected. If the user picked 30
        // and 30 is still a key, it stays; if 30 is gone, the first key, 12, is taken. The map
        // must not be empty, or next() throws NoSuchElementException.
        if (!tabChanged || !categoryGifts.containsKey(selectedTab)) {
            selectedTab = categoryGifts.keySet().iterator().next();
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View selectedView = null;
        // Tab order follows the iteration order of the map the service returned.
        for (int gameId : categoryGifts.keySet()) {
            View tabView = inflater.inflate(R.layout.item_guild_gift_category, tabContainer, false);
            ImageView icon = (ImageView) tabView.findViewById(R.id.gift_game_icon);
            TextView label = (TextView) tabView.findViewById(R.id.tv_gift_name);
            ImageView mark = (ImageView) tabView.findViewById(R.id.gift_pointer);
            Game game = ManagerProxy.getManager(GuildGameService.class).getGameInfo(gameId);
            // Without game info, the tab keeps the layout's default icon and label.
            if (game != null) {
                ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(getActivity(), game.gameIcon, icon);
                label.setText(game.gameName);
            }
            tabView.setOnClickListener(new CategoryTabClickListener(this, icon, label, mark, gameId));
            tabIcons.add(icon);
            tabLabels.add(label);
            tabMarks.add(mark);
            tabContainer.addView(tabView);
            if (gameId == selectedTab) {
                selectedView = tabView;
            }
        }
        // selectedTab is a key at this point, so selectedView is found. The click runs the tab's
        // listener to show that game, and tabChanged is saved and restored so this programmatic
        // click never counts as the user's pick.
        boolean changed = tabChanged;
        selectedView.performClick();
        tabChanged = changed;
    }

    /**
     * Keeps the packages that still have serials to fetch or recycled ones to lot.
     */
    public List<GuildGiftPackage> filterData(List<GuildGiftPackage> packages) {
        List<GuildGiftPackage> result = new ArrayList<>();
        if (packages != null) {
            for (GuildGiftPackage pkg : packages) {
                // Example: remainNumber 0 with recycleCount 2 is kept, while both at 0 is dropped.
                // Null input gives an empty list, and the input list is left unchanged.
                if (pkg.remainNumber > 0 || pkg.recycleCount > 0) {
                    result.add(pkg);
                }
            }
        }
        return result;
    }

    public void noDataHide() {
        noDataView.setVisibility(View.GONE);
    }

    public void noDataShow() {
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Lots a serial from the recycled ones of the package in the row view.
     */
    public void giftCanlot(GuildGiftPackage pkg, View view, List<GuildGiftPackage> packages, int position) {
        // The row's tag must be its GiftPackageViewHolder; the progress shows and the button text
        // is cleared while the lot request runs.
        GiftPackageViewHolder holder = (GiftPackageViewHolder) view.getTag();
        holder.progress.setVisibility(View.VISIBLE);
        holder.actionButton.setText("");
        giftService.lotGiftPackage(pkg.giftPackageId, new GiftLotResultCallback(this, this, holder, pkg));
    }

    /**
     * Asks the red diamond price; the callback confirms it with the user before fetching.
     */
    public void requestGiftPackagePrice(GuildGiftPackage pkg, View view, int position) {
        // Gives the same row feedback as giftCanlot. RedDiamondPriceCallback also gets the view
        // and position, which fetchGiftPackageWithRedDiamonds takes.
        GiftPackageViewHolder holder = (GiftPackageViewHolder) view.getTag();
        holder.progress.setVisibility(View.VISIBLE);
        holder.actionButton.setText("");
        giftService.requestGiftPackagePrice(pkg.giftPackageId, new RedDiamondPriceCallback(this, this, holder, pkg, view, position));
    }

    public void fetchGiftPackageWithRedDiamonds(GuildGiftPackage pkg, View view, int diamonds, int position) {
        GiftPackageViewHolder holder = (GiftPackageViewHolder) view.getTag();
        // Shows UiHelper's loading indicator rather than the row progress; diamonds is passed to
        // the service as given.
        UiHelper.showLoading(getActivity());
        giftService.fetchGiftPackageWithRedDiamonds(pkg.giftPackageId, diamonds, new GiftCanlotCallback(this, this, pkg, holder));
    }
}
