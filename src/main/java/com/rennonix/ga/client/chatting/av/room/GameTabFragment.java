/*
 * Shows one page of up to 8 local games in a grid, choosing the page from the tab argument.
 * onCreateView builds the full entry list from GameService's local games, and onViewCreated hands
 * the adapter the slice for this tab. A tapped entry reaches handleEntryClick through the item
 * listener, which either shows an install tip dialog or starts the game through GameService. The
 * static methods at the end let the listener classes reach the private methods.
 */
package com.rennonix.ga.client.chatting.av.room;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameAppAdapter;
import unnamed.GameHelpDialogListener;
import unnamed.GameInstallDialogListener;
import unnamed.GameItemClickListener;
import unnamed.InstalledAppFilter;
import unnamed.GameService;
import unnamed.GameTabResultCallback;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

public class GameTabFragment extends BaseFragment {

  /**
   * Read from the tab argument in onCreate; onViewCreated uses it to pick the page.
   */
  public int tabIndex;
  private GridView gridView;
  private GameAppAdapter adapter;
  /**
   * Stays empty when there are no local games, so the grid shows its empty view.
   */
  private List<AppEntry> appEntries = new ArrayList<>();

  AdapterView.OnItemClickListener itemClickListener = new GameItemClickListener(this);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tabIndex = getArguments().getInt("tab");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View root = inflater.inflate(R.layout.game_tab_fragment, container, false);
    gridView = (GridView) root.findViewById(R.id.grid_view);
    adapter = new GameAppAdapter(this, null);
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(itemClickListener);
    View emptyView = root.findViewById(R.id.empty_view);
    // Shown whenever the adapter has no entries, as on a tab past the last game.
    gridView.setEmptyView(emptyView);

    // Must run before onViewCreated, which slices the list loaded here.
    loadLocalGames();
    return root;
  }

  private void loadLocalGames() {
    List<LocalGame> localGames = ManagerProxy.getManager(GameService.class).getLocalGames();
    if (!ListUtils.isEmpty(localGames)) {
      appEntries = InstalledAppFilter.buildAppEntries(getActivity().getPackageManager(), localGames);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    List<AppEntry> tempApps = new ArrayList<>();
    // each tab shows a page of 8 entries
    int start = tabIndex * 8;
    // Covers indexes start to end inclusive: tab 1 with 11 entries gives start 8 and end 15, and
    // adds entries 8, 9 and 10; a tab past the end adds none.
    int end = (tabIndex + 1) * 8 - 1;
    while (start < appEntries.size() && start <= end) {
      tempApps.add(appEntries.get(start++));
    }
    adapter.setApps(tempApps);
  }

  // --------------------
  // -- View callbacks --
  // --------------------

  private void handleEntryClick(final AppEntry entry) {
    // A null entry is ignored.
    if (entry != null) {
      // When the preference says the tip should show, a dialog appears instead of launching; its
      // negative button's listener gets the entry and its positive button's listener only the
      // dialog.
      if (TeamVoiceGuidePrefs.shouldShowTeamVoiceFloatDialog()) {
        final AlertDialogFragment dialog = AlertDialogFragment.createWithFlags("", getString(R.string.game_install_tip), true, true);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setNegativeOverride(getString(R.string.cancel));
        dialog.setNegativeClickListener(new GameInstallDialogListener(this, dialog, entry));
        dialog.setPositiveOverride(getString(R.string.game_install_got_it));
        dialog.setPositiveClickListener(new GameHelpDialogListener(this, dialog));

        dialog.show(getFragmentManager(), "");
      } else {
        // Without the tip the game starts at once from the entry's application info.
        startGame2(entry.info);
      }
    }
  }

  private void startGame2(ApplicationInfo appInfo) {
    // The result callback receives this fragment both as its context and as its target.
    ManagerProxy.getManager(GameService.class).startGame(appInfo.packageName, new GameTabResultCallback(this, this));
  }

  public static void handleEntryClickOf(GameTabFragment fragment, AppEntry entry) { fragment.handleEntryClick(entry); }

  public static void startGameOf(GameTabFragment fragment, ApplicationInfo appInfo) { fragment.startGame2(appInfo); }

}
