package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;

/**
 * Shows the queried T coin balance (TbBalanceHandler has already cached it).
 */
public class TcoinResultListener implements BalanceListener {
    final MySelfFragment fragment;

    public TcoinResultListener(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBalanceLoaded(String balance) {
        MySelfFragment.getTbBalanceText(fragment).setText(balance);
    }
}
