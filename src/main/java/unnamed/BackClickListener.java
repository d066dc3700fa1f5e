/*
 * Routes a tap on any view to the held activity's onBackPressed, so the button acts like the
 * system back key.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.common.app.ImageButtonTitledActivity;

public class BackClickListener implements View.OnClickListener {
    final  ImageButtonTitledActivity activity;

    public BackClickListener(ImageButtonTitledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
