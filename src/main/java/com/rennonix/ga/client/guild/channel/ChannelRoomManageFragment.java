/*
 * Detail and management screen for one channel room. onCreate loads the channel's cached info and
 * the password permission, and onCreateView binds the views and the password toggle. onViewCreated
 * then splits into a manager layout, which requests muted members and the current password, and a
 * read-only layout for everyone else. It finishes with the fields that depend on channel type 1 or
 * 3. Listener and callback classes hold the fragment and reach its private state through the
 * static entry points. The password switch listener is detached around programmatic changes, so
 * only user taps reach it.
 */
package com.rennonix.ga.client.guild.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.summer.dialog.TTEditAlertStyleDialogFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.ChannelMicService;
import unnamed.ChannelRoomManageCallback;
import unnamed.ChannelRoomMemberAdapter;
import unnamed.ChannelService;
import unnamed.ConfirmDialog;
import unnamed.DialogFactory2;
import unnamed.GenericMember;
import unnamed.ImageLoader2;
import unnamed.ItemState;
import unnamed.ManagerProxy;
import unnamed.RoomActionCallback;
import unnamed.RoomCreatorClickListener;
import unnamed.RoomIdCopyClickListener;
import unnamed.RoomInviteClickListener;
import unnamed.RoomLockToggleListener;
import unnamed.RoomMembersCallback;
import unnamed.RoomMenuItemListener;
import unnamed.RoomPasswordDialogListener;
import unnamed.RoomPasswordEditClickListener;
import unnamed.RoomPasswordSwitchListener;
import unnamed.RoomRefreshClickListener;
import unnamed.RoomRenameCallback;
import unnamed.RoomRenameSilentCallback;
import unnamed.RoomNameEditClickListener;
import unnamed.RoomShareClickListener;
import unnamed.UiHelper;

public class ChannelRoomManageFragment extends BaseFragment {
    /**
     * Public so the helper classes can read it. It is read from the arguments in onCreate.
     */
    public int channelId;
    String myAccount;

    ConfirmDialog loadingHelper;
    TextView memberCountText;
    ListView mutedMemberList;
    Button actionButton;

    TextView micModeText;

    /**
     * Taken from ChannelService and assigned only in onCreate. requestSetMicMode reads the type
     * again from the service instead of from here.
     */
    public ChannelInfo channelInfo;

    View transferRow;
    View creatorRow;
    ImageView creatorIcon;

    View micModeRow;
    View emptyTip;
    View passwordRow;
    public TextView channelNameText;
    TextView creatorNameText;
    TextView displayIdText;

    /**
     * Created only on the manager path of onViewCreated, so it stays null for other users.
     */
    ChannelRoomMemberAdapter mutedAdapter;

    private ImageView passwordIcon;
    private CheckBox passwordSwitch;
    private TextView passwordText;
    /**
     * The last password passed to setPasswordText, used to prefill the edit dialog.
     */
    private String currentPassword;
    private View passwordSection;
    /**
     * Fixed in onCreate. It decides both whether the password section shows and whether the
     * password is fetched.
     */
    private boolean canUpdatePassword;
    private View passwordToggleRow;

    // Entry points for the listener and callback classes
    public static void showPasswordDialog(ChannelRoomManageFragment fragment) {
        fragment.openEditPasswordDialog();
    }

    public static void changePassword(ChannelRoomManageFragment fragment, String password) {
        fragment.modifyChannelPassword2(password);
    }

    public static void showMutedMembers(ChannelRoomManageFragment fragment, List mutedMembers) {
        fragment.updateMutedMembers(mutedMembers);
    }

    /**
     * Exposes the switch so the toggle-row listener can act on it.
     */
    public static CheckBox getPasswordSwitch(ChannelRoomManageFragment fragment) {
        return fragment.passwordSwitch;
    }

    public static void applyPassword(ChannelRoomManageFragment fragment, String password) {
        fragment.setPasswordText(password);
    }

    public static boolean hasPasswordPermission(ChannelRoomManageFragment fragment) {
        return fragment.canUpdatePassword;
    }

