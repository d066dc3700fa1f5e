/*
 * Float voice settings fragment. A list header holds a volume seek bar, bubble and auto-play
 * checkboxes and a help row, with game apps listed below and a footer showing their count.
 * onResume first fills the list from cached local games, then clears appList and starts
 * FloatVoiceSettingScanTask, whose callback receives the results; onPause cancels the task. The
 * seek bar is re-read from VoiceManager on resume and by the stream-type and volume listeners
 * registered in addEvents. The static helpers give the listener and task classes access to appList
 * and to the volume sync.
 */
package com.rennonix.ga.client.user.setting;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.service.voice.IVoiceSettingEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppListAdapter;
import unnamed.ConfirmDialog;
import unnamed.FloatVoiceSettingCheckedListener;
import unnamed.FloatVoiceSettingClickListener;
import unnamed.FloatVoiceSettingEmptyClickListener;
import unnamed.FloatVoiceSettingHelpClickListener;
import unnamed.FloatVoiceSettingItemClickListener;
import unnamed.FloatVoiceSettingScanCallback;
import unnamed.FloatVoiceSettingScanTask;
import unnamed.FloatVoiceStreamTypeChangeListener;
import unnamed.FloatVoiceVolumeChangeListener;
import unnamed.FloatVoiceVolumeSeekBarListener;
import unnamed.GameService;
import unnamed.InstalledAppFilter;
import unnamed.ManagerProxy;
import unnamed.UserSettings;
import unnamed.VoiceManager;

public class FgmFloatVoiceSetting extends BaseFragment {

    public AppListAdapter adapter;
    public ListView listView;
    /**
     * This same list instance is given to the adapter in onViewCreated and is cleared before each
     * scan.
     */
    private List<AppEntry> appList = new ArrayList<>();
    public TextView localGameCountText;
    private ConfirmDialog titleBar;
    public CheckBox bubbleCheckBox;
    public CheckBox autoPlayCheckBox;
    public UserSettings userSettings;

    private CompoundButton.OnCheckedChangeListener checkedListener = new FloatVoiceSettingCheckedListener(this);
    private View.OnClickListener clickListener = new FloatVoiceSettingClickListener(this);

    View bubbleRow;
    View autoPlayRow;

    /**
     * For the scan task and callback: the list handed to the adapter.
     */
    public static List<AppEntry> getAppList(FgmFloatVoiceSetting fragment) {
        // Returns the field itself, not a copy, so the scan task's additions land in the list the
        // adapter was built with.
        return fragment.appList;
    }

    /**
     * For the volume listeners: re-reads the float window volume into the seek bar.
     */
    public static void refreshVolume(FgmFloatVoiceSetting fragment) {
        fragment.syncVolumeSeekBar();
    }

    public static FgmFloatVoiceSetting showIn(FragmentManager fm) {
        FragmentTransaction ts = fm.beginTransaction();
        FgmFloatVoiceSetting fragment = new FgmFloatVoiceSetting();
        // Replaces the content and pushes a back-stack entry named after the class, so back pops
        // this fragment instead of leaving the host.
        ts.replace(android.R.id.content, fragment, FgmFloatVoiceSetting.class.getSimpleName());
        ts.addToBackStack(FgmFloatVoiceSetting.class.getSimpleName());
        ts.commit();
        return fragment;
    }

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * 监听悬浮窗音频流类型变化
     */
    private IVoiceSettingEvent.FloatWindowStreamTypeChangeEvent streamTypeListener = new FloatVoiceStreamTypeChangeListener(this);

    /**
     * 监听悬浮窗音量变化
     */
    private IVoiceSettingEvent.FloatWindowVolumeChange volumeListener = new FloatVoiceVolumeChangeListener(this);

    SeekBar seekBar;
    FloatVoiceSettingScanTask loadTask;

