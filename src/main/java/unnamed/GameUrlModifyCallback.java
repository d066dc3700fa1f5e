/*
 * Finishes a custom URL change: it re-enables the row's checkbox if one was given, hides loading
 * only when it was shown, and on code 0 refreshes the list, closes any edit dialog and toasts a
 * non-blank server message; other codes show an error toast.
 */
package unnamed;

import android.widget.CheckBox;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;
import com.rennonix.ga.client.widget.base.dialog.EditTextDialogFragment;
import com.rennonix.ga.model.game.Game;

public class GameUrlModifyCallback extends ResultCallback {
    final GuildGameModifyFragment fragment;

    final CheckBox checkBox;

    final boolean showLoading;

    final EditTextDialogFragment dialog;

    final Game game;

    public GameUrlModifyCallback(GuildGameModifyFragment fragment, Object tag, CheckBox checkBox, boolean showLoading, EditTextDialogFragment dialog, Game game) {
        super(tag);
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.showLoading = showLoading;
        this.dialog = dialog;
        this.game = game;
    }

    @Override
    public void onResult(int resultCode, String msg, Object... params) {
        // Both the checkbox and the dialog may be null, so each is checked before use.
        if (this.checkBox != null) {
            this.checkBox.setEnabled(true);
        }
        if (this.showLoading) {
            UiHelper.dismissLoading();
        }
        if (resultCode == 0) {
            GuildGameModifyFragment.accessRefreshGameList(this.fragment);
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            if (!StringUtils.isBlank(msg)) {
                UiHelper.showToastMessage(this.fragment.getActivity(), msg);
                return;
            }
            return;
        }
        if (this.game.useCustomUrl) {
        }
        // On failure the dialog is not dismissed, so the entered text stays for another try.
        UiHelper.showErrorToastWithCode(this.fragment.getActivity(), resultCode, msg);
    }
}
