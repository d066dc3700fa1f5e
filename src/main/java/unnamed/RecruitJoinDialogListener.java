/*
 * Positive button of the recruit join alert built by GuildJoinHelper. It shows a joining indicator
 * and applies to join with the recruit's guild id, an empty string, 2 and the recruit id. These
 * are the same 2 and recruit id that the verify path passes.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

final class RecruitJoinDialogListener implements DialogInterface.OnClickListener {
    final FragmentActivity activity;
    final String circleGameName;
    final GuildRecruitDetailInfo info;
    final String recruitText;

    RecruitJoinDialogListener(FragmentActivity fragmentActivity, GuildRecruitDetailInfo guildRecruitDetailInfo, String recruitText, String circleGameName) {
        this.activity = fragmentActivity;
        this.info = guildRecruitDetailInfo;
        this.recruitText = recruitText;
        this.circleGameName = circleGameName;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        UiHelper.showLoadingRes((Context) this.activity, R.string.join_guild_joining);
        // The recruit message text, not a fragment or activity, is passed as the callback's owner
        // object. RecruitJoinCallback reaches the activity through this listener.
        ManagerProxy.getManager(GuildService.class).applyJoinGuild(this.info.mGuildId, "", 2, this.info.mRecruitId, new RecruitJoinCallback(this, this.recruitText));
    }
}
