package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Runs the menu action whose label matches the tapped item.
 */
class MicMenuItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelMicMenu menu;

    MicMenuItemClickListener(ChannelMicMenu channelMicMenu) {
        menu = channelMicMenu;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Items are matched by their label text, so the list given to create must use exactly
        // these strings.
        String s = (String) menu.dialog.getAdapter().getItem(position);
        FragmentActivity fragmentActivity = menu.activity;
        if (s.equals(fragmentActivity.getString(2131165421))) {
            ChannelMicMenu.callApplyMic(menu, view);
        } else if (s.equals(fragmentActivity.getString(2131165432))) {
            // Closing an occupied seat needs confirmation first; with no seat the entry closes at
            // once.
            if (menu.micSeat != null) {
                menu.showConfirm(menu.activity, view);
            } else {
                menu.closeMicEntry(view);
            }
        } else if (s.equals(fragmentActivity.getString(2131165474))) {
            ChannelMicMenu.callOpenMicEntry(menu, view, false);
        } else if (s.equals(fragmentActivity.getString(2131165429))) {
            menu.kickMic(view);
        } else if (s.equals(fragmentActivity.getString(2131165475))) {
            ChannelMicMenu.callOpenMicEntry(menu, view, true);
        }
        // The dialog closes after every tap, even one that matches no label.
        menu.dialog.dismiss();
    }
}
