/*
 * Passes taps on the create button to the fragment's createGuild. It holds no state besides the
 * fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;

public class GuildCreateClickListener implements View.OnClickListener {
    final GuildCreateFragment fragment;

    public GuildCreateClickListener(GuildCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.createGuild();
    }
}
