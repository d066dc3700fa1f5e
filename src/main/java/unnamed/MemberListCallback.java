package unnamed;

import java.util.List;

class MemberListCallback extends ResultCallback {
    final InterestGroupInfoPresenter presenter;
    MemberListCallback(InterestGroupInfoPresenter presenter, Object object) {
        super(object);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int i, String s, Object... objects) {
        // The member list arrives in objects[1]. Membership is read again at response time to pick
        // mode 1 or 3.
        if(i != 0) {
            UiHelper.showErrorToastWithCode(this.presenter.activity, i, s);
        } else {
            if(this.presenter.isMember()) {
                this.presenter.view.showMembers((List)objects[1], 1);
            } else {
                this.presenter.view.showMembers((List)objects[1], 3);
            }

        }
    }
}
