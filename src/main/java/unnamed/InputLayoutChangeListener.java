/*
 * On each layout change of the watched view, measures how far its bottom rose below savedBottom
 * and stores that distance as the portrait keyboard height in the tt_voice_app preferences.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.chatting.ChattingActivity;

public class InputLayoutChangeListener implements View.OnLayoutChangeListener {
    final ChattingActivity activity;

    public InputLayoutChangeListener(final ChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Skipped until savedBottom holds a positive value, and while pushpinPublishing is set.
        if(activity.savedBottom > 0 && !activity.pushpinPublishing) {
            int dBottom = activity.savedBottom - bottom;
            // Only a rise of more than 200 pixels counts as a keyboard. For example, savedBottom
            // 1800 with bottom 1000 stores 800, while a 150 pixel change is ignored.
            if (dBottom > 200){
                ResourceHelper.getPreferencesProxy("tt_voice_app").putInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"), dBottom);
            }
        }
    }
}
