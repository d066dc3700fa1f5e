/*
 * A popup that hosts a VoiceMessageView at the given content size. update and reset pass through
 * to that view; update's second argument is in milliseconds, which the view shows as seconds.
 */
package unnamed;

public class VoicePopupWindow extends BasePopup {
    private VoiceMessageView view;

    public VoicePopupWindow(VoiceMessageView view, int contentWidth, int contentHeight) {
        super(view.getView(), contentWidth, contentHeight);
        this.view = view;
    }

    public void update(int power, int secondRecorded, boolean canceled) {
        this.view.update(power, secondRecorded, canceled);
    }

    public void reset() {
        this.view.resetIcon();
    }
}
