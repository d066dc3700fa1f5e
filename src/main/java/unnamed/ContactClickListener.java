/*
 * Click handler that bindRecruit puts on the delete icon of recruits from other guilds. It
 * forwards the recruit's game id and recruit id to the adapter's contact listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

class ContactClickListener implements View.OnClickListener {
    private final GuildRecruitAdapter owner;
    final GuildRecruitDetailInfo info;

    ContactClickListener(GuildRecruitAdapter owner, GuildRecruitDetailInfo info) {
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
