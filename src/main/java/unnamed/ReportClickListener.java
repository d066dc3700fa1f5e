/*
 * Click handler for the report icon on own-guild recruits the viewer did not create. It forwards
 * the game id and recruit id to the same contact listener used by ContactClickListener, when one
 * is set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

class ReportClickListener implements View.OnClickListener {
    private final GuildRecruitAdapter owner;
    final GuildRecruitDetailInfo info;

    ReportClickListener(GuildRecruitAdapter owner, GuildRecruitDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.reportListener != null) {
            this.owner.reportListener.onContact(this.info.mGameId, this.info.mRecruitId);
        }
    }
}
