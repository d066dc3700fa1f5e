/*
 * Handles a choice in the no-disturb list dialog: it closes the dialog, writes the setting for
 * this group and reports the matching message mode to the view.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

class NoDisturbClickListener3 implements OnItemClickListener {
    final InterestGroupInfoPresenter presenter;
    final TTListDialog dialog;

    NoDisturbClickListener3(InterestGroupInfoPresenter presenter, TTListDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        this.dialog.dismiss();
        // Position 0 turns no-disturb off (mode 1) and position 1 turns it on (mode 2). Any other
        // position changes nothing but still reports mode 1.
        int status = 1;
        if(position == 0) {
            ManagerProxy.getManager(NoDisturbService.class).setNodistrub(this.presenter.groupAccount, false);
            status = 1;
        } else if(position == 1) {
            ManagerProxy.getManager(NoDisturbService.class).setNodistrub(this.presenter.groupAccount, true);
            status = 2;
        }

        this.presenter.view.showMessageMode(status);
    }
}
