/*
 * Handles the image detail options list. The dialog closes first. Row 0 then copies the image into
 * the app directory, and row 1 opens a contact picker to forward it as a message. The fragment's
 * current index picks the saved file's suffix and is also sent as the image type, so the two
 * agree. Any other row only closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.picture.ImageDetailFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class ImageDialogItemClickListener implements AdapterView.OnItemClickListener {

    final ImageDetailFragment fragment;
    final TTListDialog dialog;
    final String imageUrl;

    public ImageDialogItemClickListener(ImageDetailFragment fragment, TTListDialog dialog, String imageUrl) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        switch (position) {
            case 0:
                String postfix = ".jpg";
                int currentIndex = ImageDetailFragment.getCurrentIndex(fragment);
                // Indexes 0, 1 and 2 map to .jpg, .png and .gif, and any other index keeps .jpg.
                // For example, after a GIF download sets index 2, the copy ends in .gif.
                if (currentIndex == 0) {
                    postfix = ".jpg";
                } else if (currentIndex == 1) {
                    postfix = ".png";
                } else if (currentIndex == 2) {
                    postfix = ".gif";
                }
                ImageFileUtils.copyFileToAppDir(fragment.getActivity(), imageUrl, postfix);
                break;
            case 1:
                // The bundle flags a forward action and carries the URL as content, message type
                // 2, and the current index as the image type.
                Bundle transmitMessageBundle = new Bundle();
                transmitMessageBundle.putBoolean("com.rennonix.ga.extra.action.transmitMessage", true);
                transmitMessageBundle.putString("content", imageUrl);
                transmitMessageBundle.putInt("msg_type", 2);
                transmitMessageBundle.putInt("img_type", ImageDetailFragment.getCurrentIndex(fragment));
                NavigationUtil.startSelectContactActivity((Context) fragment.getActivity(), transmitMessageBundle, 1, 1);
                break;
        }
    }
}
