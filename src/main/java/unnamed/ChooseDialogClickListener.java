package unnamed;

import android.view.View;

import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;

public class ChooseDialogClickListener implements View.OnClickListener {

    final PictureChooseEnterDialogFragment fragment;

    public ChooseDialogClickListener(PictureChooseEnterDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // A click on the content view itself closes the dialog without calling back.
        if (v == PictureChooseEnterDialogFragment.getContentView(fragment)) {
            fragment.dismiss();
        } else {
            // Both options call the callback, if one is set, before dismissing. Cancel only
            // dismisses, and other ids do nothing.
            switch (v.getId()) {
                case R.id.photo_frame_layout2:
                    if (PictureChooseEnterDialogFragment.getCallback(fragment) != null) {
                        PictureChooseEnterDialogFragment.getCallback(fragment).onFirstOptionClick();
                    }
                    fragment.dismiss();
                    break;
                case R.id.photo_frame_layout3:
                    if (PictureChooseEnterDialogFragment.getCallback(fragment) != null) {
                        PictureChooseEnterDialogFragment.getCallback(fragment).onSecondOptionClick();
                    }
                    fragment.dismiss();
                    break;
                case R.id.photo_choose_enter_cancel:
                    fragment.dismiss();
                    break;
            }
        }
    }
};
