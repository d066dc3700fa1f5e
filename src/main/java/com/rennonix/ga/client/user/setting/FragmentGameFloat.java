/*
 * Shows a list of installed apps for the game-float feature, framed by optional header rows and a
 * footer that shows a count. The list comes from a background scan (GameFloatScanTask) or from the
 * game service's local-game cache. onCreateView captures the ListView. onViewCreated adds the
 * headers and footer, binds an adapter over appEntries, and starts a scan while that list is
 * empty. onResume configures the optional titleBar, restarts a scan that onPause cancelled, and
 * pushes cached local games into the adapter. The static access methods let code outside the class
 * reach the tag, the entries, the footer text and queryApp.
 */
package com.rennonix.ga.client.user.setting;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SystemHelper;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.GameFloatAppAdapter;
import unnamed.GameFloatDialogClickListener;
import unnamed.GameFloatHelpClickListener;
import unnamed.GameFloatResultCallback;
import unnamed.GameFloatScanCallback;
import unnamed.GameFloatScanTask;
import unnamed.GameFloatSwitchClickListener;
import unnamed.GameFloatVoiceSettingClickListener;
import unnamed.GameService;
import unnamed.GameStarter;
import unnamed.InstalledAppFilter;
import unnamed.ManagerProxy;
import unnamed.UiHelper;
import unnamed.UserSettings;

public class FragmentGameFloat extends BaseFragment {

    /**
     * The same list object is passed to the adapter in onViewCreated and returned by
     * accessAppEntries. Its emptiness decides whether onViewCreated and onResume start a scan.
     */
    private List<AppEntry> appEntries = new ArrayList<AppEntry>();
    public GameFloatAppAdapter adapter;
    public ListView listView;
    /**
     * Set whenever a scan is started. In this class only onPause clears it, so a finished scan
     * still leaves it non-null.
     */
    private GameFloatScanTask loadTask;
    /**
     * Assigned in createFooterView and exposed through accessFooterText so the count can be
     * updated after a scan.
     */
    private TextView footerText;
    public DialogFragment dialog;

    public static String accessTag(FragmentGameFloat fragment) {
        return fragment.tag;
    }

    public static void accessQueryApp(FragmentGameFloat fragment, ApplicationInfo appInfo) {
        fragment.queryApp(appInfo);
    }

    public static List accessAppEntries(FragmentGameFloat fragment) {
        return fragment.appEntries;
    }

    public static TextView accessFooterText(FragmentGameFloat fragment) {
        return fragment.footerText;
    }

    /**
     * Adds the fragment over the activity's content root without a back-stack entry. commit is
     * asynchronous, so the returned fragment has no view yet, but a caller can still call
     * setTitleBar before onResume runs.
     */
    public static FragmentGameFloat showIn(FragmentManager manager) {
        FragmentGameFloat fgm = new FragmentGameFloat();
        FragmentTransaction tx = manager.beginTransaction();
        tx.add(android.R.id.content, fgm);
        tx.commit();
        return fgm;
    }

