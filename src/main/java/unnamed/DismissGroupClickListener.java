/*
 * Confirms dismissing a group. It closes the confirm dialog, shows a progress indicator and sends
 * the dismiss request, and DismissGroupCallback2 handles the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.GuildGroupDetailFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class DismissGroupClickListener implements View.OnClickListener {

    final GuildGroupDetailFragment fragment;
    final AlertDialogFgm dialog;

    public DismissGroupClickListener(GuildGroupDetailFragment fragment, AlertDialogFgm dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // DismissGroupCallback2 closes this loading indicator whatever the result.
        UiHelper.showLoadingRes(this.fragment.getActivity(), R.string.gg_dismiss_processing);
        ManagerProxy.getManager(GuildGroupService.class).dismissGroup(this.fragment.groupId, new DismissGroupCallback2(this, fragment));
    }

}
