package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class HideFaceClickListener implements View.OnClickListener {

    final GameCirclesMessagePublishActivity activity;

    public HideFaceClickListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.contentEdit.getWindowToken(), 0);
        // The keyboard is always hidden. Panel and input mode change only while the face panel is
        // visible.
        if(this.activity.faceContainer.getVisibility() == View.VISIBLE) {
            this.activity.faceContainer.setVisibility(View.GONE);
            this.activity.panelLayout.setVisibility(View.INVISIBLE);
            this.activity.setSoftInputModeAdjustResize();
        }

    }
}
