/*
 * Samples the recorder on each timer interval. It reads the maximum amplitude and current duration
 * from VoiceManager, picks a microphone drawable for that level, and posts both with a cancel flag
 * to the activity's handler as a what 0 message carrying recordDialog. VoiceDialogHandler does the
 * drawing, so this method touches no views.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;

public class VoiceLevelUpdater extends PeriodicCountDownTimer {
    final ChattingActivity activity;

    public VoiceLevelUpdater(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterval() {
        int voiceValue = ManagerProxy.getManager(VoiceManager.class).getMaxAmplitude();
        int duration = (int) ManagerProxy.getManager(VoiceManager.class).getCurrentDuration();

        int imgId = 0;
        int flag = 0;
        Log.e(activity.tag, "voiceValue = " + voiceValue);
        // Cancel mode is checked first, so while unusedFlag is set the cancel drawable and flag 1
        // win regardless of amplitude.
        if (activity.unusedFlag) {
            flag = 1;
            imgId = R.drawable.tt_voice_record_microphone_cancel_bg;
        } else if (voiceValue <= 0) {
            imgId = R.drawable.tt_voice_record_microphone_level_1_bg;
        } else if (voiceValue > 0 && voiceValue <= 5) {
            imgId = R.drawable.tt_voice_record_microphone_level_2_bg;
        } else if (voiceValue > 5 && voiceValue <= 10) {
            imgId = R.drawable.tt_voice_record_microphone_level_3_bg;
        } else if (voiceValue > 10 && voiceValue <= 15) {
            imgId = R.drawable.tt_voice_record_microphone_level_4_bg;
        } else if (voiceValue > 15 && voiceValue <= 20) {
            imgId = R.drawable.tt_voice_record_microphone_level_5_bg;
        } else if (voiceValue > 20 && voiceValue <= 30) {
            imgId = R.drawable.tt_voice_record_microphone_level_6_bg;
        } else if (voiceValue > 30 && voiceValue <= 40) {
            imgId = R.drawable.tt_voice_record_microphone_level_7_bg;
        } else if (voiceValue > 40 && voiceValue <= 50) {
            imgId = R.drawable.tt_voice_record_microphone_level_8_bg;
        } else if (voiceValue > 50 && voiceValue <= 60) {
            imgId = R.drawable.tt_voice_record_microphone_level_9_bg;
        } else if (voiceValue > 60 && voiceValue <= 70) {
            imgId = R.drawable.tt_voice_record_microphone_level_10_bg;
        } else if (voiceValue > 70 && voiceValue <= 80) {
            imgId = R.drawable.tt_voice_record_microphone_level_11_bg;
        } else if (voiceValue > 80 && voiceValue <= 85) {
            imgId = R.drawable.tt_voice_record_microphone_level_12_bg;
        } else if (voiceValue > 85 && voiceValue <= 90) {
            imgId = R.drawable.tt_voice_record_microphone_level_13_bg;
        } else if (voiceValue > 90) {
            imgId = R.drawable.tt_voice_record_microphone_level_14_bg;
        }

        Bundle data = new Bundle();
        data.putInt("drawable", imgId);
        data.putInt("duration", duration);
        // obtainMessage sets what to 0 and obj to recordDialog, which the handler casts back to
        // VoicePlayDialog.
        Message msg = activity.handler.obtainMessage(0, activity.recordDialog);
        msg.arg1 = flag;
        msg.setData(data);
        activity.handler.sendMessage(msg);
    }
}
