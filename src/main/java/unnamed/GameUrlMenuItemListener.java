/*
 * Acts on a choice from a row's URL menu: the popup is closed first, then position 0 copies the
 * game's URL to the clipboard with a toast and position 1 opens the URL edit dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.game.GuildGameModifyFragment;

class GameUrlMenuItemListener implements AdapterView.OnItemClickListener {
    final MenuPopupWindow popup;

    final GameUrlMenuListener menuListener;

    GameUrlMenuItemListener(GameUrlMenuListener menuListener, MenuPopupWindow popup) {
        this.menuListener = menuListener;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.popup.dismiss();
        switch (position) {
            case 0:
                // The positions must match the order of the command menu array that the menu
                // listener shows.
                ClipboardUtils.setClipboardText(this.menuListener.adapter.fragment.getActivity(), this.menuListener.game.gameUrl);
                UiHelper.showToastResString(this.menuListener.adapter.fragment.getActivity(), R.string.text_has_copied_to_clipboard);
                return;
            case 1:
                GuildGameModifyFragment.accessShowUrlDialog(this.menuListener.adapter.fragment, this.menuListener.game);
                return;
            // Any other position only closes the popup.
            default:
                return;
        }
    }
}
