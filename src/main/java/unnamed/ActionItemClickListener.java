/*
 * Handles taps on a ChannelMicPanel's action grid by looking up the tapped MenuItem5 in the
 * panel's actionAdapter and branching on its id. Id 0 opens a radio popup for choosing the mic
 * mode, id 1 toggles mute, id 2 shows the panel's pendingTask and hides the action panel, and id 3
 * makes a toast. The two pick listeners reach the panel back through this object's panel field.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class ActionItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelMicPanel panel;

    ActionItemClickListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        MenuItem5 item = panel.actionAdapter.getItemAt(position);
        // A null item does nothing, and so do ids outside 0 to 3.
        if (item != null) {
            switch (item.id) {
                case 0:
                    // mic mode selection
                    int mode = panel.micController.getMicMode();
                    // The current mode goes to the popup factory together with one handler that
                    // sets mode 1 and one that sets mode 2; the popup is stored on the panel so
                    // dismissPopup can close it later.
                    panel.micPopup = PopupFactory2.createRadioPopup(panel.context, mode, new ActionSheetOnePick(this), new ActionSheetTwoPick(this));
                    panel.micPopup.showAtLocation(panel.getChildContainer(), Gravity.CENTER, 0, 0);
                    break;
                case 1:
                    panel.toggleMute();
                    break;
                case 2:
                    panel.startMicTimer();
                    panel.actionPanel.setVisibility(View.GONE);
                    break;
                case 3:
                    ToastDialog.makeText(panel.getContext(), panel.getString(R.string.channel_mic_kickout_already_kickout)).dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
