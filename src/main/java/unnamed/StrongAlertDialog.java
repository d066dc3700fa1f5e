package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The alert an activity shows for a message the user must acknowledge (kick-out, forced
 * logout): a plain AlertDialog that the activity can create.
 */
public class StrongAlertDialog extends AlertDialog {

    public StrongAlertDialog(Context context) {
        super(context);
    }
}
