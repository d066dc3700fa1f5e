package unnamed;

import com.rennonix.ga.client.message.MessageMainFragment;

public class MessageMainViewDismissListener implements ViewDismissListener {
    final MessageMainFragment fragment;

    public MessageMainViewDismissListener(MessageMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewDismiss() {
        // Drops the popup reference and records the personal channel guide as shown.
        fragment.guidePopup = null;
        TeamVoiceGuidePrefs.markPersonalChannelGuideShown();
    }
}
