/*
 * Handles the result of a manifesto change request. Code 0 shows the manifesto section and text
 * and hides the edit button, and any other code shows an error toast with the code and
 * description.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;

class ManifestoModifyCallback extends ResultCallback {

    /**
     * The target goes to ResultCallback, while the fragment is reached through parent instead of
     * through this argument.
     */
    ManifestoModifyCallback(ManifestoEditConfirmListener parent, Object target) {
        super(target);
        this.parent = parent;
    }
    final ManifestoEditConfirmListener parent;

    @Override
    public void onResult(int code, String desc, Object... params) {
        if (code == 0) {
            GuildInfoOverviewFragment.getManifestoSection(parent.fragment).setVisibility(View.VISIBLE);
            GuildInfoOverviewFragment.getEditManifestoButton(parent.fragment).setVisibility(View.GONE);
            GuildInfoOverviewFragment.getManifestoText(parent.fragment).setVisibility(View.VISIBLE);
        } else {
            UiHelper.showErrorToastWithCode(parent.fragment.getActivity(), code, desc);
        }
    }
}
