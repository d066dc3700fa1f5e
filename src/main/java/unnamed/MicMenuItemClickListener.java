/*
 * Maps a tapped menu row to a mic action by comparing its label with the menu's string resources,
 * then dismisses the menu.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

class MicMenuItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelMicMenu menu;

    MicMenuItemClickListener(ChannelMicMenu channelMicMenu) {
        menu = channelMicMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Labels are matched as text, so the list given to ChannelMicMenu.create must use these
        // exact resource strings. An unmatched label just closes the menu.
        String label = (String) menu.dialog.getAdapter().getItem(position);
        FragmentActivity fragmentActivity = menu.activity;
        if (label.equals(fragmentActivity.getString(R.string.channel_mic_menu_take_mic))) {
            ChannelMicMenu.callApplyMic(menu, view);
        } else if (label.equals(fragmentActivity.getString(R.string.channel_mic_menu_close_seat))) {
            // An occupied seat asks for confirmation first; an empty one is closed at once.
            if (menu.micSeat != null) {
                menu.showConfirm(menu.activity, view);
            } else {
                menu.closeMicEntry(view);
            }
        } else if (label.equals(fragmentActivity.getString(R.string.channel_mic_menu_open_seat))) {
            ChannelMicMenu.callOpenMicEntry(menu, view, false);
        } else if (label.equals(fragmentActivity.getString(R.string.channel_mic_menu_kick_mic))) {
            menu.kickMic(view);
        } else if (label.equals(fragmentActivity.getString(R.string.channel_mic_menu_open_seat_and_take))) {
            // applyAfterOpen is true here, so MicOpenResultCallback takes the mic once the seat
            // opens.
            ChannelMicMenu.callOpenMicEntry(menu, view, true);
        }
        // Dismissal runs for every label, after any request has been sent.
        menu.dialog.dismiss();
    }
}
