/*
 * Click handler for the go-to-circle dialog: it moves the activity to the circle at the stored
 * index, then dismisses the activity's goToCircleDialog.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.NewGameActivity;

public class GoToCircleClickListener implements View.OnClickListener {
    final NewGameActivity activity;
    final int circleIndex;

    public GoToCircleClickListener(NewGameActivity activity, int circleIndex) {
        this.activity = activity;
        this.circleIndex = circleIndex;
    }

    @Override
    public void onClick(View v) {
        activity.goToCircle(circleIndex);
        activity.goToCircleDialog.dismiss();
    }
}
