/*
 * Starts the ActFloatVoice screen from the fragment's activity when the view is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.message.MessageFragment;
import com.rennonix.ga.client.user.setting.ActFloatVoice;

public class FloatVoiceClickListener implements View.OnClickListener {

    final MessageFragment fragment;

    public FloatVoiceClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActFloatVoice.start(fragment.getActivity());
    }
}
