/*
 * Handles the Join button. A user in no guild gets the join dialog for this recruit, and a
 * "recruit_join_guild_pv" event is reported. A user already in a guild gets only the
 * circle_recruit_have_guild toast.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

class JoinClickListener implements View.OnClickListener {
    private final GuildRecruitAdapter owner;
    final GuildRecruitDetailInfo info;

    JoinClickListener(GuildRecruitAdapter owner, GuildRecruitDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (!ManagerProxy.getManager(GuildService.class).isInGuild()) {
            GuildJoinHelper.showRecruitJoinDialog(this.owner.fragment.getActivity(), this.info);
            StatisticReporter.reportEvent(null, "recruit_join_guild_pv", "");
            return;
        }
        UiHelper.showToastResString(this.owner.fragment.getActivity(), R.string.circle_recruit_have_guild);
    }
}
