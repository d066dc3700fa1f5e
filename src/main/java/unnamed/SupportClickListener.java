/*
 * Handles a recruit row's support button. It sends the support request only when the viewer is in
 * a guild whose account matches the recruit's, and SupportResultCallback handles the reply.
 * Otherwise it shows a toast for not owning the recruit or for having no guild.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

class SupportClickListener implements View.OnClickListener {
    final GuildRecruitDetailInfo info;
    final GuildRecruitAdapter owner;

    SupportClickListener(GuildRecruitAdapter owner, GuildRecruitDetailInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (ManagerProxy.getManager(GuildService.class).isInGuild()) {
            if (ManagerProxy.getManager(GuildService.class).getMyGuildAccount()
                    .equals(info.getAccount())) {
                ManagerProxy.getManager(GuildRecruitApi.class).
                        supportGuildRecruit(info.mGameId, info.mRecruitId,
                                new SupportResultCallback(SupportClickListener.this, owner));
            } else {
                UiHelper.showToastResString(owner.fragment.getActivity(), R.string.circle_recruit_no_owner_of_recruit);
            }
        } else {
            UiHelper.showToastResString(owner.fragment.getActivity(), R.string.circle_recruit_no_guild);
        }
    }
}
