/*
 * Handles the server reply to creating a guild. On success it shows a toast, marks saving to be
 * skipped, clears the saved draft and leaves the screen. On failure it shows a dialog with the
 * code and message.
 */
package unnamed;

import com.rennonix.ga.client.guild.funcs.GuildCreateFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class GuildCreateCallback extends ResultCallback {
    final GuildCreateFragment fragment;

    public GuildCreateCallback(GuildCreateFragment fragment, Object user) {
        super(user);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        if (code == 0) {
            UiHelper.showToastMessage(fragment.getActivity(), fragment.getString(R.string.guild_create_succ));
            GuildCreateFragment.setSkipSave(fragment, true);
            GuildCreateFragment.saveDraft(fragment, "", "");
            fragment.getActivity().onBackPressed();
        } else {
            AlertDialogFgm dg = AlertDialogFgm.createWithTitle(fragment.getString(R.string.guild_create_failed, code, message));
            // Only the positive button is shown, and it just closes the dialog, so the form stays
            // filled for another try.
            dg.setNegativeVisible(false);
            dg.setPositiveListener(new DialogDismissListener2(this, dg));
            dg.show(fragment.getFragmentManager(), "");
        }
    }
}
