package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentGameFloat;

import com.rennonix.ga.model.game.AppEntry;

/**
 * The "开启游戏" button of a row in the float voice game list starts that game with the voice ball
 * (FragmentGameFloat.queryApp, GameStarter). The row's position is the button's tag.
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
        FragmentGameFloat.accessQueryApp(adapter.fragment, entry.info);
    }
}
