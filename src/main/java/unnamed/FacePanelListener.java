/*
 * Open and close callbacks for the panel. On open, the panel layout and content view become
 * visible. On close, the content view is hidden, while the panel layout stays visible as long as
 * faceToggle is checked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class FacePanelListener implements OpenCloseListener {

    final GameCirclesMessagePublishActivity activity;

    public FacePanelListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        this.activity.panelLayout.setVisibility(View.VISIBLE);
        this.activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClose() {
        // Keep the panel while the face toggle is still checked
        if(!this.activity.faceToggle.isChecked()) {
            this.activity.panelLayout.setVisibility(View.INVISIBLE);
        }

        this.activity.contentView.setVisibility(View.INVISIBLE);
    }
}
