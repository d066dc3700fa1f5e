/*
 * Handles clicks in the quit dialog. Confirm, cancel and taps on the content view all dismiss it,
 * and only confirm also notifies the listener.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.channel.ChannelQuitFragment;

public class ChannelQuitClickListener implements View.OnClickListener {
    final ChannelQuitFragment fragment;

    public ChannelQuitClickListener(ChannelQuitFragment channelQuitFragment) {
        fragment = channelQuitFragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.channel_quit_confirm_tv) {
            // Without a listener, confirm leaves the dialog open. With one, the dialog is
            // dismissed before onQuitConfirmed runs.
            if (ChannelQuitFragment.getListener(fragment) != null) {
                fragment.dismiss();
                ChannelQuitFragment.getListener(fragment).onQuitConfirmed();
            }
        } else if (view.getId() == R.id.channel_quit_cancel_tv) {
            fragment.dismiss();
        } else if (view == ChannelQuitFragment.getContentView(fragment)) {
            fragment.dismiss();
        }
    }
}
