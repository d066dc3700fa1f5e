/*
 * Closes a list dialog shown from the group management screen when its cancel control is clicked,
 * and makes no other change.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupManageFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class CancelManageClickListener implements View.OnClickListener {
    final GuildGroupManageFragment fragment;
    final TTListDialog dialog;

    public CancelManageClickListener(GuildGroupManageFragment fragment, TTListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No list item is applied, so dismissing is the whole action.
        dialog.dismiss();
    }


}
