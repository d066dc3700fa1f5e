/*
 * Main group details screen. It inflates the layout, binds its views and creates
 * InterestGroupInfoPresenter with the group account and source type. Its
 * InterestGroupActionCallback methods (showGroup, showRole, showMembers, showJoinState,
 * showLoadState and others) fill in and reveal parts of the page. Most views receive this fragment
 * as click listener only when those methods run. onClick routes by view id, mostly to presenter
 * methods or static presenter helpers. The fragment also drives changing the avatar: it picks or
 * captures an image, crops it into cropUri, then decodes and uploads the result.
 */
package com.rennonix.ga.client.group.interest.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.widget.base.ScrollableGridView;
import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.List;

import unnamed.AccountService;
import unnamed.AvatarCropHelper;
import unnamed.CameraCapture;
import unnamed.ConfirmDialog2;
import unnamed.GroupAvatarLoadCallback;
import unnamed.GroupInfoActionClickListener;
import unnamed.GroupInfoClickListener;
import unnamed.GroupInfoShareClickListener;
import unnamed.GroupInfoTouchListener;
import unnamed.GrowInfo;
import unnamed.ImageLoader2;
import unnamed.InterestGroupActionCallback;
import unnamed.InterestGroupInfoPresenter;
import unnamed.InterestGroupMemberAdapter;
import unnamed.InterestGroupService;
import unnamed.LevelViewHelper;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.NoDisturbService;
import unnamed.UiHelper;

public class InterestGroupInfoFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, InterestGroupActionCallback {
    ConfirmDialog2 actionBar;
    public InterestGroupInfoPresenter presenter;
    InterestGroupMemberAdapter memberAdapter;
    TextView msgModeText;
    TextView stateText;
    public String groupAccount;

    public View headerView;
    TextView numberText;
    public ImageView avatarImage;
    TextView memberCountText;
    TextView nameText;
    TextView titleText;
    TextView subtitleText;
    TextView gameNameText;
    ScrollableGridView memberGrid;
    ImageView iconImage;
    TextView descText;
    TextView roleText;
    LevelView levelView;
    /**
     * Source type read from the arguments; getInt yields 0 when it is absent. It is passed on to
     * the presenter.
     */
    int fromType;
    ImageView levelIcon;
    /**
     * Output target of the latest crop started by startCrop. onActivityResult falls back to it
     * when the crop result carries neither an action nor data.
     */
    Uri cropUri;

    CheckBox topMsgCheckBox;
    View membersView;
    View memberListView;
    View toolsView;
    View groupNameView;
    View verifyView;
    View chatView;
    ListEmptyView emptyView;
    ImageView arrowIcon;
    View iconView;
    View editAvatarView;
    View sourceView;

