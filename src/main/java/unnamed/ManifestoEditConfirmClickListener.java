/*
 * Confirm button of the manifesto edit dialog: it closes the dialog and sends the dialog's text to
 * the guild service as the new manifesto.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.rights.manage.GuildInformationOverFragment;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

public class ManifestoEditConfirmClickListener implements View.OnClickListener {
    final GuildInformationOverFragment fragment;
    final TTSingleEditTextDialog dialog;

    public ManifestoEditConfirmClickListener(GuildInformationOverFragment guildInformationOverFragment, TTSingleEditTextDialog tTSingleEditTextDialog) {
        this.fragment = guildInformationOverFragment;
        this.dialog = tTSingleEditTextDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // The callback gets this listener so it can reach the fragment, and it also gets the
        // fragment as its attached object.
        ManagerProxy.getManager(GuildService.class).modifyGuildManifesto(this.dialog.getText(), new ManifestoModifyCallback2(this, this.fragment));
    }
}