    /**
     * Optional. When it is null, onResume skips all title and button setup.
     */
    public ConfirmDialog titleBar;

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.global_float_list, null);
        listView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    /**
     * Must run before setAdapter in onViewCreated, because on older platform versions ListView
     * rejects headers or footers added after an adapter is set. Headers appear in the order they
     * are added.
     */
    private void setupHeaderViews() {
        View viewHeaderUse = View.inflate(getActivity(), R.layout.global_float_list_header_use, null);
        View viewRemind = viewHeaderUse.findViewById(R.id.out_remind);
        View viewSettingNotice = viewHeaderUse.findViewById(R.id.how_remind);
        Button btnNotSwitch = (Button) viewHeaderUse.findViewById(R.id.out_not_switch);
        Button btnHowOpen = (Button) viewHeaderUse.findViewById(R.id.how_open);

        UserSettings userSettings = ManagerProxy.getManager(UserSettings.class);
        // Once the float voice has been used, both notices are hidden and the usage header is
        // never added to the list. Only the help header and the select-game label remain.
        if (userSettings.getAlreadyUseFloatVoice()) {
            UiHelper.setGone(viewRemind);
            UiHelper.setGone(viewSettingNotice);
        } else {
            // Only on MIUI is the how-to-enable notice shown alongside the reminder.
            if (SystemHelper.Rom.isMIUI(getActivity())) {
                UiHelper.setVisible(viewSettingNotice);
            } else {
                UiHelper.setGone(viewSettingNotice);
            }
            UiHelper.setVisible(viewRemind);
            // The listener receives both notice views along with the fragment.
            btnNotSwitch.setOnClickListener(new GameFloatSwitchClickListener(this, viewSettingNotice, viewRemind));
            btnHowOpen.setOnClickListener(new GameFloatDialogClickListener(this));
            listView.addHeaderView(viewHeaderUse);
        }

        View viewHeaderHelp = View.inflate(getActivity(), R.layout.global_float_list_header_help, null);
        viewHeaderHelp.findViewById(R.id.global_float_header_help).setOnClickListener(new GameFloatHelpClickListener(this));
        listView.addHeaderView(viewHeaderHelp);

        // Added after both headers, so the footer sits below all app rows.
        listView.addFooterView(createFooterView());
    }

    private View createFooterView() {
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.global_float_list_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.global_float_list_footer_text);
        // Starts with a count of 0 until other code updates it through accessFooterText.
        footerText.setText(getString(R.string.package_start_app_size_data, 0));
        return footerView;
    }

    /**
     * Builds the select-game label in code. It is 45dp tall with 16dp left padding and 4dp bottom
     * padding, and its text is aligned to the bottom edge.
     */
    private TextView createHeaderView() {
        TextView header = new TextView(getActivity());
        header.setHeight(UiHelper.dipToPx(getActivity(), 45.0F));
        header.setPadding(UiHelper.dipToPx(getActivity(), 16.0F), 0, 0, UiHelper.dipToPx(getActivity(), 4.0F));
        header.setGravity(Gravity.BOTTOM);
        header.setBackgroundColor(getResources().getColor(R.color.bg_color));
        header.setTextColor(getResources().getColor(R.color.black_4));
        header.setText(R.string.package_global_float_select_game);
        return header;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupHeaderViews();
        // Resulting header order: the usage header (if added), then the help header, then this
        // label.
        listView.addHeaderView(createHeaderView());
        adapter = new GameFloatAppAdapter(this, getActivity().getLayoutInflater(), appEntries);
        listView.setAdapter(adapter);
        // appEntries belongs to the fragment instance, not the view. A view rebuilt on the same
        // instance that already holds entries reuses them without starting a new scan.
        if (ListUtils.isEmpty(appEntries)) {
            loadTask = new GameFloatScanTask(this, getContext(), new GameFloatScanCallback(this));
            loadTask.execute();
        }
    }

    /**
     * Starts the game for the app's package name. The result callback is given this fragment in
     * both of its arguments.
     */
    private void queryApp(ApplicationInfo appInfo) {
        GameStarter.startGameByPackage(getActivity(), appInfo.packageName,
                new GameFloatResultCallback(this, this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initDefaultButtons runs first, so each resume rebuilds the title and the voice-setting
        // button instead of adding another copy.
        if (titleBar != null) {
            titleBar.initDefaultButtons();
            titleBar.setTitle(getString(R.string.package_mine_global_float_title));
            titleBar.addTextButtonRes(R.string.core_global_float_my_voice_setting, new GameFloatVoiceSettingClickListener(this)
            );
            titleBar.showConfirmButton();
        }
        // Restarts a scan that onPause cancelled while no entries are held yet.
        if (loadTask == null && ListUtils.isEmpty(appEntries)) {
            loadTask = new GameFloatScanTask(this, getContext(), new GameFloatScanCallback(this));
            loadTask.execute();
        }
        // Independent of the scan: when the service holds any local games, they are converted to
        // entries and handed to the adapter on every resume. A failure while building them is only
        // printed, and the list is left as it was.
        GameService gameService = ManagerProxy.getManager(GameService.class);
        List<LocalGame> gameApps = gameService.getLocalGames();
        if (!ListUtils.isEmpty(gameApps)) {
            Log.d(tag, "gameFloat ->localGameCache");
            try {
                List<AppEntry> entries = InstalledAppFilter.buildAppEntries(getActivity().getPackageManager(), gameApps);
                adapter.updateApps(entries);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when no scan was started. A cancelled scan is restarted on resume while the list
        // is still empty.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

}
