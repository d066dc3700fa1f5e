package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rennonix.ga.client.channel.ChannelChattingActivity;

/**
 * Keeps the send button in step with the input text: enabled with white text and the pressed
 * background while there is text, and disabled with grey styling while the text is empty. The
 * before- and after-change callbacks are left empty.
 */
public class SendButtonTextWatcher implements TextWatcher {

    final ChannelChattingActivity activity;

    public SendButtonTextWatcher(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace counts as text here, so a message of only spaces still enables the button.
        if (!TextUtils.isEmpty(s.toString())) {
            activity.vSendButton.setEnabled(true);
            activity.vSendButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.vSendButton.setBackgroundResource(R.drawable.btn_public_dark_round_press);
        } else {
            activity.vSendButton.setEnabled(false);
            activity.vSendButton.setTextColor(activity.getResources().getColor(R.color.im_chatting_disable_bg));
            activity.vSendButton.setBackgroundResource(R.drawable.btn_public_dark_round_normal);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
