/*
 * Forwards an edit event's game id, recruit id, share type, content and confirm message unchanged
 * to the fragment's shareRecruit.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitFilterListener implements OnEditListener {

    final RecruitTopicFragment fragment;

    public RecruitFilterListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEdit(int gameId, int recruitId, int shareType, String shareContent, String congfimMsg) {
        fragment.shareRecruit(gameId, recruitId, shareType, shareContent, congfimMsg);
    }

}
