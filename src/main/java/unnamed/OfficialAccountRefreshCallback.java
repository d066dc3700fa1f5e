/*
 * Applies a fetched official account to the fragment. The error code and message are not checked.
 * Only a non-empty params, whose first item must be an OfficialAccount, replaces the stored info
 * and redraws the views.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;

public class OfficialAccountRefreshCallback extends BaseResultHandler {
    final FgmOfficialAccountInfo fragment;

    public OfficialAccountRefreshCallback(FgmOfficialAccountInfo fragment, Fragment fragmentRef) {
        super(fragmentRef);
        this.fragment = fragment;
    }

    @Override
    protected void onResultCode(int error, String msg, Object... params) {
        if (params != null && params.length > 0) {
            FgmOfficialAccountInfo.setAccountInfo(fragment, (OfficialAccount) params[0]);
            FgmOfficialAccountInfo.refreshViewsFrom(fragment);
        }
    }
}
