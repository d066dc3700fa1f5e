package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

/**
 * Handles the group detail response for the presenter's screen.
 */
class GroupDetailCallback extends ResultCallback {
    final InterestGroupInfoPresenter presenter;

    GroupDetailCallback(InterestGroupInfoPresenter presenter, Object object) {
        super(object);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int i, String s, Object... objects) {
        if (i != 0) {
            // -513 shows a network toast and finishes the activity. Other errors toast the code
            // and set index 3.
            if (i == -513) {
                UiHelper.showToastResString(this.presenter.activity, R.string.network_unvailable);
                this.presenter.activity.finish();
            } else {
                UiHelper.showErrorToastWithCode(this.presenter.activity, i, s);
                this.presenter.view.setSelectedIndex(3);
            }
        } else {
            this.presenter.view.setSelectedIndex(2);
            // groupInfo is replaced even by null. refreshView runs only for a non-null result.
            this.presenter.groupInfo = (InterestGroupContact) objects[0];
            if (this.presenter.groupInfo != null) {
                this.presenter.refreshView();
            }

        }
    }
}
