/*
 * Drives press-to-talk recording from touches on the talk button. Pressing starts recording
 * through VoiceManager, and moving far enough above the button marks the take for cancellation.
 * Releasing stops or cancels according to that mark, while a system cancel always discards. busy
 * is false during a press and true after it, and the record dialog closes on release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChattingActivity;

public class VoiceRecordTouchListener implements View.OnTouchListener {
    final ChattingActivity activity;

    public VoiceRecordTouchListener(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.busy = false;
                activity.pressToTalkButton.setText(activity.getString(R.string.tt_group_voice_record_normal));
                if(!ManagerProxy.getManager(VoiceManager.class).startRecord(activity.account)) {
                    // A failed start is only logged; the button still switches to its selected
                    // background.
                    Log.w(activity.tag, "录音失败哦");
                }
               activity.pressToTalkButton.setBackgroundResource(R.drawable.tt_voice_input_area_selected_bg);
                break;
            case MotionEvent.ACTION_MOVE:
                // getY is relative to the button, so values below -300 mean the finger is over 300
                // pixels above its top. For example, -350 marks cancel and -200 clears the mark.
                if(event.getY() < -300) {
                    // VoiceLevelUpdater reads this flag to show the cancel drawable, and ACTION_UP
                    // reads it to choose cancelRecord over stopRecord.
                    activity.unusedFlag = true;
                    activity.pressToTalkButton.setText(activity.getString(R.string.tt_group_voice_record_cancel));
                } else {
                    activity.unusedFlag = false;
                    activity.pressToTalkButton.setText(activity.getString(R.string.tt_group_voice_record_normal));
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.busy = true;
                if(activity.unusedFlag) {
                    ManagerProxy.getManager(VoiceManager.class).cancelRecord();
                } else{
                    ManagerProxy.getManager(VoiceManager.class).stopRecord();
                }
                activity.pressToTalkButton.setText(activity.getString(R.string.tt_group_voice_record_send));
                activity.dismissRecordDialog();
                break;
            case MotionEvent.ACTION_CANCEL:
                activity.busy = true;
                ManagerProxy.getManager(VoiceManager.class).cancelRecord();
                activity.pressToTalkButton.setText(activity.getString(R.string.tt_group_voice_record_send));
                activity.dismissRecordDialog();
                break;
        }


        // Returning false lets the button's own touch handling run as well.
        return false;
    }
}
