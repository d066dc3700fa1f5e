/*
 * Swaps the phone field's background and icon drawables as focus changes, using one drawable pair
 * while focused and another pair otherwise.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.FindPasswordFragment;

public class FindPasswordFocusListener implements View.OnFocusChangeListener {

    final FindPasswordFragment fragment;

    public FindPasswordFocusListener(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches set both views, so each focus change leaves backView and inputIcon
        // consistent with the current focus state.
        if (hasFocus) {
            fragment.backView.setBackgroundResource(R.drawable.shape_round_white);
            fragment.inputIcon.setImageResource(R.drawable.shape_round_white_keep_delete_normal);
        } else {
            fragment.backView.setBackgroundResource(R.drawable.shape_round_white_keep);
            fragment.inputIcon.setImageResource(R.drawable.sharp_shape_round_zise_keep_delete);
        }
    }

}
