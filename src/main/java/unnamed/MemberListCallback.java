package unnamed;

import java.util.List;

class MemberListCallback extends ResultCallback {
    final InterestGroupInfoPresenter presenter;
    MemberListCallback(InterestGroupInfoPresenter presenter, Object attach) {
        super(attach);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {
        // The member list arrives in args[1]. Membership is read again at response time to pick
        // mode 1 or 3.
        if(code != 0) {
            UiHelper.showErrorToastWithCode(this.presenter.activity, code, msg);
        } else {
            if(this.presenter.isMember()) {
                this.presenter.view.showMembers((List)args[1], 1);
            } else {
                this.presenter.view.showMembers((List)args[1], 3);
            }

        }
    }
}
