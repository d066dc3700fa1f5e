/*
 * Builds a list dialog of actions for one mic seat and runs the chosen action against the current
 * channel through ChannelService. MicMenuItemClickListener maps the tapped label to applyMic,
 * openMicEntry, closeMicEntry or kickMic, with a confirm step before closing an occupied seat.
 * Each request's result callback either passes the tapped view to actionListener on success or
 * shows an error toast. create must run with a non-null activity before show, or no dialog
 * appears.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelMicMenu {
    TTListDialog dialog;
    FragmentActivity activity;
    /**
     * The seat the menu was opened for; null means nobody is on it.
     */
    MicUser micSeat;
    /**
     * Called with the tapped view after any request succeeds; while it is null, success is silent.
     */
    View.OnClickListener actionListener;

    // Let the listener and callback classes reach the private mic requests.
    static void callApplyMic(ChannelMicMenu menu, View view) {
        menu.applyMic(view);
    }

    static void callOpenMicEntry(ChannelMicMenu menu, View view, boolean applyAfterOpen) {
        menu.openMicEntry(view, applyAfterOpen);
    }

    public void setActionListener(View.OnClickListener onClickListener) {
        this.actionListener = onClickListener;
    }

    public static ChannelMicMenu create(FragmentActivity activity, List<String> list, MicUser micSeat) {
        ChannelMicMenu menu = new ChannelMicMenu();
        // With a null activity the menu comes back empty: dialog stays null, so show does nothing.
        if (activity != null) {
            TTListDialog dialog = TTListDialog.createStringList(activity, activity.getString(R.string.channel_mic_menu_title), activity.getSupportFragmentManager(), list);
            dialog.showDivider = false;
            menu.init(activity, dialog, micSeat);
        }
        return menu;
    }


    public void init(FragmentActivity activity, TTListDialog TTListDialog, MicUser micSeat) {
        this.dialog = TTListDialog;
        this.micSeat = micSeat;
        this.activity = activity;
    }


    public void show(FragmentManager fragmentManager, String tag) {
        if (this.dialog != null) {
            // The item listener is attached right before each show.
            this.dialog.setOnItemClickListener(new MicMenuItemClickListener(this));
            this.dialog.show(fragmentManager, tag);
        }
    }


    /**
     * Asks before closing a seat someone is on; the positive button closes the seat using the view
     * tapped in the menu.
     */
    public void showConfirm(FragmentActivity activity, View view) {
        AlertDialogFragment create = AlertDialogFragment.createWithFlags("", activity.getString(R.string.mic_close_occupied_confirm), true, true);
        create.setPositiveClickListener(new MicMenuConfirmClickListener(this, create, view));
        create.show(activity.getSupportFragmentManager(), "");
    }

    private void applyMic(View view) {
        // The channel id is read at request time rather than stored, so each request targets
        // whatever channel is current then.
        int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        ManagerProxy.getManager(ChannelService.class).requestChannelMic(currentChannelId, new MicApplyResultCallback(this, this.activity, view));
    }

    /**
     * If applyAfterOpen is true, the callback applies for the mic once the entry is open.
     */
    private void openMicEntry(View view, boolean applyAfterOpen) {
        int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        ManagerProxy.getManager(ChannelService.class).openChannelMicEntryReq(currentChannelId, new MicOpenResultCallback(this, this.activity, view, applyAfterOpen));
    }

    final void closeMicEntry(View view) {
        int micId;
        int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        // Without a seat user, the close request sends 0 as the mic id.
        if (this.micSeat != null) {
            micId = this.micSeat.getUid();
        } else {
            micId = 0;
        }
        ManagerProxy.getManager(ChannelService.class).closeChannelMicEntryReq(currentChannelId, micId, new MicCloseResultCallback(this, this.activity, view));
    }

    final void kickMic(View view) {
        int currentChannelId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
        List<Integer> arrayList = new ArrayList<>();
        // The seat's uid is wrapped in a list because kickoutChannelMicReq takes a list of ids.
        arrayList.add(Integer.valueOf(this.micSeat.getUid()));
        ManagerProxy.getManager(ChannelService.class).kickoutChannelMicReq(currentChannelId, arrayList, new MicKickResultCallback(this, this.activity, view));
    }
}
