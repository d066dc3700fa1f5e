/*
 * Routes clicks in the photo source dialog. A tap on the dialog's content view closes it. The take
 * photo and choose photo rows notify the callback's first and second option and then close the
 * dialog. Cancel only closes it.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;

public class ChooseDialogClickListener implements View.OnClickListener {

    final PictureChooseEnterDialogFragment fragment;

    public ChooseDialogClickListener(PictureChooseEnterDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The view is compared by identity before any id check, so the content view closes the
        // dialog whatever its id is.
        if (v == PictureChooseEnterDialogFragment.getContentView(fragment)) {
            fragment.dismiss();
        } else {
            switch (v.getId()) {
                case R.id.take_photo:
                    // The callback may be null; the dialog still closes.
                    if (PictureChooseEnterDialogFragment.getCallback(fragment) != null) {
                        PictureChooseEnterDialogFragment.getCallback(fragment).onFirstOptionClick();
                    }
                    fragment.dismiss();
                    break;
                case R.id.choose_my_photo:
                    if (PictureChooseEnterDialogFragment.getCallback(fragment) != null) {
                        PictureChooseEnterDialogFragment.getCallback(fragment).onSecondOptionClick();
                    }
                    fragment.dismiss();
                    break;
                case R.id.cancel:
                    fragment.dismiss();
                    break;
            }
        }
    }
};
