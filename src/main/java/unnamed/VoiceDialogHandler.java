/*
 * Applies recording updates that VoiceLevelUpdater posts as what 0 messages, carrying the
 * VoicePlayDialog as obj, a cancel flag in arg1 and a bundle with the drawable and duration. It
 * sets the hint to the cancel or normal text and, from the bundle, sets the icon background and
 * the duration in whole seconds.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.chatting.ChattingActivity;

public class VoiceDialogHandler extends Handler {
    final ChattingActivity activity;

    private VoiceDialogHandler(final ChattingActivity activity) {
        this.activity = activity;
    }

    /**
     * The second argument is ignored; this constructor only forwards to the private one.
     */
    public VoiceDialogHandler(final ChattingActivity activity, Object unused) {
        this(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0) {
            VoicePlayDialog dialog = (VoicePlayDialog) msg.obj;
            ImageView iconView = VoicePlayDialog.getIconView(dialog);

            TextView hintView = dialog.hintView;
            TextView durationView = dialog.durationView;
            // VoiceLevelUpdater sets arg1 to 1 while unusedFlag is set, meaning the take will be
            // discarded.
            if(msg.arg1 == 1) {
                hintView.setText(activity.getString(R.string.tt_group_voice_record_cancel));
            } else {
                hintView.setText(activity.getString(R.string.tt_group_voice_record_hint));
            }

            Bundle data = msg.getData();
            if(data != null) {
                iconView.setBackgroundResource(data.getInt("drawable"));
                // Integer division drops the remainder, so 4500 shows as 4''.
                durationView.setText((data.getInt("duration") / 1000) + "''");
            }
        }
        // Messages with any other what value get only the base Handler behaviour.
        super.handleMessage(msg);
    }
}
