/*
 * Shows the owner or keeper of a guild group with the keeper permission set, and can submit a new
 * group owner. ownerType from the arguments picks the layout. Type 1 gets an owner card filled by
 * bindContactDetail and a message button footer. Any other value gets a summary line filled by
 * bindSummary and a save button in a ConfirmDialog title bar. Each onResume requests the contact
 * detail of account from ContactService and configures the title bar again. The static accessors
 * give listeners and callbacks built with this fragment access to its private state and methods.
 * submitGroupOwner sends groupId and uid to setGroupOwner.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.guild.member.BasePermissionFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildPermission;

import java.util.List;

import unnamed.AccountUtils;
import unnamed.AdminPermissionInfo;
import unnamed.ConfirmDialog;
import unnamed.ContactService;
import unnamed.ManagerProxy;
import unnamed.GuildGroupService;
import unnamed.ImageLoader2;
import unnamed.OwnerPermissionClickListener;
import unnamed.OwnerPermissionInitCallback;
import unnamed.PermissionFragmentCallback;
import unnamed.PermissionFragmentClickListener;
import unnamed.TextActionDialog;
import unnamed.TitleBar;
import unnamed.UiHelper;

public class GuildGroupOwnerPermissionFragment  extends BasePermissionFragment  {
    /**
     * Set in onCreate and again each time contact detail is bound, always from getOwnerTypeLabel.
     */
    public String roleLabel;

    /**
     * The "uid" argument, which is the user passed to setGroupOwner; it is separate from account,
     * which drives the member lookup and the contact request.
     */
    private long uid;

    private String account;

    private String groupAccount;

    private long groupId;

    private TextView summaryView;

    private TextView nameView;

    private RoundedImageView avatarView;

    private TextView detailView;

    private TextView uidView;
    private TextView ownerTypeView;

    /**
     * 0 from newOwnerFragment and newSimpleOwnerFragment, 1 from newKeeperFragment; only 1 is
     * treated differently.
     */
    private int ownerType;

    /**
     * Null until member info or contact detail supplies a name.
     */
    private String displayName;

    GuildGroupInfo groupInfo;
    TitleBar titleBar;

    /**
     * Attached only to the message button in the ownerType 1 footer.
     */
    View.OnClickListener buttonClickListener = new OwnerPermissionClickListener(this);

    public static void showContactInfo(GuildGroupOwnerPermissionFragment fragment, AdminPermissionInfo adminPermissionInfo) {
        fragment.bindContactDetail(adminPermissionInfo);
    }

    public static boolean isFragmentPaused(GuildGroupOwnerPermissionFragment fragment) {
        return fragment.isPaused();
    }

    /**
     * Returns the tag field inherited from the base class.
     */
    public static String getBaseAccount(GuildGroupOwnerPermissionFragment fragment) {
        return fragment.tag;
    }

    public static void bindContactInfo(GuildGroupOwnerPermissionFragment fragment, AdminPermissionInfo adminPermissionInfo) {
        fragment.bindSummary(adminPermissionInfo);
    }

    public static int getOwnerType(GuildGroupOwnerPermissionFragment fragment) {
        return fragment.ownerType;
    }

    public static String getDisplayName(GuildGroupOwnerPermissionFragment fragment) {
        return fragment.displayName;
    }

    public static long getGroupId(GuildGroupOwnerPermissionFragment fragment) {
        return fragment.groupId;
    }

    public static long getUid(GuildGroupOwnerPermissionFragment fragment) {
        return fragment.uid;
    }

    public static void submitGroupOwner(GuildGroupOwnerPermissionFragment fragment) {
        fragment.submitGroupOwner();
    }

    public static GuildGroupOwnerPermissionFragment newOwnerFragment(FragmentManager fm, String account, String groupAcconut, long ownerUid) {
        return newFragment(fm, account, groupAcconut, ownerUid, 0);
    }

    /**
     * Unlike newFragment, this adds over the content view without a back stack entry, and always
     * uses ownerType 0.
     */
    public static GuildGroupOwnerPermissionFragment newSimpleOwnerFragment(FragmentManager fm, String account, String groupAcconut, long ownerUid) {
        GuildGroupOwnerPermissionFragment fragment = new GuildGroupOwnerPermissionFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putLong("uid", ownerUid);
        args.putString("groupAccount", groupAcconut);
        args.putInt("ownerType", 0);
        fragment.setArguments(args);
        fm.beginTransaction().add(android.R.id.content, fragment).commit();
        return fragment;
    }

    public static GuildGroupOwnerPermissionFragment newKeeperFragment(FragmentManager fm, String account, String groupAcconut, long ownerUid) {
        return newFragment(fm, account, groupAcconut, ownerUid, 1);
    }

    public static GuildGroupOwnerPermissionFragment newFragment(
            FragmentManager fm,
            String account,
            String groupAcconut,
            long ownerUid,
            int ownerType) {
        GuildGroupOwnerPermissionFragment fragment = new GuildGroupOwnerPermissionFragment();
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putLong("uid", ownerUid);
        args.putString("groupAccount", groupAcconut);
        args.putInt("ownerType", ownerType);
        fragment.setArguments(args);
        // Replaces the content and records a back stack entry named after this class, so Back
        // returns to the previous screen.
        fm.beginTransaction().replace(android.R.id.content, fragment)
                .addToBackStack(GuildGroupOwnerPermissionFragment.class.getSimpleName())
                .commit();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title bar is taken only from a SimpleTitledActivity; otherwise it stays null until
        // setTitleBar is called.
        if (activity instanceof SimpleTitledActivity) {
            setTitleBar(((SimpleTitledActivity) activity).getSimpleTextTitleBar());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getArguments().getString("account");
        uid = getArguments().getLong("uid");
        groupAccount = getArguments().getString("groupAccount");
        ownerType = getArguments().getInt("ownerType");
        // Both groupId and groupInfo are derived from groupAccount here.
        groupId = AccountUtils.getGroupId(groupAccount);
        groupInfo = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(groupAccount);
        GuildGroupMemberInfo memberInfo = ManagerProxy.getManager(GuildGroupService.class).getMemberInfo(groupAccount, account);
        // Without member info, displayName stays null and roleLabel falls back to the owner label.
        if (memberInfo != null) {
            displayName = memberInfo.getDisplayName();
            roleLabel = getOwnerTypeLabel(memberInfo.sex);
        } else {
            roleLabel = getString(R.string.group_admin_config_category_owner);
        }
    }

    private String getOwnerTypeLabel(int sex) {
        // 0 selects the child-owner label and any other value the owner label; onCreate feeds this
        // a member's sex, while the bind methods feed it sortOrder.
        return sex == 0?
                getString(R.string.group_owner_config_category_child_owner) :
                getString(R.string.group_admin_config_category_owner);
    }

    public void setTitleBar(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so contact detail is requested again and the title bar set up
        // again each time the fragment returns.
        refreshPermissions();
        initList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a ConfirmDialog title bar gets its default buttons back; other title bar types are
        // left as they are.
        if (titleBar instanceof ConfirmDialog) {
            ((ConfirmDialog) titleBar).initDefaultButtons();
        }
    }

    @Override
    public GuildPermission.Builder createBuilder() {
        // Both owner types start from the child group keeper defaults.
        int defaultPermission = GuildPermission.defaultChildGroupKeeperPermissions();
        return new GuildPermission.Builder(defaultPermission);
    }

    @Override
    public List<GuildPermission.PermissionDesc> createPermissionDescs() {
        return GuildPermission.childGroupKeeperPermissionDescList();
    }

    @Override
    public View createHeaderView() {
        View v;
        // These views are the only ones bindContactDetail writes to, and summaryView the only one
        // bindSummary writes to, so each bind method assumes the matching ownerType.
        if (ownerType == 1) {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.guild_info_item_permission_owner, null);
            avatarView = (RoundedImageView) v.findViewById(R.id.owner_avatar);
            nameView = (TextView) v.findViewById(R.id.owner_name);
            detailView = (TextView) v.findViewById(R.id.owner_individuality_signature);
            uidView = (TextView) v.findViewById(R.id.owner_account);
            ownerTypeView = (TextView) v.findViewById(R.id.owner_type);
        } else {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_guild_child_group_admin_add_member, null);
            summaryView = (TextView) v.findViewById(R.id.summary);
        }
        return v;
    }

    @Override
    public View createFooterView() {
        View view;
        if (ownerType == 1) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_guild_message, null);
            Button messageOwner = (Button) view.findViewById(R.id.guild_message);
            messageOwner.setOnClickListener(buttonClickListener);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_separator, null);
        }
        return view;
    }

    private void refreshPermissions() {
        // The answer arrives through OwnerPermissionInitCallback; the static showContactInfo and
        // bindContactInfo lead on to the two bind methods.
        ManagerProxy.getManager(ContactService.class).getAllContactDetail(account, new OwnerPermissionInitCallback(this, this));
    }

    private void bindSummary(AdminPermissionInfo adminPermissionInfo) {
        displayName = adminPermissionInfo.getDisplayName();
        roleLabel = getOwnerTypeLabel(adminPermissionInfo.sortOrder);
        // Nested formatting: the inner string joins the display name and show name, and the outer
        // one adds groupInfo.name, so groupInfo must be non-null; the result is rendered as HTML.
        String s = getString(R.string.group_admin_config_owner_summary_content,
                        getString(R.string.group_admin_config_owner_summary_sign,
                                adminPermissionInfo.getDisplayName(),
                                adminPermissionInfo.getShowName()),
                        groupInfo.name);
        summaryView.setText(Html.fromHtml(s));
    }

    private void bindContactDetail(AdminPermissionInfo adminPermissionInfo) {
        // A null result leaves the card unchanged.
        if (adminPermissionInfo != null) {
            // A sortOrder of 0 picks the female symbol; any other value picks the male one.
            int icon = adminPermissionInfo.sortOrder == 0 ?
                    R.drawable.female_symbol2
                            : R.drawable.male_symbol2;
            Drawable drawable = getActivity().getResources().getDrawable(icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), adminPermissionInfo.account, avatarView);
            displayName = adminPermissionInfo.getDisplayName();
            roleLabel = getOwnerTypeLabel(adminPermissionInfo.sortOrder);
            nameView.setText(displayName);
            nameView.setCompoundDrawables(null, null, drawable, null);

            uidView.setText(getString(R.string.common_account_su,
                    adminPermissionInfo.account));
            // The signature line is hidden when empty.
            if (TextUtils.isEmpty(adminPermissionInfo.faceUrl)) {
                detailView.setVisibility(View.GONE);
            } else {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(getString(R.string.common_signed_su,
                        adminPermissionInfo.faceUrl));
            }
            // Same sortOrder test as the icon: 0 shows the child owner text, anything else the
            // owner text.
            ownerTypeView.setText((adminPermissionInfo.sortOrder == 0) ?
                    getString(R.string.group_owner_child) :
                    getString(R.string.group_owner));
        }
    }

    private void initList() {
        if (titleBar != null) {
            // Only ConfirmDialog and TextActionDialog are handled; any other TitleBar keeps its
            // current title.
            if (titleBar instanceof ConfirmDialog) {
                ((ConfirmDialog) titleBar).setTitleRes(
                        ownerType == 0?
                                R.string.group_admin_config_owner_text :
                                R.string.group_owner_config_owner_text);
                // Only ownerType 0 gets the save button, which is wired to
                // PermissionFragmentClickListener.
                if (ownerType == 0) {
                    ((ConfirmDialog) titleBar).addTextButtonWithIcon(getString(R.string.group_save_permission),
                                    new PermissionFragmentClickListener(this));
                }
            } else if (titleBar instanceof TextActionDialog) {
                ((TextActionDialog) titleBar).setText(ownerType == 0?
                        R.string.group_admin_config_owner_text :
                        R.string.group_owner_config_owner_text);
            }
        }
    }

    private void submitGroupOwner() {
        // Shows a loading message, then hands the result to PermissionFragmentCallback, which
        // receives this fragment in both of its arguments.
        UiHelper.showLoadingMessage(getActivity(), getString(R.string.chat_guild_switching_add));
        ManagerProxy.getManager(GuildGroupService.class).setGroupOwner(groupId, uid, new PermissionFragmentCallback(this, this));
    }
}
