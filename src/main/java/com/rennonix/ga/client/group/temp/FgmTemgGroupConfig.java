/*
 * Settings screen for a temporary group: member grid, group name, member count, switches for
 * pinning, do-not-disturb and the call-in window, and rows for editing the name, clearing history
 * and leaving. onCreateView binds the views. onViewCreated reads the groupaccount argument, wires
 * the row listeners and creates the member adapter. onResume refreshes the switches, members and
 * count on every return to the screen. Listener classes built with this fragment reach its state
 * through public fields and static accessors, and two event handlers are registered in addEvents.
 */
package com.rennonix.ga.client.group.temp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.service.contact.IContactEvent;
import com.rennonix.ga.service.group.temp.ITempGroupEvent;

import unnamed.CallInWindowToggleListener;
import unnamed.ChatService;
import unnamed.ConfirmDialog;
import unnamed.ContactListChangeListener;
import unnamed.EditModeTouchListener;
import unnamed.ExitGroupClickListener;
import unnamed.GroupMemberAdapter3;
import unnamed.GroupNameEditClickListener;
import unnamed.GroupService;
import unnamed.GroupSettingCallback;
import unnamed.GroupSwitchChangeListener;
import unnamed.KickMemberClickListener;
import unnamed.ManagerProxy;
import unnamed.NoDisturbService;
import unnamed.NoDisturbToggleListener;
import unnamed.ShowAlertDialogListener;
import unnamed.ShowDisbandDialogListener;
import unnamed.TempGroupEventListener2;
import unnamed.TopMsgToggleListener;

public class FgmTemgGroupConfig extends BaseFragment {
    private GridView memberGrid;
    private TextView groupNameText;
    private String groupAccount;
    TextView memberCountText;
    public GroupService groupService;
    public GroupMemberAdapter3 memberAdapter;
    ProgressDialog loadingDialog;
    public ConfirmDialog callback;

    public void showProgress(String text) {
        // Uses an empty title and indeterminate progress. Each call replaces loadingDialog, so
        // dismissProgress closes only the latest dialog.
        loadingDialog = ProgressDialog.show(getActivity(), "", text, true);
    }

    /**
     * Requires a prior showProgress, because loadingDialog starts null.
     */
    public void dismissProgress() {
        loadingDialog.dismiss();
    }

    public void setCallback(ConfirmDialog callback) {
        this.callback = callback;
    }

