package unnamed;

import com.rennonix.ga.client.guild.group.manager.GroupAdminPermissionFragment;

public class AdminPermissionCallback extends ResultCallback {
    final GroupAdminPermissionFragment fragment;

    public AdminPermissionCallback(GroupAdminPermissionFragment fragment, Object obj) {
        super(obj);
        this.fragment = fragment;
    }

    /**
     * Reports RESULT_OK to the caller before finishing, so it can react to the change. A failure
     * keeps the screen open.
     */
    @Override
    public void onResult(int i, String s, Object... aobj) {
        UiHelper.dismissLoading();
        if (i == 0) {
            fragment.getActivity().setResult(-1);
            fragment.finishActivity();
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), i, s);
        }
    }
}
