/*
 * Wraps inflated row views in the holder types the two game adapters use, keeping holder
 * construction in one place.
 */
package unnamed;

import android.view.View;

public class ViewHolderFactory {
    public static GameCircleViewHolder2 createGameHolder(View itemView) {
        return new GameCircleViewHolder2(itemView);
    }

    public static TopGameViewHolder2 createTopGameHolder(View itemView) {
        return new TopGameViewHolder2(itemView);
    }
}
