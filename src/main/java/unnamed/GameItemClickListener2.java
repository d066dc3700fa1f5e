/*
 * Toggles a game row's selection on click. It refuses to select when the fragment reports the
 * limit reached, then restyles only this row.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.goddess.dialog.GameChosenDialogFragment;

class GameItemClickListener2 implements View.OnClickListener {
    final GameChosenAdapter adapter;
    final GameItem item;
    final GameItemViewHolder holder;

    GameItemClickListener2(GameChosenAdapter parent, GameItem game, GameItemViewHolder holder) {
        this.adapter = parent;
        this.item = game;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (this.item.selected) {
            this.item.selected = false;
        } else {
            // Deselecting is always allowed; the count is read only when selecting. Example: with
            // 2 chosen, this item becomes the third; with 3, a toast is shown and the item stays
            // unselected.
            int selectCount = GameChosenDialogFragment.getSelectedCount(this.adapter.fragment);
            // At most three games can be chosen
            if (selectCount < 3) {
                this.item.selected = true;
            } else {
                UiHelper.showToastResString(v.getContext(), R.string.chossing_too_many_games);
            }
        }

        this.adapter.bindView(this.holder, this.item);
    }
}
