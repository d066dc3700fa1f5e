/*
 * The content view of a voice-recording popup. It inflates a layout with an icon, a duration label
 * and a hint line. update() sets all three from the current power, the elapsed time and whether a
 * release would cancel.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VoiceMessageView implements ContentView {
    /**
     * Fifteen icon steps. The last entry repeats step 14, so indices 13 and 14 show the same
     * image.
     */
    private static final int[] volumeIcons = new int[]{R.drawable.recorder_step_1, R.drawable.recorder_step_2, R.drawable.recorder_step_3, R.drawable.recorder_step_4, R.drawable.recorder_step_5, R.drawable.recorder_step_6, R.drawable.recorder_step_7, R.drawable.recorder_step_8, R.drawable.recorder_step_9, R.drawable.recorder_step_10, R.drawable.recorder_step_11, R.drawable.recorder_step_12, R.drawable.recorder_step_13, R.drawable.recorder_step_14, R.drawable.recorder_step_14};
    private ImageView iconView;
    private TextView durationView;
    private TextView hintView;
    private View rootView;

    public VoiceMessageView(Context context) {
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        // The layout is inflated without a parent; getView returns this root for the popup to
        // host.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.popup_view_chat_voice_message, null);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.voice_message_tip_icon);
        this.durationView = (TextView) this.rootView.findViewById(R.id.voice_message_tip_duration);
        this.hintView = (TextView) this.rootView.findViewById(R.id.voice_message_tip_hint);
    }

    public void setIconResource(int drawableResId) {
        this.iconView.setBackgroundResource(drawableResId);
    }

    public void setDurationText(String text) {
        this.durationView.setText(text);
    }

    public void setHintText(int strResId) {
        this.hintView.setText(strResId);
    }

    public void resetIcon() {
        setIconResource(R.drawable.recorder_step_1);
    }

    /**
     * The cancel case overrides the power-based icon and chooses the cancel hint; otherwise the
     * other hint is shown.
     */
    public void update(int power, int duringTime, boolean willCancel) {
        int iconResId;
        if (willCancel) {
            iconResId = R.drawable.recorder_back;
        } else if (power < 100) {
            // Each icon step covers 7 units of power. Power 0 to 6 gives index 0, 50 gives index
            // 7, and 99 gives index 14. Power must not be below -6, since a negative index throws.
            iconResId = volumeIcons[power / 7];
        } else {
            iconResId = volumeIcons[14];
        }
        if (willCancel) {
            setHintText(R.string.voice_recorder_tip_cancel);
        } else {
            setHintText(R.string.voice_recorder_tip_cancel2);
        }
        setIconResource(iconResId);
        // Milliseconds are truncated to whole seconds and followed by two apostrophes: 5999 gives
        // 5''.
        setDurationText((duringTime / 1000) + "''");
    }

    @Override
    public View getView() {
        return this.rootView;
    }
}
