/*
 * Tapping a voice bubble toggles playback. If the voice manager is playing a message with this
 * item's subIndex, playback stops; otherwise this item's message starts playing.
 */
package unnamed;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
    final VoiceMessageItem host;

    VoiceClickListener(VoiceMessageItem host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ChatMessage msg = ManagerProxy.getManager(VoiceManager.class).getPlayingMessage();
        // Messages are matched by subIndex alone, so two messages sharing a subIndex count as the
        // same one here.
        if (msg != null && msg.subIndex == host.message.subIndex) {
            ManagerProxy.getManager(VoiceManager.class).stopPlay();
        } else {
            ManagerProxy.getManager(VoiceManager.class).startPlay(host.message, false);
        }
    }
}
