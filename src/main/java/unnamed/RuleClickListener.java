package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;

public class RuleClickListener implements View.OnClickListener {

    final GuildMemberRecruitTopicPublishActivity activity;

    public RuleClickListener(GuildMemberRecruitTopicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens the fixed rule address as a web page from this activity.
        NavigationUtil.openWebPage(this.activity, "http://app.example/project/game_zone/page/rule.html");
    }
}
