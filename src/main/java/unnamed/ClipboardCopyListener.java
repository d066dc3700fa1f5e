/*
 * Copies a fixed text to the system clipboard when clicked, reports success or failure with a
 * short toast, then closes the detail activity's popup.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;

public class ClipboardCopyListener implements View.OnClickListener {
    final GuildInfoDetailActivity activity;
    final String copyText;

    public ClipboardCopyListener(GuildInfoDetailActivity activity, String text) {
        this.activity = activity;
        this.copyText = text;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, so a missing clipboard shows the failure toast instead
        // of crashing.
        if (clipboard != null) {
            clipboard.setText(copyText);
            Toast.makeText(activity, activity.getString(R.string.clipboard_copy_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.clipboard_get_failed), Toast.LENGTH_SHORT).show();
        }
        // The popup is dismissed on both branches, so a failed copy still closes it.
        activity.popupWindow.dismiss();
    }
}