    /**
     * Stores the id as an argument so it survives re-creation, and onCreate reads it back.
     */
    public static ChannelRoomManageFragment newInstance(int channelId) {
        ChannelRoomManageFragment fragment = new ChannelRoomManageFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getInt("channel_id");
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // Every later branch on channel type, mic mode and password reads this object.
        channelInfo = ManagerProxy.getManager(ChannelService.class).getChannelInfo(channelId);
        canUpdatePassword = ManagerProxy.getManager(ChannelService.class).hasUpdateChannelPasswordPermission(channelId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_manage_page, container, false);
        memberCountText = (TextView) view.findViewById(R.id.member_count);
        actionButton = (Button) view.findViewById(R.id.button_action);
        passwordRow = view.findViewById(R.id.ctm_password_row);
        channelNameText = (TextView) view.findViewById(R.id.ctm_channel_name);
        creatorRow = view.findViewById(R.id.creator_layout);
        emptyTip = view.findViewById(R.id.manage_empty_tip);
        mutedMemberList = (ListView) view.findViewById(R.id.list);
        passwordIcon = (ImageView) view.findViewById(R.id.passwd_icon);
        passwordSwitch = (CheckBox) view.findViewById(R.id.passwd_switch);
        passwordText = (TextView) view.findViewById(R.id.passwd_text);
        passwordToggleRow = view.findViewById(R.id.passwd_switch_row);
        passwordSection = view.findViewById(R.id.passwd_container);
        displayIdText = (TextView) view.findViewById(R.id.ctm_display_id);
        creatorNameText = (TextView) view.findViewById(R.id.creator_name);
        micModeText = (TextView) view.findViewById(R.id.mic_mode_text);
        creatorIcon = (ImageView) view.findViewById(R.id.creator_icon);
        transferRow = view.findViewById(R.id.ctm_display_id_row);
        micModeRow = view.findViewById(R.id.mic_mode_row);

        // Needs passwordSection, passwordToggleRow, passwordIcon and passwordSwitch bound above.
        updatePasswordView(channelInfo.hasPassword);
        bindPasswordToggle();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingHelper = new ConfirmDialog(getActivity());
        loadingHelper.setTitleText("房间详情");

        // Modes other than 1 and 2 leave the text as the layout set it.
        if (channelInfo.micMode == 1) {
            micModeText.setText("主席模式");
        } else if (channelInfo.micMode == 2) {
            micModeText.setText("自由模式");
        }

        ChannelService channelService = ManagerProxy.getManager(ChannelService.class);
        // The manager path uses the same account-based hasChannelPermission check as the room
        // list.
        if (channelService.hasChannelPermission(myAccount)) {
            // Within the manager layout, the password section still depends on the separate
            // password permission.
            passwordSection.setVisibility(canUpdatePassword ? View.VISIBLE : View.GONE);
            // Inflated without a parent and added as a footer only for type 1 rooms, so the invite
            // button exists only there.
            View footerView = getActivity().getLayoutInflater().inflate(R.layout.mmr_invite_friend_item, null);
            if (channelInfo.channelType == 1) {
                footerView.findViewById(R.id.btn_confirm).setOnClickListener(new RoomInviteClickListener(this));
                // Added before setAdapter further down, which older ListView versions require for
                // footer views.
                mutedMemberList.addFooterView(footerView);
            }
            passwordSwitch.setVisibility(View.VISIBLE);
            view.findViewById(R.id.move_muted_member).setVisibility(View.VISIBLE);
            passwordRow.setOnClickListener(new RoomNameEditClickListener(this));
            if (channelInfo.channelType == 1) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setOnClickListener(new RoomShareClickListener(this));
            } else {
                actionButton.setVisibility(View.GONE);
            }
            passwordRow.setOnClickListener(new RoomPasswordEditClickListener(this));
            micModeRow.setOnClickListener(new RoomRefreshClickListener(this));
            // Shows the loading message and starts the muted-member request.
            requestMutedMembers(true);
            requestChannelPassword2();
            // The count starts at 0 until the member list arrives.
            memberCountText.setText(getString(R.string.ctm_moved_member, 0));
            mutedAdapter = new ChannelRoomMemberAdapter(this, channelId);
            mutedMemberList.setAdapter(mutedAdapter);
            view.findViewById(R.id.mic_mode_container).setVisibility(View.VISIBLE);
        } else {
            // On the read-only path, INVISIBLE keeps the space of these two views in the layout,
            // while GONE removes the others.
            view.findViewById(R.id.move_muted_member).setVisibility(View.INVISIBLE);
            passwordSwitch.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            memberCountText.setVisibility(View.GONE);
            emptyTip.setVisibility(View.GONE);
            passwordSection.setVisibility(View.GONE);
            view.findViewById(R.id.mic_mode_container).setVisibility(View.INVISIBLE);
        }

