/*
 * Guild overview card for daily check-in: total check-ins, the user's own check-in or
 * supplementary check-in control, and the top check-in list. On every resume it reads
 * GuildDetailInfo from GuildService for the guild id in the arguments and fills these views; if
 * the info is null the views are left as they are. One shared click listener serves the entry
 * area, the check-in button and the supplementary count. checkIn2 and showSupplementDialog start
 * the two actions, each with a callback built with this fragment. Static accessors at the end give
 * outside classes the private views and methods.
 */
package com.rennonix.ga.client.guild.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.guild.GuildSupplableCheckInFragment;
import com.rennonix.ga.client.widget.base.VHLinearLayout;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.CheckInInfoChangeListener;
import unnamed.CheckInErrorCallback;
import unnamed.CheckInClickListener;
import unnamed.CheckInResultCallback;
import unnamed.CheckInAdapter;
import unnamed.BaseResultHandler;
import unnamed.ManagerProxy;
import unnamed.GuildService;

public class CheckInOverViewFragment extends BaseFragment {
    public static CheckInOverViewFragment newInstance(long guildId) {
        CheckInOverViewFragment fragment = new CheckInOverViewFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        fragment.setArguments(args);

        return fragment;
    }

    private View emptyTopView;
    private View topListHeader;
    private View checkInEntryView;
    private TextView checkInCountView;

    private VHLinearLayout topCheckinView;
    private TextView checkInActionView;
    private TextView supplementCountView;
    private GuildSupplableCheckInFragment supplementDialog;

