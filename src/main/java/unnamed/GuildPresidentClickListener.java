/*
 * Opens the user detail screen for the guild chairman when the president layout is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.home.other.GuildPresidentFragment;
import com.rennonix.ga.client.user.detail.UserDetailActivity;

public class GuildPresidentClickListener implements View.OnClickListener {
    final GuildPresidentFragment fragment;

    public GuildPresidentClickListener(GuildPresidentFragment guildPresidentFragment) {
        this.fragment = guildPresidentFragment;
    }

    @Override
    public void onClick(View view) {
        // Only the president layout id is handled. Other views that reach this listener are
        // ignored, and so is a click while getChairman returns null.
        switch (view.getId()) {
            case R.id.guild_president_layout:
                if (GuildPresidentFragment.getChairman(this.fragment) != null) {
                    UserDetailActivity.start(this.fragment.getActivity(), GuildPresidentFragment.getChairman(this.fragment).account);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
