/*
 * Slides the welcome fragment's content view upward by its own height over 500 ms when clicked.
 * The rest of the dismissal is handed to WelcomeDismissAnimatorListener, which receives the
 * animation events.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceWelcome;

public class FloatVoiceWelcomeDismissClickListener implements View.OnClickListener {

    final FgmFloatVoiceWelcome fragment;

    public FloatVoiceWelcomeDismissClickListener(FgmFloatVoiceWelcome fgmFloatVoiceWelcome) {
        this.fragment = fgmFloatVoiceWelcome;
    }

    @Override
    public void onClick(View v) {
        // Height is read at click time: a 600 px tall view ends 600 px above its laid-out
        // position, while a view not yet measured (height 0) does not move.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(this.fragment.contentView, "translationY", new float[]{-this.fragment.contentView.getHeight()});
        contentAnimator.addListener(new WelcomeDismissAnimatorListener(this));
        contentAnimator.setDuration(500);
        contentAnimator.start();
    }
}
