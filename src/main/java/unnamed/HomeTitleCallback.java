/*
 * Forwards title changes to the activity's title bar. Both methods do nothing while the title bar
 * is null; setTitle sets the text in a dark colour, updateTitle hands it to the activity's
 * title-and-status-bar update.
 */
package unnamed;

import com.rennonix.ga.client.home.HomeActivity;

public class HomeTitleCallback implements TitleCallback {
    final HomeActivity activity;

    public HomeTitleCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setTitle(String title) {
        if (activity.getTitleBar() != null) {
            activity.getTitleBar().setTitleText(title, R.color.title_text_dark);
        }
    }

    @Override
    public void updateTitle(String title) {
        if (activity.getTitleBar() != null) {
            activity.updateTitleAndStatusBar(title);
        }
    }
}
