/*
 * Confirms the manifesto edit dialog by dismissing it and sending the entered text to the guild
 * service. ManifestoModifyCallback then updates the fragment's views from the result.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.overview.GuildInfoOverviewFragment;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;

public class ManifestoEditConfirmListener implements View.OnClickListener {

    public ManifestoEditConfirmListener(GuildInfoOverviewFragment fragment, TTSingleEditTextDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    final GuildInfoOverviewFragment fragment;
    final TTSingleEditTextDialog dialog;

    @Override
    public void onClick(View v) {
        // The text is read after dismiss, so the dialog must still return its text once dismissed.
        dialog.dismiss();
        ManagerProxy.getManager(GuildService.class).modifyGuildManifesto(dialog.getText(), new ManifestoModifyCallback(this, fragment));
    }
}
