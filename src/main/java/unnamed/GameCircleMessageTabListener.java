package unnamed;

import android.widget.TextView;

import com.rennonix.ga.client.gamecircles.notice.GameCircleMessageActivity;

public class GameCircleMessageTabListener implements OperationCallbacks {

    final GameCircleMessageActivity activity;

    public GameCircleMessageTabListener(GameCircleMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccept(TabLayoutTab tab) {
        activity.markTabMessageRead(tab.getPosition());
        activity.viewPager.setCurrentItem(tab.getPosition(), false);
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.game_circle_tab_name);
        tabText.setTextColor(activity.getResources().getColor(R.color.title_bar_bg));

        if (tab.getPosition() == 0) {
            activity.markOfficialMessageRead();
        } else {
            activity.markMyMessageRead();
        }
    }

    @Override
    public void onReject(TabLayoutTab tab) {
        activity.updateReadPointViewRead(tab.getPosition());
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.game_circle_tab_name);
        tabText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
    }

    @Override
    public void onIgnore(TabLayoutTab tab) {
        // nothing
    }

}
