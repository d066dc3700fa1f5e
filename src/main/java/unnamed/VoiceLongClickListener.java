/*
 * Long-press handler for a voice bubble that opens the message menu through the item and consumes
 * the event.
 */
package unnamed;

import android.view.View;

class VoiceLongClickListener implements View.OnLongClickListener {
    final VoiceMessageItem host;

    VoiceLongClickListener(VoiceMessageItem host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        host.openFavoriteDialog();
        return true;
    }
}
