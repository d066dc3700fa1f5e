/*
 * Shows and edits one guild admin's permissions in one of two modes chosen by the is_appoint
 * argument. Appoint mode shows a header with the appointment text; the other mode shows a profile
 * header with name, account, remark, avatar and sex. onCreate reads the arguments and takes the
 * member info cached in TempObjectStore under the uid. The base class builds the header through
 * createHeaderView, onActivityCreated requests contact details, and each onResume sets up the
 * title bar and refills the header from GuildService. addAdmin and modifyPermission send the
 * builder's value together with callbacks, and finishSelf either backs out of the activity or pops
 * the back stack.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.model.guild.GuildPermission.PermissionDesc;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.List;

import unnamed.UiHelper;
import unnamed.TextActionDialog;
import unnamed.AdminPermissionGroupListener;
import unnamed.AdminPermissionClickListener;
import unnamed.AdminPermissionResetListener;
import unnamed.AdminPermissionSwitchCallback;
import unnamed.AdminInfoResultCallback;
import unnamed.AdminPermissionSaveCallback;
import unnamed.AdminPermissionRemoveCallback;
import unnamed.AdminPermissionInfo;
import unnamed.ManagerProxy;
import unnamed.TempObjectStore;
import unnamed.ContactService;
import unnamed.GuildService;
import unnamed.ImageLoader2;

public class GuildMemberAdminPermissionFragment extends BasePermissionFragment {
    /**
     * The drawable resource for the sex icon, chosen in refreshInfo.
     */
    int avatarRes;
    private String userAccount;
    /**
     * Fixed by the arguments. In appoint mode only appointView is bound; otherwise only the
     * profile views are bound, and the other set stays null.
     */
    private boolean isAppoint;
    private TextActionDialog titleBar;
    private TextView nameView;
    private TextView accountView;
    private TextView remarkView;
    private RoundedImageView avatarView;
    /**
     * Taken with removeObject under the uid as a string and passed on in addAdmin.
     */
    private GuildMemberInfo memberInfo;
    private TextView appointView;
    private String displayName;
    private TextView sexView;
    private long userUid;
    /**
     * True only for instances from createDetached; it selects the branch taken in finishSelf.
     */
    private boolean finishActivity;
    /**
     * Registered in addEvents, separately from the base class's eventListener, which is registered
     * in onCreateView.
     */
    IGuildEvent.GuildGroupEvent eventListener2 = new AdminPermissionGroupListener(this);
    /**
     * Stays null until refreshInfo runs in profile mode; applyContact places it beside the name.
     */
    Drawable sexIcon = null;

    // Accessors for the listener and callback classes that work on this fragment.
    public static void refreshInfoOf(GuildMemberAdminPermissionFragment fragment) {
        fragment.refreshInfo();
    }

    public static void applyContactOf(GuildMemberAdminPermissionFragment fragment, AdminPermissionInfo contact) {
        fragment.applyContact(contact);
    }

    public static boolean isAppointOf(GuildMemberAdminPermissionFragment fragment) {
        return fragment.isAppoint;
    }

    public static TextActionDialog titleBarOf(GuildMemberAdminPermissionFragment fragment) {
        return fragment.titleBar;
    }

    public static void finishSelfOf(GuildMemberAdminPermissionFragment fragment) {
        fragment.finishSelf();
    }

    public static GuildMemberAdminPermissionFragment createAndAdd(FragmentManager fgm, String account, long uId, boolean isAppoint) {
        GuildMemberAdminPermissionFragment fragment = new GuildMemberAdminPermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_account", account);
        bundle.putBoolean("is_appoint", isAppoint);
        bundle.putLong("user_uid", uId);
        // False makes finishSelf pop this fragment's back stack entry instead of backing out of
        // the activity.
        bundle.putBoolean("finish_activity", false);
        fragment.setArguments(bundle);
        fgm.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(GuildMemberAdminPermissionFragment.class.getSimpleName()).commit();
        return fragment;
    }

    /**
     * Not committed to any FragmentManager, so the caller must add it. finish_activity is true, so
     * finishSelf closes the host through onBackPressed.
     */
    public static GuildMemberAdminPermissionFragment createDetached(String account, long uId, boolean isAppoint) {
        GuildMemberAdminPermissionFragment fragment = new GuildMemberAdminPermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_account", account);
        bundle.putBoolean("is_appoint", isAppoint);
        bundle.putLong("user_uid", uId);
        bundle.putBoolean("finish_activity", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as both factory methods do; getArguments() returns null
        // otherwise.
        this.userAccount = getArguments().getString("user_account");
        this.isAppoint = getArguments().getBoolean("is_appoint");
        this.userUid = getArguments().getLong("user_uid");
        this.finishActivity = getArguments().getBoolean("finish_activity", false);
        // The key is the uid turned into a string, so uid 42 reads the entry stored under "42".
        this.memberInfo = (GuildMemberInfo) TempObjectStore.getInstance().removeObject(this.userUid + "");
    }

    private void updateTitleBar() {
        if (this.titleBar != null) {
            this.titleBar.setTitle(this.isAppoint ? getString(R.string.guild_admin_appointment) : getString(R.string.guild_group_permission_set));
            this.titleBar.setActionEnabled(true);
            String leftText = this.isAppoint ? getString(R.string.guild_change_permission) : getString(R.string.guild_admin_delete);
            // The final enabled state follows isAppoint: the action is enabled when appointing and
            // disabled when editing an existing admin.
            this.titleBar.setActionEnabled(this.isAppoint);
            this.titleBar.setLeftAction(leftText, new AdminPermissionClickListener(this));
            this.titleBar.setListener(new AdminPermissionResetListener(this));
            // This runs only inside the titleBar check, so without a SimpleTitledActivity host the
            // base listener is never set.
            loadContact();
        }
    }

    private void loadContact() {
        // Only the non-appoint mode installs AdminPermissionSwitchCallback as the base class's
        // listener.
        if (!this.isAppoint) {
            setListener(new AdminPermissionSwitchCallback(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SimpleTitledActivity) {
            this.titleBar = ((SimpleTitledActivity) activity).getSimpleTextTitleBar();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the header views from createHeaderView
        // already exist when the contact request is made.
        loadContactDetail();
    }

    private void loadContactDetail() {
        ManagerProxy.getManager(ContactService.class).getAllContactDetail(this.userAccount, new AdminInfoResultCallback(this, this));
    }

    @Override
    protected void addEvents() {
        // This fragment's listener is registered before the base class adds its own events.
        EventCenter.addHandlerWithSource(this, this.eventListener2);
        super.addEvents();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume has already run refreshPermissions, so the builder is fresh before the
        // title bar and header are updated.
        updateTitleBar();
        refreshInfo();
    }

    @Override
    public GuildPermission.Builder createBuilder() {
        int permission = ManagerProxy.getManager(GuildService.class).getGuildAdminPermission(this.userAccount);
        // A value of 0 is treated as no stored permission. The builder then starts from
        // defaultGuildAdminPermissions(), and any non-zero value is used as it is.
        if (permission == 0) {
            permission = GuildPermission.defaultGuildAdminPermissions();
        }
        return new GuildPermission.Builder(permission);
    }

    @Override
    public List<PermissionDesc> createPermissionDescs() {
        // Both modes use the same appointment permission list.
        return GuildPermission.guildAdminAppointmentPermissionList();
    }

    @Override
    public View createFooterView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_footer, null);
    }

    @Override
    public View createHeaderView() {
        View headerView;
        // Called from the base class's initList during onCreateView. onCreate has already read
        // isAppoint, so the header matches the mode.
        if (this.isAppoint) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_guild_member_permission_set, null);
            this.appointView = (TextView) headerView.findViewById(R.id.text_guild_group_admin_appoint);
        } else {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_guild_member_info, null);
            this.nameView = (TextView) headerView.findViewById(R.id.text_join_setting_title);
            this.accountView = (TextView) headerView.findViewById(R.id.text_user_account);
            this.remarkView = (TextView) headerView.findViewById(R.id.text_user_setting_remark);
            this.avatarView = (RoundedImageView) headerView.findViewById(R.id.img_user_portrait);
            this.sexView = (TextView) headerView.findViewById(R.id.text_user_sex);
        }
        return headerView;
    }

    private void refreshInfo() {
        Log.e(this.tag, "guild member admin permission fragment init data()");
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        // If the member is not found, the header is left as it is until applyContact fills it.
        GuildMemberInfo info = guildService.getGuildMemberInfo(this.userAccount);
        if (info != null) {
            this.displayName = info.name;
            String message;
            if (this.isAppoint) {
                // The name and alias are formatted first, then placed into the appointment string,
                // which is rendered as HTML.
                message = getString(R.string.guild_admin_appoint_info, getString(R.string.guild_member_common_display_name, new Object[]{this.displayName, info.accountAlias}));
                this.appointView.setText(Html.fromHtml(message));
                // Returns early because the profile views are null in appoint mode.
                return;
            }
            // Sex 0 selects the female icon; any other value selects the male icon.
            this.avatarRes = info.sex == 0 ? R.drawable.ic_gender_female : R.drawable.common_ic_male;
            this.sexIcon = getActivity().getResources().getDrawable(this.avatarRes);
            // setCompoundDrawables uses the drawable's bounds, so they must be set here before
            // applyContact attaches the icon.
            this.sexIcon.setBounds(0, 0, this.sexIcon.getMinimumWidth(), this.sexIcon.getMinimumHeight());
            this.nameView.setText(this.displayName);
            message = getString(R.string.join_setting_account, new Object[]{info.accountAlias});
            this.accountView.setText(message);
            // The avatar is loaded by account into the header image view.
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), this.userAccount, this.avatarView);
            this.sexView.setText(info.sex == 0 ? getString(R.string.common_fame) : getString(R.string.common_male));
        }
    }

    private void applyContact(AdminPermissionInfo contact) {
        // The contact result may arrive after the fragment is detached, when getString would
        // throw. isAdded() skips the update in that case.
        if (contact != null && isAdded()) {
            this.displayName = contact.getDisplayName();
            String message;
            if (this.isAppoint) {
                message = getString(R.string.guild_admin_appoint_info, getString(R.string.guild_member_common_display_name, new Object[]{contact.getDisplayName(), contact.getAccount()}));
                this.appointView.setText(Html.fromHtml(message));
                return;
            }
            message = getString(R.string.join_setting_account, new Object[]{contact.getAccount()});
            this.accountView.setText(message);
            // A null or empty remark hides the remark view.
            if (TextUtils.isEmpty(contact.remark)) {
                this.remarkView.setVisibility(View.GONE);
            } else {
                this.remarkView.setText(getString(R.string.user_setting_remark_title, new Object[]{contact.remark}));
            }
            this.nameView.setText(contact.getDisplayName());
            // Uses the icon and bounds prepared in refreshInfo. If refreshInfo found no member,
            // sexIcon is null and no icon is shown.
            this.nameView.setCompoundDrawables(null, null, this.sexIcon, null);
            // Converts 3 dp to pixels for the current screen density.
            this.nameView.setCompoundDrawablePadding(ScreenUtils.dpToPxInt(getActivity(), 3.0f));
            // Here the sex text comes from contact.sortOrder, with 0 selecting the same string as
            // sex 0 in refreshInfo.
            this.sexView.setText(contact.sortOrder == 0 ? getString(R.string.common_fame) : getString(R.string.common_male));
        }
    }

    /**
     * Disables the title action while the request runs, shows a loading message, then sends the
     * uid and the builder's current build() value. The cached memberInfo is attached to the save
     * callback.
     */
    public void addAdmin() {
        this.titleBar.setActionEnabled(false);
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.guild_changing_permission));
        ManagerProxy.getManager(GuildService.class).addGuildAdmin(this.userUid, getPermissionBuilder().build(), new AdminPermissionSaveCallback(this, this).attach(this.memberInfo));
    }

    /**
     * Identifies the admin by account rather than uid, and sends the builder's current value with
     * a remove callback.
     */
    public void modifyPermission() {
        this.titleBar.setActionEnabled(false);
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.guild_admin_removing));
        ManagerProxy.getManager(GuildService.class).modifyCustomPermission(this.userAccount, getPermissionBuilder().build(), new AdminPermissionRemoveCallback(this, this));
    }

    private void finishSelf() {
        if (this.finishActivity) {
            // Skips the back press if the activity is already finishing.
            if (!getActivity().isFinishing()) {
                getActivity().onBackPressed();
                return;
            }
            return;
        }
        // The back stack is popped and the shared title bar is reset to empty text for the screen
        // underneath.
        getFragmentManager().popBackStack();
        this.titleBar.showText("");
        this.titleBar.addStatusBarFragment();
    }
}
