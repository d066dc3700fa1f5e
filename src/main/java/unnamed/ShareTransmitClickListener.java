/*
 * Runs the send step for the stored content that matches activity.searchAim: aim 10 sends a share
 * message, 11 a transmit and 12 a red gift package, and any other aim does nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.MemberSearchActivity;

/**
 * Usage : Sends the content in the way the current search aim asks for.
 */

public class ShareTransmitClickListener implements View.OnClickListener {
    final MemberSearchActivity activity;
    final String content;

    public ShareTransmitClickListener(MemberSearchActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // searchAim is read at click time, not when the listener is built, so a change in between
        // changes the action taken.
        switch (activity.searchAim) {
            case 10:
                activity.sendShareMessage(content);
                break;
            case 11:
                activity.sendTransmitDone(content);
                break;
            case 12:
                activity.sendRedGiftPackageDone(content);
                break;
            default:
                break;
        }
    }
}
