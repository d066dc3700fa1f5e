/*
 * Builds and shows a popup menu anchored to a row's URL edit view, listing the strings from the
 * command menu array.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.game.Game;

import java.util.Arrays;

class GameUrlMenuListener implements View.OnClickListener {
    final GameListAdapter2 adapter;

    final Game game;

    GameUrlMenuListener(GameListAdapter2 adapter, Game game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        String[] commandKeys = this.adapter.fragment.getResources().getStringArray(R.array.command_menu_keys);
        MemberNameAdapter menuAdapter = new MemberNameAdapter(this.adapter.fragment.getActivity(), Arrays.asList(commandKeys));
        MenuPopupWindow mMenuPopupWindow = new MenuPopupWindow(this.adapter.fragment.getActivity());
        mMenuPopupWindow.setAnchorView(v);
        mMenuPopupWindow.setAdapter(menuAdapter);
        // A new popup is made on each click; its item listener holds the popup, to dismiss it, and
        // this listener, to reach the row's game and fragment.
        mMenuPopupWindow.setOnItemClickListener(new GameUrlMenuItemListener(this, mMenuPopupWindow));
        mMenuPopupWindow.show();
    }
}
