package unnamed;

import com.rennonix.ga.client.commission.message.GuildChairmanServiceMessageFragment;

/**
 * Session events of the chairman service chat, passed to its fragment.
 */
public class GuildChairmanCallback implements ChatSessionCallback {
    final GuildChairmanServiceMessageFragment fragment;

    public GuildChairmanCallback(GuildChairmanServiceMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        fragment.notifyDataChanged();
    }

    /**
     * Shows the voice message now playing.
     */
    @Override
    public void onVoiceSection(int position) {
        // The fragment's list view may not exist yet, so the position is applied only when it
        // does.
        if (GuildChairmanServiceMessageFragment.getListView(fragment) != null) {
            GuildChairmanServiceMessageFragment.getListView(fragment).setSelection(position);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Only the message text is shown, as a toast against the fragment's activity.
        UiHelper.showToastMessage(fragment.getActivity(), message);
    }
}