        channelNameText.setText(channelInfo.getChannelName());
        // Type 1 hides the display-id and creator rows, and type 3 fills and shows them. Any other
        // type leaves both rows as laid out.
        if (channelInfo.channelType == 1) {
            transferRow.setVisibility(View.GONE);
            creatorRow.setVisibility(View.GONE);
        } else if (channelInfo.channelType == 3) {
            this.creatorNameText.setText(channelInfo.creatorName);

            transferRow.setVisibility(View.VISIBLE);
            creatorRow.setVisibility(View.VISIBLE);
            ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
            imageLoader.loadSmallIcon(getContext(), channelInfo.creatorAccount, creatorIcon);

            creatorRow.setOnClickListener(new RoomCreatorClickListener(this));
            // displayId is converted to text first, because setText with an int would treat it as
            // a resource id.
            displayIdText.setText(String.valueOf(channelInfo.displayId));
            actionButton.setVisibility(View.GONE);
            transferRow.setOnClickListener(new RoomIdCopyClickListener(this));
        }
    }

    /**
     * Builds a two-item list with exactly one item selected: mode 1 selects the first item and any
     * other mode selects the second. For example, micMode 2 gives item1.selected false and
     * item2.selected true.
     */
    public void showMicModeDialog() {
        List<ItemState> items = new ArrayList();

        boolean isHostMode = channelInfo.micMode == 1;
        ItemState item1 = new ItemState();
        item1.name = getString(R.string.channel_mic_host_mode);
        item1.selected = isHostMode;

        ItemState item2 = new ItemState();
        item2.name = getString(R.string.channel_mic_free_mode);
        item2.selected = !isHostMode;

        items.add(item1);
        items.add(item2);

        String title = getString(R.string.channel_mic_choose_mode_hint);
        TTListDialog dialog = TTListDialog.createItems(getActivity(), title, getFragmentManager(), items);
        dialog.setSelectListener(new RoomMenuItemListener(this, dialog));
        dialog.show(getFragmentManager(), null);
    }

    /**
     * The type is re-read from ChannelService, not taken from channelInfo. Type 1 uses
     * ChannelService and type 3 uses ChannelMicService; other types send nothing.
     */
    public void requestSetMicMode(int mode) {
        int channelType;
        if (channelInfo.channelType == 1) {
            channelType = ManagerProxy.getManager(ChannelService.class).getChannelInfo(channelId).channelType;
            // Each callback is built with the requested mode, so that value is still at hand when
            // the service responds.
            ManagerProxy.getManager(ChannelService.class).requestSetChannelMicMode(channelId, mode, channelType, new ChannelRoomManageCallback(this, this, mode));
        } else if (channelInfo.channelType == 3) {
            channelType = ManagerProxy.getManager(ChannelService.class).getChannelInfo(channelId).channelType;
            ManagerProxy.getManager(ChannelMicService.class).requestSetChannelMicMode(channelId, mode, channelType, new RoomActionCallback(this, this, mode));
        }
    }

    /**
     * Uses the same mapping as onViewCreated, and other values leave the text unchanged.
     */
    public void updateMicModeText(int mode) {
        if (mode == 1) {
            micModeText.setText("主席模式");
        } else if (mode == 2) {
            micModeText.setText("自由模式");
        }
    }

    private void bindPasswordToggle() {
        this.passwordToggleRow.setOnClickListener(new RoomPasswordSwitchListener(this));
    }

    /**
     * Created once per fragment and attached again by updatePasswordView after each programmatic
     * setChecked.
     */
    private CompoundButton.OnCheckedChangeListener passwordCheckListener = new RoomLockToggleListener(this);

    private void openEditPasswordDialog() {
        // Prefilled with currentPassword, which is null until the first password response arrives.
        TTEditAlertStyleDialogFragment fragment = (TTEditAlertStyleDialogFragment) DialogFactory2.createEditDialogWithTitle(getActivity(), currentPassword).show();
        fragment.setPositiveClickListener(new RoomPasswordDialogListener(this, fragment));
    }

    /**
     * When has is true, the toggle row and the password drawable show and the switch is checked.
     * When has is false, the row is hidden and the switch unchecked. Without canUpdatePassword the
     * whole section is hidden whatever has is.
     */
    private void updatePasswordView(boolean has) {
        if (canUpdatePassword) {
            this.passwordSection.setVisibility(View.VISIBLE);
            this.passwordToggleRow.setVisibility(has ? View.VISIBLE : View.GONE);
            int icon = has ? R.drawable.room_list_passwd_more : R.drawable.room_list_no_passwd_more;
            this.passwordIcon.setBackgroundResource(icon);
            // Detaching first keeps setChecked from firing RoomLockToggleListener for a change the
            // user did not make.
            this.passwordSwitch.setOnCheckedChangeListener(null);
            this.passwordSwitch.setChecked(has);
            this.passwordSwitch.setOnCheckedChangeListener(this.passwordCheckListener);
        } else {
            this.passwordSection.setVisibility(View.GONE);
        }
    }

    private void modifyChannelPassword2(String password) {
        // The loading message appears before the request, and RoomRenameCallback gets the fragment
        // for the response.
        UiHelper.showLoading(getActivity());
        ManagerProxy.getManager(ChannelService.class).modifyChannelPassword(channelId, password, new RoomRenameCallback(this, this));
    }

    private void setPasswordText(String password) {
        // The password response may arrive after the fragment is detached, and in that case the
        // views are left untouched.
        if (isAdded()) {
            currentPassword = password;
            passwordText.setText(password);
            // An empty or null password counts as no password and switches the view off.
            updatePasswordView(!TextUtils.isEmpty(password));
        }
    }

    private void requestChannelPassword2() {
        // Skipped without permission, so the password text stays as the layout set it.
        if (canUpdatePassword) {
            ManagerProxy.getManager(ChannelService.class).requestChannelPassword(channelId, new RoomRenameSilentCallback(this, this));
        }
    }

    /**
     * showLoading is also passed to the callback, which then knows whether a loading message was
     * shown.
     */
    public void requestMutedMembers(boolean showLoading) {
        if (showLoading) {
            UiHelper.showLoadingMessage(getActivity(), getString(R.string.loading_progress_msg));
        }
        ManagerProxy.getManager(ChannelService.class).requestChannelMutedMemberList(channelId, new RoomMembersCallback(this, this, showLoading));
    }

    private void updateMutedMembers(List<GenericMember> mutedMembers) {
        // The count is shown even when it is zero, and the list and the empty tip swap visibility.
        memberCountText.setText(getString(R.string.ctm_moved_member, mutedMembers.size()));
        if (mutedMembers.size() > 0) {
            mutedMemberList.setVisibility(View.VISIBLE);
            emptyTip.setVisibility(View.GONE);
            // The adapter gets new items only when the list is non-empty. An empty result leaves
            // the old items in place but hides the list.
            mutedAdapter.setItems(mutedMembers);
        } else {
            mutedMemberList.setVisibility(View.GONE);
            emptyTip.setVisibility(View.VISIBLE);
        }
    }
}
