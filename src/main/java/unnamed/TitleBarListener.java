/*
 * Title-bar event listener that sends title text to HomeActivity's title bar and confirm text to
 * the activity's title and status bar update.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;

public class TitleBarListener implements ITitleBarEvent {
    final HomeActivity activity;

    public TitleBarListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void titleTextChange(String newText) {
        activity.getTitleBar().setTitleText(newText);
    }

    @Override
    public void confirmTextChange(String newText) {
        activity.updateTitleAndStatusBar(newText);
    }

    @Override
    public void confirmRightFormat(int number) {

    }
}
