package unnamed;

import android.view.View;

import com.rennonix.ga.client.home.GuildQuitFragment;

public class GuildQuitClickListener implements View.OnClickListener {
    final GuildQuitFragment fragment;

    public GuildQuitClickListener(GuildQuitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The btn_quit_out button is the one that dismisses and then runs onQuit. Without a callback
        // it does nothing at all.
        if (v.getId() == R.id.btn_quit_out) {
            if (GuildQuitFragment.getCallback(fragment) != null) {
                fragment.dismiss();
                GuildQuitFragment.getCallback(fragment).onQuit();
            }
        } else if (v.getId() == R.id.btn_quit_cancel) {
            fragment.dismiss();
        } else if (v == GuildQuitFragment.getContentView(fragment)) {
            fragment.dismiss();
        }
    }
}
