package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

/**
 * Touching the content field while the face panel is up switches back to the keyboard (the
 * face toggle's listener does the switch). The touch itself is not consumed.
 */
public class ContentTouchListener implements View.OnTouchListener {

    final GameCirclesMessagePublishActivity activity;

    public ContentTouchListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.faceToggle.isChecked()) {
            activity.faceToggle.setChecked(false);
        }
        return false;
    }
}
