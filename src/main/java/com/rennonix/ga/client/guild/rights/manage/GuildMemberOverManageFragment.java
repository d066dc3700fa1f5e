/*
 * Shows the member-management rows: admin, member management, message, ownership transfer and
 * quit, all sharing one click listener. bindViews hides the admin row for any role other than 1
 * and hides the transfer and management rows by permission bits. It also picks the quit row's
 * background from the role. An admin-change handler is registered with the host activity, and
 * callBindViews lets listener classes rerun bindViews once the view exists.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildPermission;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.AccountService;
import unnamed.GuildMemberAdminsListener;
import unnamed.GuildMemberExpandListener;
import unnamed.GuildMemberManageClickListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildMemberOverManageFragment extends BaseFragment {
    private View rootView;
    private String myAccount;
    public boolean hasChanged;

    // Accessors used by the listener classes.
    public static String getMyAccount(GuildMemberOverManageFragment fragment) {
        // Returns the account fetched in onCreate, or null before onCreate.
        return fragment.myAccount;
    }

    public static void callBindViews(GuildMemberOverManageFragment fragment) {
        // bindViews needs rootView, so this only works after onCreateView has run.
        fragment.bindViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    IGuildEvent.GuildAdminsChangeEvent adminsChangeEvent = new GuildMemberAdminsListener(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(getActivity(), adminsChangeEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_guild_manage_member_over, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void bindViews() {
        LinearLayout baseTitle = (LinearLayout) rootView.findViewById(R.id.manage_member_base);
        LinearLayout baseInfo = (LinearLayout) rootView.findViewById(R.id.manage_member_base_info);
        ImageView arrow = (ImageView) rootView.findViewById(R.id.manage_member_base_arrow);
        baseTitle.setOnClickListener(new GuildMemberExpandListener(this, arrow, baseTitle, baseInfo));

        LinearLayout adminArea = (LinearLayout) rootView.findViewById(R.id.guild_member_admin_area);
        LinearLayout manageArea = (LinearLayout) rootView.findViewById(R.id.guild_member_managea_area);
        LinearLayout messageArea = (LinearLayout) rootView.findViewById(R.id.guild_member_message_area);
        LinearLayout adminTransfer = (LinearLayout) rootView.findViewById(R.id.guild_owner_transfer_area);
        LinearLayout buttonQuit = (LinearLayout) rootView.findViewById(R.id.manage_member_quit);

        // All five rows get the shared listener before visibility is applied; a hidden row cannot
        // be tapped.
        adminArea.setOnClickListener(clickListener);
        manageArea.setOnClickListener(clickListener);
        messageArea.setOnClickListener(clickListener);
        adminTransfer.setOnClickListener(clickListener);
        buttonQuit.setOnClickListener(clickListener);

        // Role and permissions are read fresh on each call, so rerunning bindViews through
        // callBindViews reflects a changed role or mask.
        int currentPermission = ManagerProxy.getManager(GuildService.class).getMyPermissions();
        boolean isOwner = ManagerProxy.getManager(GuildService.class).getMyGuildRole() == 1;
        // Bit 16777216 controls the transfer row and bit 2 the member management row; the message
        // and quit rows are never hidden here.
        boolean showTransfer = GuildPermission.havePermission(currentPermission, 16777216);
        boolean showManage = GuildPermission.havePermission(currentPermission, 2);

        // The admin row depends only on role value 1, not on any permission bit.
        adminArea.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        adminTransfer.setVisibility(showTransfer ? View.VISIBLE : View.GONE);
        manageArea.setVisibility(showManage ? View.VISIBLE : View.GONE);

        // For role 1 the quit row gets the top background, and for any other role the bottom one.
        if (isOwner) {
            buttonQuit.setBackgroundResource(R.drawable.selector_guild_item_top_write);
        } else {
            buttonQuit.setBackgroundResource(R.drawable.selector_guild_item_bottom_write);
        }
    }

    View.OnClickListener clickListener = new GuildMemberManageClickListener(this);

    public static GuildMemberOverManageFragment newInstance() {
        return new GuildMemberOverManageFragment();
    }
}
