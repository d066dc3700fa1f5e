/*
 * Click handler for the creator's edit button. It hands the recruit's game id, recruit id,
 * platform type, game server and content to the adapter's edit listener, if one is registered.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

class EditClickListener implements View.OnClickListener {
    private final GuildRecruitAdapter owner;
    final GuildRecruitDetailInfo info;

    EditClickListener(GuildRecruitAdapter owner, GuildRecruitDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.editListener != null) {
            this.owner.editListener.onEdit(this.info.mGameId, this.info.mRecruitId,
                    this.info.mPlatformType, this.info.mGuildGameServer, this.info.mRecruitContent);
        }
    }
}
