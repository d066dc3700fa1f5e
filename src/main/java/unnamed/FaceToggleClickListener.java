/*
 * On click, makes the content and panel views visible, unchecks faceToggle and picks the window
 * input mode: adjust-nothing while faceContainer is visible, adjust-resize otherwise.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class FaceToggleClickListener implements View.OnClickListener {

    final GameCirclesMessagePublishActivity activity;

    public FaceToggleClickListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.contentView.setVisibility(View.VISIBLE);
        this.activity.panelLayout.setVisibility(View.VISIBLE);
        this.activity.faceToggle.setChecked(false);
        // faceContainer is read at click time, so a container that is still shown selects
        // adjust-nothing even though the toggle was just cleared.
        if(this.activity.faceContainer.getVisibility() == View.VISIBLE) {
            this.activity.setSoftInputModeAdjustNothing();
        }
        else {
            this.activity.setSoftInputModeAdjustResize();
        }

    }
}
