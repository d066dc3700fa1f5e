/*
 * Opens the guild member list when the add-admin control is clicked, passing the host activity's
 * fragment manager and the integer 1.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;
import com.rennonix.ga.client.guild.member.GuildMemberListFragment;

public class AddAdminClickListener implements View.OnClickListener {
    final GuildMemberAdminListFragment fragment;

    public AddAdminClickListener(GuildMemberAdminListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() must return non-null, so clicks only work while the fragment is attached.
        GuildMemberListFragment.show(fragment.getActivity().getSupportFragmentManager(), 1);
    }
}
