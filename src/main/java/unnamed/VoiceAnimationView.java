/*
 * Drives the voice-message playing animation in a chat message view holder by listening to voice
 * play events. Events are matched to the holder's message by subIndex. A start on that message
 * restarts the animation from its first frame, while a completion, error or cancel resets it to
 * the first frame and leaves it stopped. Events for other messages are ignored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.service.voice.IVoicePlayEvent;

public class VoiceAnimationView extends MessageViewHolder2 implements IVoicePlayEvent {
    public ImageView voiceBackground;
    public TextView durationText;
    public View rootView;
    public ImageView rightIcon;
    public ChatMessage playingMessage;
    public ImageView leftIcon;
    public AnimationDrawable voiceAnimation;

    public void stopPlayVoiceAnimation(ChatMessage message) {
        // Null messages are ignored, and playingMessage must be set before any event arrives,
        // because its subIndex is read.
        if (message != null && message.subIndex == playingMessage.subIndex) {
            stopPlayingVoiceAnimation();
        }
    }
    @Override
    public void onVoicePlayCompletion(ChatMessage message) {
        stopPlayVoiceAnimation(message);
    }

    @Override
    public void onVoicePlayError(ChatMessage message, int errorCode, String errorMsg) {
        stopPlayVoiceAnimation(message);
    }

    @Override
    public void onVoicePlayCancel(ChatMessage message) {
        stopPlayVoiceAnimation(message);
    }

    @Override
    public void onVoicePlayStart(ChatMessage message) {
        if (message != null && message.subIndex == playingMessage.subIndex) {
            playVoiceAnimation();
        }
    }

    @TargetApi(16)
    public void stopPlayingVoiceAnimation() {
        // reset the animation to its first frame
        this.voiceAnimation.stop();
        this.voiceAnimation.start();
        this.voiceAnimation.stop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.voiceBackground.setBackground(null);
            this.voiceBackground.setBackground(this.voiceAnimation);
        } else {
            this.voiceBackground.setBackgroundDrawable(null);
            this.voiceBackground.setBackgroundDrawable(this.voiceAnimation);
        }
    }

    public void playVoiceAnimation() {
        // Resetting first means a start always plays from the first frame, even if the animation
        // was already running.
        stopPlayingVoiceAnimation();
        this.voiceAnimation.start();
    }
}
