package unnamed;

class QuitGroupCallback extends ResultCallback {
    final DissolveQuitClickListener parentListener;

    QuitGroupCallback(DissolveQuitClickListener parentListener, Object object) {
        super(object);
        this.parentListener = parentListener;
    }

    @Override
    public void onResult(int i, String s, Object... objects) {
        // Same flow as DismissGroupCallback: on success it toasts, opens home with status 1 and
        // finishes. The null check covers navigation only.
        UiHelper.dismissLoading();
        if(i != 0) {
            UiHelper.showErrorToastWithCode(this.parentListener.presenter.activity, i, s);
        } else {
            UiHelper.showToastResString(this.parentListener.presenter.activity, R.string.group_quit_group_success);
            if(this.parentListener.presenter.activity != null) {
                NavigationUtil.startHomeActivityWithStatus(this.parentListener.presenter.activity, 1);
                this.parentListener.presenter.activity.finish();
            }
        }

    }
}
