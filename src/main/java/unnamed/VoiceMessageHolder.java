/*
 * Keeps a voice message bubble's views and play animation, and listens for voice playback events.
 * Each event is matched to the bound message by subIndex. A start event runs the item's play
 * animation. Completion, error and cancel events reset it through restartAnimation, which leaves
 * it stopped. message must be set before events arrive, since matching reads it.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.service.voice.IVoicePlayEvent;

public class VoiceMessageHolder extends MessageViewHolder implements IVoicePlayEvent {
    public View rootView;
    public ImageView iconView;
    public ImageView lockView;
    public TextView durationView;
    public ImageView animView;
    public AnimationDrawable voiceAnimation;
    /**
     * Set by the item in createViewHolder and again on each refresh, so event matching follows the
     * message currently shown.
     */
    public ChatMessage message;

    final VoiceMessageItem host;

    protected VoiceMessageHolder(VoiceMessageItem host) {
        super(host);
        this.host = host;
    }

    /**
     * Resets the animation only when the event's message has the same subIndex as this holder's.
     * Null or non-matching messages are ignored.
     */
    final void stopPlayVoiceAnimation(ChatMessage msg) {
        if(msg != null && msg.subIndex == message.subIndex) {
            host.restartAnimation(this);
        }
    }

    @Override
    public void onVoicePlayCompletion(ChatMessage msg) {
        stopPlayVoiceAnimation(msg);
    }

    @Override
    public void onVoicePlayError(ChatMessage msg, int code, String message) {
        stopPlayVoiceAnimation(msg);
    }

    @Override
    public void onVoicePlayCancel(ChatMessage msg) {
        stopPlayVoiceAnimation(msg);
    }

    @Override
    public void onVoicePlayStart(ChatMessage msg) {
        // Only a matching start event animates this bubble. Playback of other messages leaves it
        // alone.
        if(msg != null && msg.subIndex == message.subIndex) {
            host.startVoiceAnimation(this);
        }
    }

}
