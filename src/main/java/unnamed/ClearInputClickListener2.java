/*
 * On click, sets the chat activity's extMessage field to the empty string, so that pending message
 * is dropped.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.chatting.ChattingActivity;

/**
 * Discards the pending ext message without sending it.
 */
public class ClearInputClickListener2 implements View.OnClickListener {
    final ChattingActivity activity;

    public ClearInputClickListener2(ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.extMessage = "";
    }
}