    private View createFooterView() {
        // Inflated with no parent, so the root layout params are not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.lv_footview_groupcontact, null);
        localGameCountText = (TextView) view.findViewById(R.id.temp_group_number);
        // The count starts at 0 until onResume fills it from the cached games.
        localGameCountText.setText(getString(R.string.local_game_count, 0));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so that onViewCreated can seed the checkboxes from it.
        userSettings = ManagerProxy.getManager(UserSettings.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_floatvoice, null);
        View header = inflater.inflate(R.layout.lv_header_float_voice_setting, null);

        listView = (ListView) view.findViewById(R.id.lv_game_list);
        header.findViewById(R.id.rl_float_go_setting).setOnClickListener(new FloatVoiceSettingHelpClickListener(this));

        seekBar = (SeekBar) header.findViewById(R.id.sb_ctrl_volume);
        bubbleCheckBox = (CheckBox) header.findViewById(R.id.cb_float_bubble);
        autoPlayCheckBox = (CheckBox) header.findViewById(R.id.cb_float_auto_play);
        bubbleRow = header.findViewById(R.id.rl_float_news_bubble);
        autoPlayRow = header.findViewById(R.id.rl_float_voice_auto_play);
        bubbleRow.setOnClickListener(clickListener);
        autoPlayRow.setOnClickListener(clickListener);

        listView.setOnItemClickListener(new FloatVoiceSettingItemClickListener(this));

        // The header and footer are added here, before onViewCreated sets the adapter, since older
        // ListView versions throw when addHeaderView follows setAdapter.
        listView.addHeaderView(header);
        listView.addFooterView(createFooterView());
        return view;
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Both handlers are registered with this fragment as their source;
        // willRemoveEventSourceOnPause returning true opts into removing them on pause.
        EventCenter.addHandlerWithSource(this, streamTypeListener);
        EventCenter.addHandlerWithSource(this, volumeListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The checkboxes are seeded before their listener is attached, so the stored values are
        // not written back.
        bubbleCheckBox.setChecked(userSettings.isShowFloatBubble());
        autoPlayCheckBox.setChecked(userSettings.isVoiceMessageAutoPlay());

        bubbleCheckBox.setOnCheckedChangeListener(checkedListener);
        autoPlayCheckBox.setOnCheckedChangeListener(checkedListener);

        seekBar.setOnClickListener(new FloatVoiceSettingEmptyClickListener(this));
        seekBar.setOnSeekBarChangeListener(new FloatVoiceVolumeSeekBarListener(this));

        adapter = new AppListAdapter(getActivity(), appList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (titleBar != null) {
            titleBar.setTitleRes(R.string.float_voice_setting_title);
            titleBar.hideConfirmButton();
        }

        // Cached games give an immediate list that the scan can later replace; a null or empty
        // cache skips this and leaves the count unchanged.
        List<LocalGame> localGameCaches = ManagerProxy.getManager(GameService.class).getLocalGames();
        if (!ListUtils.isEmpty(localGameCaches)) {
            Log.d(tag, "gameFloat setting->localGameCache");
            List<AppEntry> entries = InstalledAppFilter.buildAppEntries(getActivity().getPackageManager(), localGameCaches);
            // The count shown is the number of built entries, not the number of cached games.
            localGameCountText.setText(getString(R.string.local_game_count, entries.size()));
            adapter.setApps(entries);
        }

        // Clearing first stops results from piling up across resumes.
        appList.clear();
        loadTask = new FloatVoiceSettingScanTask(this, getContext(), new FloatVoiceSettingScanCallback(this));
        loadTask.execute();

        syncVolumeSeekBar();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (loadTask != null) {
            // Cancelling with interrupt stops the scan result from reaching the fragment after it
            // is paused.
            loadTask.cancel(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void syncVolumeSeekBar() {
        VoiceManager voiceManager = ManagerProxy.getManager(VoiceManager.class);
        // The max is set before the progress, because setProgress clamps to the current max and
        // would cut off a value above the old one.
        seekBar.setMax(voiceManager.getVoiceMaxVolumeFloatWindow());
        seekBar.setProgress(voiceManager.getVoiceVolumeFloatWindow());
    }

}
