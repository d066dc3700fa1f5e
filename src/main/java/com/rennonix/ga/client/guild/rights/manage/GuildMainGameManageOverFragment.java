/*
 * Shows the guild's main-game management rows, each gated by one bit of the user's guild
 * permission mask. bindViews reads the mask, hides the rows the user lacks, hides the whole
 * fragment when none remain, and gives one visible row the bottom-item background. An admin-change
 * handler is registered with the host activity as event source. callBindViews lets listener
 * classes rerun bindViews so that visibility follows the current permissions.
 */
package com.rennonix.ga.client.guild.rights.manage;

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
import unnamed.GuildMainAdminsListener;
import unnamed.GuildMainExpandListener;
import unnamed.GuildMainGameManageClickListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildMainGameManageOverFragment extends BaseFragment {
    private View rootView = null;
    public boolean hasChanged;
    private String myAccount;

    // Accessors used by the listener classes.
    public static String getMyAccount(GuildMainGameManageOverFragment fragment) {
        // Returns the account fetched in onCreate, or null before onCreate.
        return fragment.myAccount;
    }

    public static void callBindViews(GuildMainGameManageOverFragment fragment) {
        // bindViews needs rootView, so this only works after onCreateView has run.
        fragment.bindViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
    }

    IGuildEvent.GuildAdminsChangeEvent adminsChangeEvent = new GuildMainAdminsListener(this);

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
        rootView = inflater.inflate(R.layout.frag_guild_manage_main_game_over, container, false);
        bindViews();
        return rootView;
    }

    private void bindViews() {
        LinearLayout baseTitle = (LinearLayout) rootView.findViewById(R.id.manage_game_base);
        LinearLayout baseInfo = (LinearLayout) rootView.findViewById(R.id.manage_game_base_info);
        ImageView arrow = (ImageView) rootView.findViewById(R.id.manage_game_base_arrow);
        // The header gets its own listener, given the arrow and both layouts, separate from the
        // shared row listener.
        baseTitle.setOnClickListener(new GuildMainExpandListener(this, arrow, baseTitle, baseInfo));

        // Each flag tests one bit of the mask: 64 for the club row, 33554432 for the bulletin row,
        // 128 for the call row and 256 for the admin row.
        int currentPermission = ManagerProxy.getManager(GuildService.class).getMyPermissions();
        boolean canManageFunction = GuildPermission.havePermission(currentPermission, 64);
        boolean canCallAdmin = GuildPermission.havePermission(currentPermission, 128);
        boolean canEditAdmin = GuildPermission.havePermission(currentPermission, 256);

        boolean canManageBulletIn = GuildPermission.havePermission(currentPermission, 33554432);

        LinearLayout clubManageArea = (LinearLayout) rootView.findViewById(R.id.guild_club_manage_area);
        LinearLayout bulletinManageArea = (LinearLayout) rootView.findViewById(R.id.guild_bulletin_manage_area);
        LinearLayout callManageArea = (LinearLayout) rootView.findViewById(R.id.guild_call_manage_area);
        LinearLayout adminManageArea = (LinearLayout) rootView.findViewById(R.id.guild_admin_manage_area);
        // All four rows get the shared listener regardless of visibility; a row set to GONE cannot
        // be tapped.
        clubManageArea.setOnClickListener(clickListener);
        bulletinManageArea.setOnClickListener(clickListener);
        callManageArea.setOnClickListener(clickListener);
        adminManageArea.setOnClickListener(clickListener);

        clubManageArea.setVisibility(canManageFunction ? View.VISIBLE : View.GONE);
        bulletinManageArea.setVisibility(canManageBulletIn ? View.VISIBLE : View.GONE);
        callManageArea.setVisibility(canCallAdmin ? View.VISIBLE : View.GONE);
        adminManageArea.setVisibility(canEditAdmin ? View.VISIBLE : View.GONE);

        // With none of the four bits set, the whole fragment is GONE, so the user sees no header
        // with an empty list.
        rootView.setVisibility(canManageFunction || canCallAdmin || canEditAdmin || canManageBulletIn ? View.VISIBLE : View.GONE);

        // Every row is reset to the top background first, so when bindViews reruns after a
        // permission change, no row keeps a bottom background from an earlier pass.
        clubManageArea.setBackgroundResource(R.drawable.selector_guild_item_top_write);
        bulletinManageArea.setBackgroundResource(R.drawable.selector_guild_item_top_write);
        callManageArea.setBackgroundResource(R.drawable.selector_guild_item_top_write);
        adminManageArea.setBackgroundResource(R.drawable.selector_guild_item_top_write);

        // The chain checks admin, call, bulletin, then club, the reverse of the lookup order, so
        // only one visible row gets the bottom background; for a mask with 64 and 128 set but not
        // 256 or 33554432, club and call show and call gets it.
        if (canEditAdmin) {
            adminManageArea.setBackgroundResource(R.drawable.selector_guild_item_bottom_write);
        } else if (canCallAdmin) {
            callManageArea.setBackgroundResource(R.drawable.selector_guild_item_bottom_write);
        } else if (canManageBulletIn) {
            bulletinManageArea.setBackgroundResource(R.drawable.selector_guild_item_bottom_write);
        } else if (canManageFunction) {
            clubManageArea.setBackgroundResource(R.drawable.selector_guild_item_bottom_write);
        }
    }

    View.OnClickListener clickListener = new GuildMainGameManageClickListener(this);

    public static GuildMainGameManageOverFragment newInstance() {
        return new GuildMainGameManageOverFragment();
    }
}
