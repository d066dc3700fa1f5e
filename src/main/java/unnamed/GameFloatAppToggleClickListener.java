package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentGameFloat;

import com.rennonix.ga.model.game.AppEntry;

/**
 * The toggle of a row in the float voice game list turns float voice off for that game, which
 * takes it off the list. The row's position is the button's tag.
 */
class GameFloatAppToggleClickListener implements View.OnClickListener {
    final GameFloatAppAdapter adapter;

    GameFloatAppToggleClickListener(GameFloatAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (position < 0 || position >= adapter.entries.size()) {
            return;
        }
        AppEntry entry = adapter.entries.get(position);
        ManagerProxy.getManager(GameService.class).setGameOpenFloatVoice(entry.info.packageName, false);
        adapter.updateApps(FragmentGameFloat.accessAppEntries(adapter.fragment));
    }
}
