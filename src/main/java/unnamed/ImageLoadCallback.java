/*
 * Handles the result of loading a chat image. It always hides the fragment's progress bar; on
 * success it stores the returned path as the big attachment and shows it, and on anything else it
 * shows a timeout toast.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.chatting.ChatImageFragment;

public class ImageLoadCallback extends ResultCallback {
    final ChatImageFragment fragment;

    public ImageLoadCallback(ChatImageFragment owner, Object userObject) {
        super(userObject);
        fragment = owner;
    }

    @Override
    public void onResult(int resultCode, String resultMsg, Object... array) {
        Log.d(fragment.tag, "loadImage msg " + ChatImageFragment.getSvrMsgId(fragment) + " result " + resultCode);
        ChatImageFragment.getProgressBar(fragment).setVisibility(View.GONE);

        // Success needs result code 0 and at least two extras, with array[1] read as the file
        // path. A code of 0 with fewer extras still falls through to the toast.
        if (resultCode == 0
                // success
                && array != null && array.length > 1) {
            ChatImageFragment.setBigAttach(fragment, (String) array[1]);
            ChatImageFragment.showImage(fragment, ChatImageFragment.getBigAttach(fragment));
        } else {
            UiHelper.showToast(fragment.getActivity(), fragment.getString(R.string.chat_image_timeout));
        }
    }
}
