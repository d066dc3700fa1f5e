/*
 * Completes requestDetail by mapping the server reply onto the presenter's load state. On success
 * it stores the returned group in the presenter and redraws the whole screen through refreshView.
 */
package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;

class GroupDetailCallback extends ResultCallback {
    final InterestGroupInfoPresenter presenter;

    GroupDetailCallback(InterestGroupInfoPresenter presenter, Object owner) {
        super(owner);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        if (code != 0) {
            // -513 shows a network toast and finishes the activity. Other errors toast the code
            // and set load state 3.
            if (code == -513) {
                UiHelper.showToastResString(this.presenter.activity, R.string.network_unvailable);
                this.presenter.activity.finish();
            } else {
                UiHelper.showErrorToastWithCode(this.presenter.activity, code, msg);
                this.presenter.view.showLoadState(3);
            }
        } else {
            this.presenter.view.showLoadState(2);
            // args[0] replaces the cached group even when it is null; refreshView is skipped in
            // that case, so the view keeps whatever it last showed.
            this.presenter.groupInfo = (InterestGroupContact) args[0];
            if (this.presenter.groupInfo != null) {
                this.presenter.refreshView();
            }

        }
    }
}
