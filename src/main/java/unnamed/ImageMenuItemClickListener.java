/*
 * Handles taps in the image options list. It dismisses the dialog first; position 0 opens contact
 * selection to forward the image, and position 1 copies the big attachment into the app directory
 * with an extension chosen from the image type. Positions beyond these only close the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.chatting.ChatImageFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class ImageMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatImageFragment fragment;
    final TTListDialog dialog;

    public ImageMenuItemClickListener(ChatImageFragment owner, TTListDialog dlg) {
        fragment = owner;
        dialog = dlg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // .jpg is the default, kept unless the image type selects another extension.
        String postfix = ".jpg";
        switch (position) {
            case 0:
                // Forwarding passes the transmit flag, the big attachment path as content,
                // msg_type 2 and the fragment's image type. The two trailing 1 arguments go to
                // startSelectContactActivity unchanged.
                Bundle args = new Bundle();
                args.putBoolean("com.rennonix.ga.extra.action.transmitMessage", true);
                args.putString("content", ChatImageFragment.getBigAttach(fragment));
                args.putInt("msg_type", 2);
                args.putInt("img_type", ChatImageFragment.getImgType(fragment));
                NavigationUtil.startSelectContactActivity((Context) fragment.getActivity(), args, 1, 1);
                break;
            case 1:
                // Example: image type 1 is saved as .png and type 2 as .gif; type 0 or any other
                // value keeps .jpg.
                switch (ChatImageFragment.getImgType(fragment)) {
                    case 1:
                        postfix = ".png";
                        break;
                    case 2:
                        postfix = ".gif";
                        break;
                    case 0:
                        // nothing to do
                    default:
                        // nothing to do
                        break;
                }
                ImageFileUtils.copyFileToAppDir(fragment.getActivity(), ChatImageFragment.getBigAttach(fragment), postfix);
                break;
            default:
                break;
        }
    }
}
