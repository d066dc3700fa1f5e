/*
 * Positive button of the add confirmation dialog. It closes the dialog, shows a committing-data
 * loading indicator, and sends the checked game ids to the guild game service.
 * AddGuildGameCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

class ConfirmClickListener4 implements View.OnClickListener {
    final AlertDialogFgm dialog;
    final ConfirmAddClickListener parent;

    ConfirmClickListener4(ConfirmAddClickListener parentClickListener, AlertDialogFgm dialogFgm) {
        this.parent = parentClickListener;
        this.dialog = dialogFgm;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        UiHelper.showLoadingRes(parent.fragment.getActivity(), R.string.committing_data);
        parent.fragment.guildGameService.addGuildGame(parent.fragment.gameAdapter.getCheckedGameIds(), new AddGuildGameCallback(this, parent.fragment));
    }
}
