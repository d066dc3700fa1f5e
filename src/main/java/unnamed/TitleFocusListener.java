/*
 * Focus listener for the title editor: when the editor gains focus, the activity shows the title
 * field's face view; losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class TitleFocusListener implements View.OnFocusChangeListener {

    final GameCirclesMessagePublishActivity activity;

    public TitleFocusListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            this.activity.showTitleEtFaceView();
        }
    }
}
