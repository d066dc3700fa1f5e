/*
 * Finishes a join-circle request made by JoinCircleClickListener: it clears the row's pending
 * mark, toasts success or the error, and then reloads the fragment's list.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.TopGameFragment;

class JoinCircleCallback extends ResultCallback {

    final JoinCircleClickListener listener;

    JoinCircleCallback(JoinCircleClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int errorCode, String desc, Object... extra) {
        // The mark is removed before the reload so that the rebound row no longer shows the doing
        // status.
        listener.adapter.joiningPositions.remove(listener.position);

        // toast
        if (errorCode == 0) {
            UiHelper.showToastResString(listener.adapter.fragment.getActivity(), R.string.circle_joined);
        } else {
            UiHelper.showErrorToastWithCode(listener.adapter.fragment.getActivity(), errorCode, desc);
        }

        TopGameFragment.reloadList(listener.adapter.fragment);
    }
    
}
