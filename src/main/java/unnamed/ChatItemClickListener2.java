/*
 * Routes a tap on a chat row to a screen chosen by the row's account. One fixed account opens the
 * game circle messages and commission accounts open the commission screen. Every other account
 * opens its chat together with the saved draft.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.message.MessageFragment;

public class ChatItemClickListener2 implements AdapterView.OnItemClickListener {

    final MessageFragment fragment;

    public ChatItemClickListener2(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SessionItem sessionItem = (SessionItem) adapterView.getAdapter()
                .getItem(position);
        if (sessionItem != null) {
            // The fixed account is checked first, so it never reaches the commission check or the
            // chat screen.
            if (sessionItem.account.equals("100@official")) {
                NavigationUtil.startGameCircleMessageActivity(fragment.getActivity(), false);
            } else if (AccountUtils.isCommissionAccount(sessionItem.account)) {
                NavigationUtil.startCommissionActivity(fragment.getContext());
            } else {
                NavigationUtil.startChattingActivityWithDraft(fragment.getActivity(),
                        sessionItem.account, sessionItem.pinyin);
            }
        } else {
            // A null item for the position opens nothing; it is only logged, with the fragment's
            // account key as the tag.
            Log.e(MessageFragment.getAccountKey(fragment),
                    "position "
                            + position
                            + " have no info.");
        }
    }
}
