/*
 * Builds the gift management section and shows its give and rush rows according to two permission
 * bits of the current user. updateViews runs on each view creation and also through triggerUpdate,
 * which the admins-change listener uses; that listener is registered in addEvents with the host
 * activity as event source. updateViews attaches an expand toggle to the header and one shared
 * click listener to both rows, and hides the whole section when neither row is allowed. The
 * account is read once in onCreate and exposed for the outside listeners.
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
import unnamed.AdminsChangeListener3;
import unnamed.GiftManageClickListener;
import unnamed.GiftManageToggleClickListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildGiftManageOverFragment extends BaseFragment {
    public static GuildGiftManageOverFragment newInstance() {
        return new GuildGiftManageOverFragment();
    }

    private View rootView = null;
    public boolean enabled;
    private String myAccount;
      /* =============== 广播相关 =================== */

    IGuildEvent.GuildAdminsChangeEvent adminsChangeEvent = new AdminsChangeListener3(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        myAccount = accountService.getMyAccount();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // The host activity, not this fragment, is passed as the event source.
        EventCenter.addHandlerWithSource(getActivity(), adminsChangeEvent);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new tree is inflated on each call. triggerUpdate must not run before the first
        // onCreateView, because updateViews reads rootView.
        rootView = inflater.inflate(R.layout.guild_rights_manage_gift_over_fragment, container, false);
        updateViews();
        return rootView;
    }

    View.OnClickListener clickListener = new GiftManageClickListener(this);

    public static String getMyAccount4(GuildGiftManageOverFragment fragment) {
        return fragment.myAccount;
    }

    public static void triggerUpdate(GuildGiftManageOverFragment fragment) {
        fragment.updateViews();
    }

    private void updateViews() {
        LinearLayout header = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_gift_header_layout);
        LinearLayout footer = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_gift_footer_layout);
        ImageView actionImageView = (ImageView) rootView.findViewById(R.id.guild_rights_manage_gift_cell_bottom_line);
        // Each update gives the header a new toggle listener that holds the bottom-line image, the
        // header and the footer.
        header.setOnClickListener(new GiftManageToggleClickListener(this, actionImageView, header, footer));

        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        int permission = guildService.getMyPermissions();
        // Bits 16 and 32 control the give row and the rush row.
        boolean isCanShowGive = GuildPermission.havePermission(permission, 16);
        boolean isCanShowRush = GuildPermission.havePermission(permission, 32);
        LinearLayout give = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_gift_give_layout);
        LinearLayout rush = (LinearLayout) rootView.findViewById(R.id.guild_rights_manage_gift_rush_layout);
        give.setOnClickListener(clickListener);
        rush.setOnClickListener(clickListener);
        // The last visible row gets the bottom background: rush when allowed, otherwise give. With
        // only bit 16 set, give is visible and styled while rush is gone; with 48, both show and
        // rush is styled.
        if (isCanShowRush) {
            rush.setBackgroundResource(R.drawable.conf_item_bottom);
        } else {
            give.setBackgroundResource(R.drawable.conf_item_bottom);
        }
        give.setVisibility(isCanShowGive ? View.VISIBLE : View.GONE);
        rush.setVisibility(isCanShowRush ? View.VISIBLE : View.GONE);
        // The whole section is hidden only when both bits are absent.
        int visibility = isCanShowGive || isCanShowRush ? View.VISIBLE : View.GONE;
        rootView.setVisibility(visibility);
    }
}