    View adminView;
    View quitView;
    View manageView;
    View inviteView;
    View shareView;
    View exitView;
    View verifyChoiceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new ConfirmDialog2(getActivity());
        actionBar.setContentVisible(true);
        groupAccount = getArguments().getString("group_account");
        fromType = getArguments().getInt("group_from_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interest_group_info, container, false);
        // Each field is tied to the id shown here. onClick switches on ids, not on field names, so
        // exitView is handled under R.id.v_bottom and groupNameView under
        // R.id.v_group_delete_operation.
        nameText = (TextView) view.findViewById(R.id.text_view_group_name);
        sourceView = view.findViewById(R.id.v_t_group);
        gameNameText = (TextView) view.findViewById(R.id.text_view_group_game_name);
        numberText = (TextView) view.findViewById(R.id.text_view_group_number);
        memberCountText = (TextView) view.findViewById(R.id.text_view_group_member_count);
        iconImage = (ImageView) view.findViewById(R.id.image_view_owner_face);
        avatarImage = (ImageView) view.findViewById(R.id.image_view_group_icon);
        titleText = (TextView) view.findViewById(R.id.text_view_owner_name);
        subtitleText = (TextView) view.findViewById(R.id.text_view_owner_guild_info);
        descText = (TextView) view.findViewById(R.id.text_view_group_desc);
        roleText = (TextView) view.findViewById(R.id.v_delete_group);
        msgModeText = (TextView) view.findViewById(R.id.tv_msg_status);
        memberGrid = (ScrollableGridView) view.findViewById(R.id.grid_view_group_member);
        emptyView = (ListEmptyView) view.findViewById(R.id.v_group_empty);
        topMsgCheckBox = (CheckBox) view.findViewById(R.id.check_box_is_top);
        stateText = (TextView) view.findViewById(R.id.v_group_operation);

        editAvatarView = view.findViewById(R.id.v_group_description);
        membersView = view.findViewById(R.id.v_add_member_container);
        iconView = view.findViewById(R.id.v_owner_panel);
        headerView = view.findViewById(R.id.v_interest_group_member);
        manageView = view.findViewById(R.id.image_view_member_arrow);
        inviteView = view.findViewById(R.id.image_view_owner_arrow);
        quitView = view.findViewById(R.id.v_edit_group_description);
        shareView = view.findViewById(R.id.v_msg_notice);
        // The owner panel gets its own listener; onClick has no case for its id.
        iconView.setOnClickListener(new GroupInfoClickListener(this));
        verifyView = view.findViewById(R.id.v_group_verify_item);
        chatView = view.findViewById(R.id.v_edit_group_name);
        memberListView = view.findViewById(R.id.button_add_group_member);
        toolsView = view.findViewById(R.id.v_top_group);
        adminView = view.findViewById(R.id.v_group_message_setting);
        exitView = view.findViewById(R.id.v_bottom);
        groupNameView = view.findViewById(R.id.v_group_delete_operation);
        verifyChoiceView = view.findViewById(R.id.v_group_verify_dialog);
        levelView = (LevelView) view.findViewById(R.id.level_view);
        levelIcon = (ImageView) view.findViewById(R.id.image_view_icon);
        arrowIcon = (ImageView) view.findViewById(R.id.image_view_camera);
        // Adapter and presenter are created with each new view. groupAccount and fromType must
        // already be set by onCreate.
        memberAdapter = new InterestGroupMemberAdapter(getActivity());
        presenter = new InterestGroupInfoPresenter(this, getActivity(), groupAccount, fromType);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Most other clickable views get this listener only later, from showRole, showGroup
        // or showJoinState, so until then their clicks do nothing.
        view.findViewById(R.id.v_group_message_setting).setOnClickListener(this);
        memberListView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id reaches this switch only after its view was given this listener. Ids without a
        // case fall to default and are ignored.
        switch (v.getId()) {
            case R.id.v_bottom:
                presenter.onJoinClick();
                break;
            case R.id.v_edit_group_name:
                presenter.showEditNameDialog();
                break;
            case R.id.image_view_member_arrow:
                InterestGroupInfoPresenter.showMemberListFragment(getFragmentManager(), groupAccount);
                break;
            case R.id.button_add_group_member:
                presenter.openAddMemberPage();
                break;
            case R.id.image_view_group_icon:
                // Owners get the face dialog with this fragment as its target, so picture choosing
                // starts from here. Everyone else just opens the avatar viewer.
                if (presenter.isOwner()) {
                    InterestGroupFaceDialog interestGroupFaceDialog = InterestGroupFaceDialog.newInstance(groupAccount);
                    interestGroupFaceDialog.setTargetFragment(this, 0);
                    interestGroupFaceDialog.show(getFragmentManager(), null);
                } else {
                    NavigationUtil.startUserHeadIconActivity(getActivity(), groupAccount);
                }
                break;
            case R.id.v_group_verify_dialog:
                presenter.showVerifyTypeDialog();
                break;
            case R.id.v_group_description:
            case R.id.v_edit_group_description:
                // The editor opens with the text currently displayed, not with a value re-read
                // from the service.
                String desc = descText.getText().toString();
                InterestGroupInfoPresenter.showEditDescFragment(getFragmentManager(), groupAccount, desc);
                break;
            case R.id.v_group_message_setting:
                presenter.showNoDisturbDialog();
                break;
            case R.id.v_group_delete_operation:
                presenter.showDismissOrQuitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMyGroupCard(String card) {

    }

    @Override
    public void showGroupName(String name) {
        if (!StringUtils.isEmpty(name)) {
            nameText.setText(name);
        }
    }

    @Override
    public void setTopMessageChecked(boolean checked) {
        // The listener is detached while the state is set, so a programmatic update does not fire
        // onCheckedChanged and write setTopMsg back to the service.
        topMsgCheckBox.setOnCheckedChangeListener(null);
        topMsgCheckBox.setChecked(checked);
        topMsgCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void showMessageMode(int mode) {
        // Only 1 and 2 change the label; any other value leaves the previous text in place.
        if (mode == 1) {
            msgModeText.setText(R.string.group_msg_mode_notify);
        } else if (mode == 2) {
            msgModeText.setText(R.string.group_msg_mode_silent);
        }
    }

    @Override
    public void showJoinState(int state) {
        // Shown and made clickable first, then hidden again for any state other than 1 or 2.
        exitView.setVisibility(View.VISIBLE);
        exitView.setOnClickListener(this);
        if (state == 1) {
            levelIcon.setImageResource(R.drawable.ic_interest_group_join);
            stateText.setText(R.string.interest_group_apply_join);
        } else if (state == 2) {
            levelIcon.setImageResource(R.drawable.ic_interest_group_exit);
            stateText.setText(R.string.btn_send_message);
        } else {
            exitView.setVisibility(View.GONE);
        }
    }

    private void initTouchListener() {
        memberGrid.setOnTouchListener(new GroupInfoTouchListener(this));
    }

    @Override
    public void showRole(int role, InterestGroupContact contact) {
        // Role 1 shows the member layout. Role 2 shows the owner layout with name, description and
        // verify editing. Role 3 hides most sections and clears their listeners. Any other value
        // hides several views but leaves chatView, membersView and the existing listeners as they
        // were.
        if (role == 1) {
            chatView.setVisibility(View.GONE);
            memberListView.setVisibility(View.VISIBLE);
            membersView.setVisibility(View.VISIBLE);
            // Clearing these listeners stops the description editor from opening for this role.
            editAvatarView.setOnClickListener(null);
            quitView.setOnClickListener(null);
            groupNameView.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.GONE);
            roleText.setText(R.string.interest_group_role_member);
            manageView.setVisibility(View.VISIBLE);
            inviteView.setVisibility(View.VISIBLE);
            manageView.setOnClickListener(this);
            quitView.setVisibility(View.GONE);
            // Only roles 1 and 2 attach the touch listener to the member grid.
            initTouchListener();
            verifyView.setVisibility(View.GONE);
        } else if (role == 2) {
            chatView.setVisibility(View.VISIBLE);
            chatView.setOnClickListener(this);
            memberListView.setVisibility(View.VISIBLE);
            membersView.setVisibility(View.VISIBLE);
            editAvatarView.setOnClickListener(this);
            quitView.setOnClickListener(this);
            groupNameView.setVisibility(View.VISIBLE);
            arrowIcon.setVisibility(View.VISIBLE);
            roleText.setText(R.string.interest_group_role_owner);
            manageView.setVisibility(View.VISIBLE);
            manageView.setOnClickListener(this);
            inviteView.setVisibility(View.VISIBLE);
            quitView.setVisibility(View.VISIBLE);
            initTouchListener();
            verifyView.setVisibility(View.VISIBLE);
            verifyChoiceView.setOnClickListener(this);
            TextView verifyText = (TextView) verifyChoiceView.findViewById(R.id.text_view_group_verify);
            String[] verifyStrings = getResources().getStringArray(R.array.array_interest_group_veriy);
            // getNeedVerify() is used directly as an index into the string array, so it must lie
            // within the array's bounds; for example, 0 selects the first entry.
            verifyText.setText(verifyStrings[contact.getNeedVerify()]);
        } else if (role == 3) {
            chatView.setVisibility(View.GONE);
            memberListView.setVisibility(View.GONE);
            membersView.setVisibility(View.GONE);
            groupNameView.setVisibility(View.GONE);
            editAvatarView.setOnClickListener(null);
            quitView.setOnClickListener(null);
            arrowIcon.setVisibility(View.GONE);
            manageView.setVisibility(View.GONE);
            manageView.setOnClickListener(null);
            inviteView.setVisibility(View.VISIBLE);
            quitView.setVisibility(View.GONE);
            verifyView.setVisibility(View.GONE);
        } else {
            memberListView.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.GONE);
            groupNameView.setVisibility(View.GONE);
            quitView.setVisibility(View.GONE);
            manageView.setVisibility(View.GONE);
            inviteView.setVisibility(View.VISIBLE);
            verifyView.setVisibility(View.GONE);
        }
        // Set for every role, including those where the view is hidden.
        groupNameView.setOnClickListener(this);
    }

    @Override
    public void showMembers(List<InterestGroupMemberInfo> infoList, int from) {
        // The adapter is attached only on the first call.
        if (memberGrid.getAdapter() == null) {
            memberGrid.setAdapter(memberAdapter);
        }
        // A null or empty list hides the section and leaves the adapter's previous members
        // untouched. Otherwise the adapter is always updated, but the section is visible only when
        // from is 1.
        if (infoList == null || infoList.size() == 0) {
            membersView.setVisibility(View.GONE);
        } else {
            if (from == 1) {
                membersView.setVisibility(View.VISIBLE);
            } else {
                membersView.setVisibility(View.GONE);
            }
            memberAdapter.setMembers(infoList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Buttons are reset on every resume. A user who is not the owner gets a confirm button
        // with GroupInfoShareClickListener; owners get none.
        actionBar.initDefaultButtons();
        String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (!ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(groupAccount, account)) {
            actionBar.setConfirmText("举报", new GroupInfoShareClickListener(this));
        }
        if (!ManagerProxy.getManager(NoDisturbService.class).getNodisturb(groupAccount)) {
            // showMessageMode(1) is used while no-disturb is off, and showMessageMode(2) while it is
            // on.
            showMessageMode(1);
        } else {
            showMessageMode(2);
        }
    }


    @Override
    public void showOwner(String avatar, String title, String subTitle, GrowInfo growInfo) {
        // When the avatar is empty, loading is skipped and the view keeps its previous image.
        if (!StringUtils.isEmpty(avatar)) {
            ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
            imageLoader.loadSmallIcon(getActivity(), avatar, iconImage);
        }

        // A null growInfo hides the level view.
        if (growInfo != null) {
            levelView.setVisibility(View.VISIBLE);
            LevelViewHelper.bindLevel(growInfo, levelView);
        } else {
            levelView.setVisibility(View.GONE);
        }

        titleText.setText(title);
        // When the subtitle is not empty, it is formatted into a string resource; when it is
        // empty, the line is hidden.
        if (!StringUtils.isEmpty(subTitle)) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(getString(R.string.interest_group_owner_guild, subTitle));
        } else {
            subtitleText.setVisibility(View.GONE);
        }

    }

    @Override
    public void showGroup(InterestGroupContact contact) {
        // The avatar becomes clickable even when contact is null; onClick then asks the presenter
        // whether to show the owner dialog or the viewer.
        avatarImage.setOnClickListener(this);
        if (contact != null) {
            ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
            imageLoader.loadSmallIcon(getActivity(), contact.getAccount(), avatarImage);
            // Group type 2 uses the group's own name as the title and shows sourceView. Every
            // other type uses the fixed info title.
            if (contact.getGroupType() == 2) {
                actionBar.setTitle(contact.getGroupName());
                sourceView.setVisibility(View.VISIBLE);
            } else {
                actionBar.setTitleRes(R.string.interest_group_info_title);
                sourceView.setVisibility(View.GONE);
            }
            nameText.setText(contact.getDisplayName());
            gameNameText.setText(getString(R.string.interest_group_game_name, contact.getGroupGameName()));
            // Appending "" makes a string, so setText does not treat the number as a resource id.
            numberText.setText(contact.getGroupNumber() + "");
            // Count and limit are passed as format arguments; for example, 12 and 500 fill the
            // member count string.
            memberCountText.setText(getString(R.string.interest_group_member_count, contact.getGroupMemCount(),
                    contact.getGroupMemCountLimit()));
            descText.setText(contact.getGroupDesc());
            InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
            // Member-only sections appear only when the service reports this user as a member.
            if (service.isMyGroupMember(groupAccount)) {
                adminView.setVisibility(View.VISIBLE);
                shareView.setVisibility(View.VISIBLE);
                toolsView.setVisibility(View.VISIBLE);
            } else {
                adminView.setVisibility(View.GONE);
                toolsView.setVisibility(View.GONE);
                shareView.setVisibility(View.GONE);
            }
        } else {
            // With no contact, shareView keeps its previous visibility and descText keeps its
            // previous text.
            adminView.setVisibility(View.GONE);
            toolsView.setVisibility(View.GONE);
            nameText.setText("");
            gameNameText.setText("");
            numberText.setText("");
            memberCountText.setText("");
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_box_is_top:
                // Each user toggle is written straight to the no-disturb service; programmatic
                // changes are filtered out by setTopMessageChecked.
                ManagerProxy.getManager(NoDisturbService.class).setTopMsg(groupAccount, isChecked);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK are handled; any other result code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1 reads a picked file path stored under PictureActivity's simple class
                // name, and request 10 looks up a camera capture path; both lead into startCrop.
                // Request 3 decodes a bitmap and uploads it.
                case 1:
                    if (data != null) {
                        String path = data.getStringExtra(PictureActivity.class.getSimpleName());
                        startCrop(path);
                    }
                    break;
                case 3:
                    if (data != null) {
                        Bitmap bitmap;
                        if (data.getAction() != null) {
                            // This local shadows the cropUri field. The crop URI is read from the
                            // intent action first, then from the data, then from the stored
                            // cropUri field.
                            Uri cropUri = Uri.parse(data.getAction());
                            bitmap = UiHelper.decodeBitmapFromUri(getActivity(), cropUri);
                        } else if (data.getData() != null) {
                            bitmap = UiHelper.decodeBitmapFromUri(getActivity(), data.getData());
                        } else {
                            // Last fallback: the stored crop target, or, when none exists, the
                            // temporary upload URI for this group.
                            bitmap = UiHelper.decodeBitmapFromUri(getActivity(), cropUri != null ? cropUri : ManagerProxy.getManager(ImageLoader2.class).getTempUploadIconUri(groupAccount));
                        }

                        // If decoding fails, nothing is uploaded and no loading indicator is
                        // shown.
                        if (bitmap != null) {
                            UiHelper.showLoadingRes(getActivity(), R.string.group_avatar_uploading);
                            // The decoded bitmap is passed to the callback as well as to the
                            // upload.
                            ManagerProxy.getManager(ImageLoader2.class).uploadIcon(groupAccount, bitmap, new GroupAvatarLoadCallback(this, this, bitmap));
                        }
                    }
                    break;
                case 10:
                    // No null check on data here, because the capture path is looked up rather
                    // than read from the result intent.
                    String capturedPath = CameraCapture.getCapturedPath(getActivity());
                    startCrop(capturedPath);
                    break;
            }
        }
    }

    private void startCrop(String path) {
        // A blank path is only logged: no crop starts, and cropUri keeps its older value.
        if (!StringUtils.isBlank(path)) {
            // The new output URI is stored before the crop starts, so the request 3 branch can
            // fall back to it.
            cropUri = AvatarCropHelper.createOutputUri();
            AvatarCropHelper.startCropForFragment(this, path, cropUri);
        } else {
            Log.i(tag, "crop image picture pathString is empty");
        }
    }

    @Override
    public void showLoadState(int state) {
        // State 1 shows the empty view and state 2 hides it.
        if (state == 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            emptyView.setVisibility(View.GONE);
        } else if (state == 3) {
            // State 3 only sets the reload action and leaves visibility unchanged. Any unknown
            // state shows the empty view.
            emptyView.setReloadClickListener(new GroupInfoActionClickListener(this));
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
