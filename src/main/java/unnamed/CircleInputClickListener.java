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
        // Shows the server list, passing the server info the header currently holds.
        GameCircleDetailFragment.getServerList(fragment).show(GameCircleDetailFragment.getHeader(fragment).getServerInfo());
    }
}
