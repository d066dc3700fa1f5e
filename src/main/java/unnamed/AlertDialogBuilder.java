/*
 * A builder contract with no behaviour of its own: each setter returns the builder so calls chain
 * into one final show or create. Every button setter comes as a CharSequence overload and an int
 * overload.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

/**
 * Fluent alert builder. Setters return the builder; create builds the dialog unshown and show
 * builds and shows it.
 */
public interface AlertDialogBuilder {
    /**
     * Both show and create return the DialogFragment, so the caller keeps a handle to dismiss it
     * later.
     */
    DialogFragment show();

    DialogFragment create();

    AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

    AlertDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener);

    AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

    AlertDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener);

    AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener);

    AlertDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside);

    AlertDialogBuilder setHtmlContent(boolean htmlContent);

    AlertDialogBuilder setCancelable(boolean cancelable);

    AlertDialogBuilder setContentGravity(int contentGravity);
}
