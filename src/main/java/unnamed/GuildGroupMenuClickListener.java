/*
 * Shows the fragment's permission dialog through the child fragment manager under the fragment's
 * own tag. It does this only while the fragment has an activity, so clicks after detaching do
 * nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

public class GuildGroupMenuClickListener implements View.OnClickListener
{
    final GuildGroupOverviewFragment fragment;
    
    public GuildGroupMenuClickListener(final GuildGroupOverviewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View view) {
        if (this.fragment.getActivity() != null) {
            GuildGroupOverviewFragment.getPermissionDialog(this.fragment).show(this.fragment.getChildFragmentManager(), this.fragment.getTag());
        }
    }
}
