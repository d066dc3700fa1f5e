/*
 * On a contact event, shows the fragment's operation dialog with a report handler bound to that
 * game id and recruit id.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.recruit.RecruitTopicFragment;

public class RecruitReportListener implements OnContactListener {

    final RecruitTopicFragment fragment;

    public RecruitReportListener(RecruitTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContact(int gameId, int recruitId) {
        fragment.showOperationDialog(new RecruitReportClickHandler(this, gameId, recruitId));
    }
}
