/*
 * Click listener that routes a view click to the publish activity's onBackPressed, so the button
 * acts like the back key.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class BackClickListener3 implements View.OnClickListener {

    final GameCirclesMessagePublishActivity activity;

    public BackClickListener3(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
