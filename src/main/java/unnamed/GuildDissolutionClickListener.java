/*
 * Asks for confirmation before dissolving the guild. It shows an alert dialog whose positive and
 * negative buttons are wired to the confirm and cancel listeners, and each listener holds the
 * dialog so it can dismiss it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildDissolutionOverFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class GuildDissolutionClickListener implements View.OnClickListener {
    final GuildDissolutionOverFragment fragment;

    public GuildDissolutionClickListener(GuildDissolutionOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the fragment is detached, since getString and getFragmentManager need
        // an attached fragment.
        if (this.fragment.getActivity() != null) {
            AlertDialogFgm dialog = AlertDialogFgm.create(this.fragment.getString(R.string.cancel), this.fragment.getString(R.string.str_guild_dissolution_hint), true, true);
            dialog.setPositiveListener(new DissolutionConfirmClickListener(this, dialog));
            dialog.setNegativeListener(new DissolutionCancelClickListener(this, dialog));
            dialog.show(this.fragment.getFragmentManager(), "");
        }
    }
}
