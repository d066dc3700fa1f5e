/*
 * Shows an error toast with the result code when starting a gift's game fails, using a fixed
 * game-not-found string instead of the server message; code 0 shows nothing.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

class GiftStartGameCallback extends ResultCallback {
    final GiftCodeDialog dialog;

    GiftStartGameCallback(GiftCodeDialog dialog, Object tag) {
        super(tag);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int resultCode, String msg, Object... params) {
        if (resultCode != 0) {
            UiHelper.showErrorToastWithCode(this.dialog.context, resultCode, ResourceHelper.getString(R.string.game_not_exist));
        }
    }
}
