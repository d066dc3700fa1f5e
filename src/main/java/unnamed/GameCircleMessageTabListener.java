/*
 * Reacts to tab changes on the message screen. Selecting a tab marks its messages read, switches
 * the pager without animation and colours the title. Unselecting a tab updates its read marker and
 * greys the title. Position 0 counts as the official message tab and any other position as the
 * user's own messages.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.rennonix.ga.client.gamecircles.notice.GameCircleMessageActivity;

public class GameCircleMessageTabListener implements TabLayout.OnTabSelectedListener {

    final GameCircleMessageActivity activity;

    public GameCircleMessageTabListener(GameCircleMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.markTabMessageRead(tab.getPosition());
        activity.viewPager.setCurrentItem(tab.getPosition(), false);
        // Requires each tab to have a custom view that contains the title TextView.
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.title);
        tabText.setTextColor(activity.getResources().getColor(R.color.title_bar_bg));

        if (tab.getPosition() == 0) {
            activity.markOfficialMessageRead();
        } else {
            activity.markMyMessageRead();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        activity.updateReadPointViewRead(tab.getPosition());
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.title);
        tabText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // nothing
    }

}
