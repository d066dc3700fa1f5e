/*
 * Click handler that opens the fragment's server list, positioned by the header's server layout;
 * the list and header are looked up again on every click.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.GameCircleDetailFragment;

public class CircleInputClickListener implements View.OnClickListener {

    final GameCircleDetailFragment fragment;

    public CircleInputClickListener(GameCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows the server list below the header's server row.
        GameCircleDetailFragment.getServerList(fragment).showBelow(GameCircleDetailFragment.getHeader(fragment).getServerLayout());
    }
}