    @Override
    protected void addEvents() {
        // Replaces the base addEvents without calling super, so only these two handlers are
        // registered, each with this fragment as source.
        EventCenter.addHandlerWithSource(this, tempGroupHandler);
        EventCenter.addHandlerWithSource(this, contactChangeHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    // Leaves the member edit mode first; returns true when nothing was left to undo
    public boolean handleBack() {
        // memberAdapter is created in onViewCreated, so this must not be called before the view
        // exists.
        if (memberAdapter.isEditMode()) {
            memberAdapter.setEditMode(false);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Built with this fragment so temporary-group events can update this screen.
     */
    private ITempGroupEvent tempGroupHandler = new TempGroupEventListener2(this);

    public static FgmTemgGroupConfig newInstance(FragmentManager fragmentManager, String groupAccount) {
        FgmTemgGroupConfig groupInfo = new FgmTemgGroupConfig();
        Bundle bundle = new Bundle();
        bundle.putString("groupaccount", groupAccount);
        groupInfo.setArguments(bundle);
        fragmentManager.beginTransaction().add(android.R.id.content, groupInfo).commit();
        return groupInfo;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tempgroup_config, container, false);
        memberGrid = (GridView) view.findViewById(R.id.tempgroup_member);
        groupNameText = (TextView) view.findViewById(R.id.tempgroup_name);
        memberCountText = (TextView) view.findViewById(R.id.tv_member_count);
        topMsgCheck = (CheckBox) view.findViewById(R.id.sw_temp_group_config_top);
        noDisturbCheck = (CheckBox) view.findViewById(R.id.sw_temp_group_config_remind);
        callWindowCheck = (CheckBox) view.findViewById(R.id.sw_temp_group_config_call_in);
        noticeRow = view.findViewById(R.id.temp_group_config_call_in);
        inviteRow = view.findViewById(R.id.temp_group_config_top);
        clearRow = view.findViewById(R.id.temp_group_config_remind);
        searchRow = view.findViewById(R.id.temp_group_config_name);
        // Row names differ from their ids: inviteRow is the top row, clearRow the remind row,
        // searchRow the name row and noticeRow the call-in row. The listeners in onViewCreated
        // follow the ids.
        quitButton = (Button) view.findViewById(R.id.temp_group_exist);


        // The clean-message row opens ShowDisbandDialogListener. clearMessagesFrom is the public
        // entry to clearMessages.
        view.findViewById(R.id.rl_clean_msg).setOnClickListener(new ShowDisbandDialogListener(this));

        return view;
    }

    /**
     * Uses the groupAccount read in onViewCreated, and the result goes to GroupSettingCallback.
     */
    private void clearMessages() {
        ChatService service = ManagerProxy.getManager(ChatService.class);
        service.deleteAllMsgByAccount(groupAccount, new GroupSettingCallback(this, this));
    }

    public AlertDialogFgm alertDialog;

    public CheckBox topMsgCheck;
    public CheckBox noDisturbCheck;
    public CheckBox callWindowCheck;

    public NoDisturbService settingService;

    View noticeRow;
    View searchRow;
    View inviteRow;
    View clearRow;
    Button quitButton;

    /**
     * checkedListener is attached before the values are set, so each setChecked that changes a box
     * also notifies it. The header divider is hidden when do-not-disturb is off: getNodisturb
     * false gives setDividerHidden(true).
     */
    private void refreshSettings() {
        settingService = ManagerProxy.getManager(NoDisturbService.class);
        Log.d(tag, "msg ->" + settingService.getMsgNotification(groupAccount));
        topMsgCheck.setOnCheckedChangeListener(checkedListener);
        noDisturbCheck.setOnCheckedChangeListener(checkedListener);
        callWindowCheck.setOnCheckedChangeListener(checkedListener);
        if (callback != null) {
            callback.setDividerHidden(!settingService.getNodisturb(groupAccount));
        }
        topMsgCheck.setChecked(settingService.getTopMsg(groupAccount));
        noDisturbCheck.setChecked(settingService.getNodisturb(groupAccount));
        callWindowCheck.setChecked(settingService.getShowCallInWindow(groupAccount));
    }

    @Override
    public void onResume() {
        super.onResume();
        // memberAdapter exists here because onViewCreated runs before onResume.
        Log.d(tag, "onResume ->" + memberAdapter.getCount());
        refreshSettings();
        // Members are reloaded from GroupService on every resume, so changes made elsewhere show
        // when the user returns.
        memberAdapter.setMembers(groupService.getGroupMemberList(groupAccount));
        updateMemberCount();

    }

    /**
     * A size of 0 falls back to the plain member title. Otherwise the count is formatted, so 5
     * members give temp_group_member_count with 5.
     */
    private void updateMemberCount() {
        GroupService service = ManagerProxy.getManager(GroupService.class);
        int memberSize = service.getGroupMemberSize(groupAccount);

        String memberCount = memberSize == 0 ? getString(R.string.group_member_title) : getString(R.string.temp_group_member_count, memberSize);
        memberCountText.setText(memberCount);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(tag, "onPause");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched here rather than in onCreate; onResume and the listener classes rely on it being
        // set by now.
        groupService = ManagerProxy.getManager(GroupService.class);
        clearRow.setOnClickListener(new NoDisturbToggleListener(this));
        noticeRow.setOnClickListener(new CallInWindowToggleListener(this));
        quitButton.setOnClickListener(new ShowAlertDialogListener(this));
        searchRow.setOnClickListener(new GroupNameEditClickListener(this));
        inviteRow.setOnClickListener(new TopMsgToggleListener(this));
        // Without arguments groupAccount stays null and no name is set. The name is also left as
        // in the layout when getGroupShowStatus is false.
        if (getArguments() != null) {
            groupAccount = getArguments().getString("groupaccount");
            boolean showGroupName = groupService.getGroupShowStatus(groupAccount);
            if (showGroupName) {
                groupNameText.setText(groupService.getGroupName(groupAccount));
            }
        }
        // The adapter is built with this fragment and filled with members only in onResume.
        memberAdapter = new GroupMemberAdapter3(this);
        memberGrid.setAdapter(memberAdapter);
        // Touches on the grid go to EditModeTouchListener, which works with the adapter's edit
        // mode that handleBack also leaves.
        memberGrid.setOnTouchListener(new EditModeTouchListener(this));
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handed out through getTopClickListener and not attached to a view in this class.
     */
    private View.OnClickListener topClickListener = new ExitGroupClickListener(this);
    private IContactEvent.ContactListChangeHandler contactChangeHandler = new ContactListChangeListener(this);

    // 开关变更
    CompoundButton.OnCheckedChangeListener checkedListener = new GroupSwitchChangeListener(this);

    /**
     * Handed out through getStatusClickListener only.
     */
    private View.OnClickListener statusClickListener = new KickMemberClickListener(this);

    // Accessors used by the listener classes
    public static String getGroupAccount(FgmTemgGroupConfig self) {
        return self.groupAccount;
    }

    public static void updateMemberCountFrom(FgmTemgGroupConfig self) {
        self.updateMemberCount();
    }

    public static void clearMessagesFrom(FgmTemgGroupConfig self) {
        self.clearMessages();
    }

    /**
     * Exposes the inherited tag to the listener classes, which cannot read it directly.
     */
    public static String getTag(FgmTemgGroupConfig self) {
        return self.tag;
    }

    public static View.OnClickListener getTopClickListener(FgmTemgGroupConfig self) {
        return self.topClickListener;
    }

    public static View.OnClickListener getStatusClickListener(FgmTemgGroupConfig self) {
        return self.statusClickListener;
    }

    public static TextView getGroupNameText(FgmTemgGroupConfig self) {
        return self.groupNameText;
    }
}
