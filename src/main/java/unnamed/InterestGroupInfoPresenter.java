/*
 * Drives the interest-group info screen. It reads cached group and membership state from the
 * service managers and pushes it to an InterestGroupActionCallback view. It also turns user
 * actions into dialogs, navigation or service requests. The constructor draws the cached data,
 * then starts member-list and detail requests whose callbacks write back into the shared groupInfo
 * and view fields. Dialog listeners and result callbacks in this package read and write these
 * package-private fields directly. The static helpers at the end open related fragments with the
 * group account in their arguments.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberActivity;
import com.rennonix.ga.client.group.interest.info.AdditionInterestGroupMemberFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupEditDescFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupInfoMemberListFragment;
import com.rennonix.ga.client.group.interest.info.InterestGroupVerifyFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class InterestGroupInfoPresenter {
    /**
     * Host activity, used for strings, dialogs and navigation; result callbacks may finish it.
     */
    FragmentActivity activity;
    /**
     * Cached group contact, which may be null until GroupDetailCallback stores a fetched one; most
     * actions check it first.
     */
    InterestGroupContact groupInfo;
    /**
     * Receiver for every screen update, both from this class and from the callbacks.
     */
    InterestGroupActionCallback view;
    /**
     * Join-source code, passed unchanged to joinGroup and to the verify fragment.
     */
    int fromType;
    /**
     * Key for every service call made here and by the listeners.
     */
    String groupAccount;

    public InterestGroupInfoPresenter(InterestGroupActionCallback view, FragmentActivity activity, String groupAccount, int fromType) {
        this.activity = activity;
        this.view = view;
        this.fromType = fromType;
        this.groupAccount = groupAccount;
        // The cached lookup may return null; refreshView then draws the empty state, and
        // requestDetail sets load state 1.
        groupInfo = ManagerProxy.getManager(InterestGroupService.class).getInterestGroupInfo(this.groupAccount);
        this.groupAccount = groupAccount;
        // Order matters: refreshView and requestDetail's load-state check both read groupInfo, so
        // it has to be assigned before either runs.
        refreshView();
        requestMemberList();
        requestDetail();
    }

    /**
     * Pushes the whole screen state from groupInfo. The showRole codes are 2 for owner, 1 for
     * member, 3 for anyone else and 4 with no group data. GroupDetailCallback calls this again
     * after a successful fetch.
     */
    final void refreshView() {
        if (groupInfo != null) {
            view.setTopMessageChecked(ManagerProxy.getManager(NoDisturbService.class).getTopMsg(groupAccount));
            // showMessageMode gets 2 while no-disturb is on and 1 while it is off.
            // NoDisturbClickListener3 reports the same codes after a change.
            if (ManagerProxy.getManager(NoDisturbService.class).getNodisturb(groupAccount)) {
                view.showMessageMode(2);
            } else {
                view.showMessageMode(1);
            }

            // showJoinState gets 2 for a member and 1 for anyone else.
            if (isMember()) {
                view.showJoinState(2);
            } else {
                view.showJoinState(1);
            }

            if (isOwner())
                view.showRole(2, groupInfo);
            else if (isMember())
                view.showRole(1, groupInfo);
            else
                view.showRole(3, groupInfo);
            view.showGroup(groupInfo);
            view.showOwner(groupInfo.getGroupOwnerAccount(), groupInfo.getGroupOwnerNickname(), groupInfo.getGroupOwnerGuildName(), groupInfo.getOwnerGrowInfo());
            view.showMyGroupCard(groupInfo.getMyGroupCard());
        } else {
            // With no group data the contact is cleared, and both showRole and showJoinState
            // get code 4.
            view.showGroup((InterestGroupContact) null);
            view.showRole(4, groupInfo);
            view.showJoinState(4);
        }
    }

    /**
     * Opens the owner's profile with a chat entry tied to this group. It does nothing without
     * group data or when the owner account is empty.
     */
    public void openOwnerCard() {
        if (groupInfo != null && !StringUtils.isEmpty(groupInfo.getGroupOwnerAccount())) {
            NavigationUtil.startUserDetailActivityWithChat(this.activity, groupInfo.getGroupOwnerAccount(), groupInfo.getAccount());
        }
    }

    public void requestDetail() {
        // Load state 1 is set only when nothing is cached. GroupDetailCallback later sets 2 on
        // success or 3 on failure.
        if (this.groupInfo == null) {
            this.view.showLoadState(1);
        }
        ManagerProxy.getManager(InterestGroupService.class).requestInterestGroupDetail(this.groupAccount, new GroupDetailCallback(this, this.activity));
    }

    /**
     * There are three outcomes. A member goes straight to the chat. If the group can be applied
     * to, the verify fragment opens when needVerify is 1; otherwise the user joins directly with
     * an empty message. In any other case a one-button notice is shown.
     */
    public void onJoinClick() {
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        if (service.isMyGroupMember(this.groupAccount)) {
            NavigationUtil.startChattingActivityWithAccount(this.activity, this.groupAccount);
            return;
        }

        if (service.canApplyJoinGroup(this.groupAccount)) {
            if (this.groupInfo.getNeedVerify() == 1) {
                showVerifyFragment(this.activity.getSupportFragmentManager(), this.groupAccount, this.fromType);
            } else {
                UiHelper.showLoadingRes(this.activity, R.string.group_join_group);
                // JoinGroupCallback hides this loading indicator and opens the chat on success.
                service.joinGroup(this.groupAccount, "", this.fromType, new JoinGroupCallback(this, activity));
            }
        } else {
            AlertDialogFragment dialog = AlertDialogFragment.createWithTitle(activity.getString(R.string.group_big_type_tips));
            dialog.setPositiveOverride(activity.getString(R.string.im_dialog_know));
            dialog.setNegativeButtonVisible(false);
            dialog.setPositiveClickListener(new DismissClickListener4(this, dialog));
            dialog.show(this.activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Shows the cached members at once, then asks for a fresh list. Mode 1 is used for a member
     * and 3 otherwise, the same rule the reply applies.
     */
    public void requestMemberList() {
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        List<InterestGroupMemberInfo> infos = service.getInterestGroupMemberInfoList(this.groupAccount);
        if (isMember()) {
            view.showMembers(infos, 1);
        } else {
            view.showMembers(infos, 3);
        }
        service.requestGroupMemberList(this.groupAccount, new MemberListCallback(this, this.activity));
    }

    /**
     * Both role checks ask the service on every call rather than reading groupInfo.
     */
    public boolean isOwner() {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        return ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(this.groupAccount, myAccount);
    }

    public boolean isMember() {
        InterestGroupService service = ManagerProxy.getManager(InterestGroupService.class);
        return service.isMyGroupMember(this.groupAccount);
    }

    /**
     * The owner sees dismiss wording and anyone else sees quit wording. Nothing happens before
     * group data is loaded.
     */
    public void showDismissOrQuitDialog() {
        if (this.groupInfo == null) {
            return;
        }
        String content = isOwner()? activity.getString(R.string.group_dismiss_group_content): activity.getString(R.string.group_quit_group_content);

        AlertDialogFragment dialog = AlertDialogFragment.createWithTitleAndContentCancelable(activity.getString(R.string.group_operation),content);
        dialog.setPositiveClickListener(new DissolveQuitClickListener(this, dialog));
        dialog.show(this.activity.getSupportFragmentManager(), null);
    }

    /**
     * Starts the add-member activity in multi-select mode, with contact type 0 and this group's
     * account in its extras.
     */
    public void openAddMemberPage() {
        Bundle args = new Bundle();
        args.putInt("com.rennonix.ga.client.contact.arg.contactType", 0);
        args.putBoolean("com.rennonix.ga.client.contact.arg.selectMulti", true);
        args.putString("group_account",this.groupAccount);

        Intent intent = new Intent();
        intent.setClass(this.activity, AdditionInterestGroupMemberActivity.class);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    /**
     * Prefills the current name and caps input at 15 characters. Without group data it only toasts
     * a data error.
     */
    public void showEditNameDialog() {
        if (groupInfo != null) {
            String groupName = groupInfo.getGroupName();
            TTSingleEditTextDialog dialog = TTSingleEditTextDialog.newInstance(activity.getString(R.string.group_modify_group_name));
            dialog.setInitialText(groupName);
            dialog.setMaxLength(15);
            dialog.setRightClickListener(new EditNameConfirmListener(this, dialog));
            dialog.setLeftClickListener(new EditNameCancelListener(this, dialog));
            dialog.show(activity.getSupportFragmentManager(), null);
        } else {
            UiHelper.showToastResString(activity, R.string.network_data_error);
        }
    }

    /**
     * Builds one selectable item per entry of the group_verify_type array, then marks the current
     * type; VerifyTypeClickListener sends the chosen position as the new type.
     */
    public void showVerifyTypeDialog() {
        List<ItemState> items = new ArrayList<>();
        String[] sArray = this.activity.getResources().getStringArray(R.array.group_verify_type);
        for(int i = 0;i<sArray.length;i++){
            ItemState item = new ItemState();
            item.name = sArray[i];
            items.add(item);
        }
        // needVerify is used as a list index, so group data must be loaded and the value must be
        // within the array's range; for example, 1 selects the second item.
        items.get(groupInfo.getNeedVerify()).selected = true;
        TTListDialog dialog = TTListDialog.showItems(this.activity,activity.getString(R.string.group_ramadan_hint),this.activity.getSupportFragmentManager(),items);
        dialog.setSelectListener(new VerifyTypeClickListener(this, dialog));
        dialog.show(this.activity.getSupportFragmentManager(),null);
    }

    public void showNoDisturbDialog() {
        List<ItemState> items = new ArrayList<>();
        boolean nodisturb = ManagerProxy.getManager(NoDisturbService.class).getNodisturb(groupAccount);
        ItemState item1 = new ItemState();
        item1.name = this.activity.getString(R.string.im_circle_title_nodisturb);
        // Item 0 is selected while no-disturb is off and item 1 while it is on, matching the
        // positions NoDisturbClickListener3 maps back to false and true.
        item1.selected = !nodisturb;
        ItemState item2 = new ItemState();
        item2.name = this.activity.getString(R.string.group_disturb);
        item2.selected = nodisturb;
        items.add(item1);
        items.add(item2);
        TTListDialog dialog = TTListDialog.showItems(this.activity,activity.getString(R.string.group_board),this.activity.getSupportFragmentManager(),items);
        dialog.setSelectListener(new NoDisturbClickListener3(this, dialog));
        dialog.show(this.activity.getSupportFragmentManager(),null);
    }

    /**
     * -1 is returned when no group data is loaded.
     */
    public int getGroupId() {
        return this.groupInfo != null ? this.groupInfo.getGroupId() : -1;
    }

    /**
     * Adds the info fragment over the content view without a back-stack entry, passing the account
     * and from type as arguments.
     */
    public static InterestGroupInfoFragment showInfoFragment(FragmentManager fragment, String account, int from) {
        InterestGroupInfoFragment infoFragment = new InterestGroupInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_account", account);
        bundle.putInt("group_from_type", from);
        infoFragment.setArguments(bundle);
        fragment.beginTransaction().add(android.R.id.content, infoFragment, InterestGroupInfoFragment.class.getSimpleName()).commit();
        return infoFragment;
    }

    /**
     * Replaces the content and pushes a back-stack entry, so Back returns to the previous screen.
     */
    public static void showVerifyFragment(FragmentManager fragment, String account, int from) {
        InterestGroupVerifyFragment verifyFragment = new InterestGroupVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_account", account);
        bundle.putInt("group_from_type", from);
        verifyFragment.setArguments(bundle);
        fragment.beginTransaction().replace(android.R.id.content, verifyFragment, InterestGroupVerifyFragment.class.getSimpleName()).addToBackStack(InterestGroupVerifyFragment.class.getSimpleName()).commit();
    }

    /**
     * Same replace-and-push pattern as showVerifyFragment, with only the group account as an
     * argument.
     */
    public static void showMemberListFragment(FragmentManager fragment, String account) {
        InterestGroupInfoMemberListFragment memberListFragment = new InterestGroupInfoMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_account", account);
        memberListFragment.setArguments(bundle);
        fragment.beginTransaction().replace(android.R.id.content, memberListFragment, InterestGroupInfoMemberListFragment.class.getSimpleName()).addToBackStack(InterestGroupInfoMemberListFragment.class.getSimpleName()).commit();
    }

    /**
     * Added over the content view without a back-stack entry; the caller supplies the whole
     * argument bundle.
     */
    public static AdditionInterestGroupMemberFragment showAdditionFragment(FragmentManager fragment, Bundle args) {
        AdditionInterestGroupMemberFragment additionFragment = AdditionInterestGroupMemberFragment.newInstance(args);
        fragment.beginTransaction().add(android.R.id.content, additionFragment, AdditionInterestGroupMemberFragment.class.getSimpleName()).commit();
        return additionFragment;
    }

    /**
     * The second argument is stored under group_desc; the fragment replaces the content and is
     * pushed onto the back stack.
     */
    public static InterestGroupEditDescFragment showEditDescFragment(FragmentManager fragment, String account, String name) {
        InterestGroupEditDescFragment editFragment = new InterestGroupEditDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_account",account);
        bundle.putString("group_desc",name);
        editFragment.setArguments(bundle);
        fragment.beginTransaction().replace(android.R.id.content,editFragment,InterestGroupEditDescFragment.class.getSimpleName()).addToBackStack(InterestGroupEditDescFragment.class.getSimpleName()).commit();
        return editFragment;
    }
}
