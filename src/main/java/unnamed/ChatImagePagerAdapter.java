/*
 * Pages through chat images by creating a new ChatImageFragment for each entry in the activity's
 * imageMsgs list. Each fragment receives that message's fields as arguments.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rennonix.ga.client.chatting.ChatImageActivity;
import com.rennonix.ga.client.chatting.ChatImageFragment;

public class ChatImagePagerAdapter extends FragmentPagerAdapter {
    final ChatImageActivity activity;

    public ChatImagePagerAdapter(ChatImageActivity viewer, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = viewer;
    }

    @Override
    public Fragment getItem(int position) {
        ChatImageFragment fragment = new ChatImageFragment();
        // position indexes directly into imageMsgs, so the list must still contain that entry when
        // the pager asks for it.
        ChatMessage msg = activity.imageMsgs.get(position);
        Bundle args = new Bundle();
        args.putString("TARGET_ACCOUNT", msg.getPeerAccount());
        // The mapping is not one-to-one by name: MSG_CLIENT_ID takes contentIndex, MSG_SVR_ID
        // takes subIndex and BIG_ATTACH takes sessionAccount.
        args.putInt("MSG_CLIENT_ID", msg.contentIndex);
        args.putInt("MSG_SVR_ID", msg.subIndex);
        args.putString("MSG_CONTENT", msg.content);
        // IMG_TYPE falls back to 0 when the message has no atDescription.
        args.putInt("IMG_TYPE", msg.atDescription != null
                ? msg.atDescription.msgType : 0);
        args.putString("SMALL_ATTACH", msg.thumbPath);
        args.putString("BIG_ATTACH", msg.sessionAccount);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the adapter must be notified when imageMsgs
        // changes.
        return activity.imageMsgs.size();
    }
}
