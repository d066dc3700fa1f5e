/*
 * Routes taps on the gift management rows by view id. The rush row opens the gift package apply
 * hall, the give row opens the guild gift depot, and any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildGiftManageOverFragment;

public class GiftManageClickListener implements View.OnClickListener {
    final GuildGiftManageOverFragment fragment;

    public GiftManageClickListener(GuildGiftManageOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guild_rights_manage_gift_rush_layout:
                NavigationUtil.startGiftPackageApplyHallActivity(this.fragment.getActivity());
                return;
            case R.id.guild_rights_manage_gift_give_layout:
                NavigationUtil.startGuildGiftPackageDepotActivity(this.fragment.getActivity());
                return;
            default:
                return;
        }
    }
}
