/*
 * Turns a click on any dialog button into handler messages: the stored positive or negative
 * message, or for other buttons one carrying the view id and tag. It then always queues what 1
 * with the host, which DialogHandler treats as a close; in the builder path both messages go to
 * the same handler, so the callback runs before the close.
 */
package unnamed;

import android.os.Message;
import android.view.View;

class ControllerClickListener implements View.OnClickListener {

    final DialogController controller;

    ControllerClickListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View button) {
        Message msg = null;
        // A standard button counts only once setButton gave it text; without text it falls to the
        // id-and-tag branch. Message.obtain copies the template, so the same one can be sent on
        // every click.
        if (button == controller.positiveButton && controller.positiveText != null) {
            msg = Message.obtain(controller.positiveMessage);
        } else if (button == controller.negativeButton && controller.negativeText != null) {
            msg = Message.obtain(controller.negativeMessage);
        } else {
            // These buttons do not have dialog message
            msg = controller.handler.obtainMessage(button.getId(), button.getTag());
        }

        if (msg != null) {
            msg.sendToTarget();
        }
        // Any click also dismisses the dialog
        controller.handler.obtainMessage(1, controller.host).sendToTarget();
    }

}
