/*
 * Handles taps in the invite and login management section. Only the invite area responds, with a
 * toast using the not-open string; every other view id is ignored.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildInviteLoginManageOverFragment;

public class InviteLoginClickListener implements View.OnClickListener {
    final GuildInviteLoginManageOverFragment fragment;

    public InviteLoginClickListener(GuildInviteLoginManageOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guild_invite_area:
                UiHelper.showToastMessage(this.fragment.getActivity(), this.fragment.getString(R.string.str_not_open));
                return;
            default:
                return;
        }
    }
}
