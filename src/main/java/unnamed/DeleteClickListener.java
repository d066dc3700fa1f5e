/*
 * Click handler for the delete button shown only to the recruit's creator. It passes the game id
 * and recruit id to the adapter's delete listener and does nothing when none is registered.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

class DeleteClickListener implements View.OnClickListener {
    private final GuildRecruitAdapter owner;
    final GuildRecruitDetailInfo info;

    DeleteClickListener(GuildRecruitAdapter owner, GuildRecruitDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.opListener != null) {
            this.owner.opListener.onDelete(this.info.mGameId, this.info.mRecruitId);
        }
    }
}