    /**
     * Read from the arguments in onCreate, defaulting to 0; the supplementary dialog uses it,
     * while loadGuildInfo reads the arguments again.
     */
    private long guildId = 0;
    /**
     * Starts with no items; updateTopCheckinList fills it when the guild info has a non-empty top
     * list.
     */
    private CheckInAdapter topCheckinAdapter = new CheckInAdapter(this, null);
    private View rootView = null;
    /**
     * Registered in addEvents; willRemoveEventSourceOnPause returns true.
     */
    private IGuildEvent.GuildCheckinEvent checkinEventHandler = new CheckInInfoChangeListener(this);
    /**
     * Attached to each supplementary dialog right after it is shown.
     */
    private BaseResultHandler supplementListener = new CheckInErrorCallback(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guildId = getArguments().getLong("com.rennonix.ga.extra.guildID", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips loading if the fragment is not attached to an activity.
        if (isAdded()) {
            loadGuildInfo(getArguments().getLong("com.rennonix.ga.extra.guildID", 0));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are looked up and listeners set only on the first inflation; later calls return
        // the same rootView, so the view fields stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.guild_checkin_display, container, false);
            emptyTopView = rootView.findViewById(R.id.left_content);
            checkInEntryView = rootView.findViewById(R.id.guild_sign_in_layout);
            checkInCountView = (TextView) rootView.findViewById(R.id.guild_sign_in_sum_text_textview);
            //点击区域为整个区域
            checkInEntryView.setOnClickListener(clickListener);

            topListHeader = rootView.findViewById(R.id.top_list_head_layout);

            topCheckinView = (VHLinearLayout) rootView.findViewById(R.id.guild_sign_in_list);
            topCheckinView.setAdapter(topCheckinAdapter);
            checkInActionView = (TextView) rootView.findViewById(R.id.check_in);
            supplementCountView = (TextView) rootView.findViewById(R.id.supplement_count);
            checkInActionView.setOnClickListener(clickListener);
            supplementCountView.setOnClickListener(clickListener);
        }
        return rootView;
    }

    private void updateCheckInState(int supplementCheckInDays, int checkinDaysCount) {
        // 有可补签数量时，显示补签数量
        if (supplementCheckInDays > 0) {
            supplementCountView.setVisibility(View.VISIBLE);
            checkInActionView.setVisibility(View.GONE);
            supplementCountView.setText(getString(R.string.guild_main_checkin_supplement_count, supplementCheckInDays));
        }

        // 没有可补签数量时，显示签到操作按钮
        else {
            supplementCountView.setVisibility(View.GONE);
            checkInActionView.setVisibility(View.VISIBLE);
            // Zero check-in days gives an enabled yellow-green check-in button; 5 days gives a
            // disabled gray button showing that count.
            if (checkinDaysCount == 0) {
                checkInActionView.setText(getString(R.string.guild_main_checkin_button));
                checkInActionView.setTextColor(getResources().getColor(R.color.white));
                checkInActionView.setBackgroundResource(R.drawable.ga_selector_yellow_green_pressed);
                checkInActionView.setEnabled(true);
            } else {
                checkInActionView.setText(getString(R.string.guild_main_checkined_count, checkinDaysCount));
                checkInActionView.setTextColor(getResources().getColor(R.color.text_smokegray));
                checkInActionView.setBackgroundResource(R.drawable.ga_xml_rect_conner_smokewhite_gray_background);
                checkInActionView.setEnabled(false);
            }
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, checkinEventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void loadGuildInfo(long gid) {
        GuildDetailInfo info = ManagerProxy.getManager(GuildService.class).getGuildInfo(gid);
        // With null info the views keep what they showed before and only a warning is logged.
        if (info != null) {
            checkInCountView.setText(getString(R.string.guild_main_checkin_count_fmt, info.checkInCount));
            updateSupplementState(info);
            updateTopCheckinList(info);
        } else {
            Log.w(tag, "null guild info, skip set content view.");
        }
    }

    private void updateSupplementState(GuildDetailInfo info) {
        updateCheckInState(info.supplementCheckInDays, info.myCheckinDays);
    }

    private void updateTopCheckinList(GuildDetailInfo info) {
        if (info != null) {
            // An empty top list hides the total count as well, not just the list and its header.
            if (info.topCheckinList.size() > 0) {
                topCheckinAdapter.setItems(info.topCheckinList);
                topCheckinView.setVisibility(View.VISIBLE);
                topListHeader.setVisibility(View.VISIBLE);
                emptyTopView.setVisibility(View.GONE);
                checkInCountView.setVisibility(View.VISIBLE);
            } else {
                topCheckinView.setVisibility(View.GONE);
                topListHeader.setVisibility(View.GONE);
                checkInCountView.setVisibility(View.GONE);
                emptyTopView.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e(tag, "null guild info of "
                    + getArguments().getLong("com.rennonix.ga.extra.guildID", 0)
                    + ", skip setup check in top 10.");
        }
    }

    private void showSupplementDialog() {
        // Skipped while paused; any earlier dialog is dismissed first, so only one is open, and
        // the callback is set after show.
        if (!isPaused()) {
            if (supplementDialog != null) {
                supplementDialog.dismiss();
            }
            supplementDialog = GuildSupplableCheckInFragment.newInstance(guildId);
            supplementDialog.show(getActivity().getSupportFragmentManager(), supplementDialog.getClass().getSimpleName());
            supplementDialog.setCallback(supplementListener);
        }
    }

    /**
     * Shared by the entry area, the check-in button and the supplementary count, the same views
     * the static getters return.
     */
    View.OnClickListener clickListener = new CheckInClickListener(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 执行签到操作。
     */
    public void checkIn2() {
        // The result is handled by CheckInResultCallback, which is built with this fragment.
        ManagerProxy.getManager(GuildService.class).checkIn(new CheckInResultCallback(this, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static accessors for the listener and callback classes that live outside this class.
     */
    public static void loadCheckinInfo(CheckInOverViewFragment fragment, long guildId) {
        // Each accessor forwards to a private member of the given fragment.
        fragment.loadGuildInfo(guildId);
    }

    public static void updateCheckinCount(CheckInOverViewFragment fragment, int supplementCheckInDays, int checkinDaysCount) {
        fragment.updateCheckInState(supplementCheckInDays, checkinDaysCount);
    }

    public static View getCheckInListButton(CheckInOverViewFragment fragment) {
        return fragment.checkInEntryView;
    }

    public static View getCheckInButton(CheckInOverViewFragment fragment) {
        return fragment.checkInActionView;
    }

    public static View getExtraActionView(CheckInOverViewFragment fragment) {
        return fragment.supplementCountView;
    }

    public static void onExtraActionClick(CheckInOverViewFragment fragment) {
        fragment.showSupplementDialog();
    }
}
