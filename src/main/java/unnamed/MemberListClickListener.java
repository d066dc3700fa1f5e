/*
 * Opens the member list screen for the activity's channel and expects a result back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.client.channel.ChannelMemberListActivity;

public class MemberListClickListener implements View.OnClickListener {

    final ChannelChattingActivity activity;

    public MemberListClickListener(ChannelChattingActivity channelChattingActivity) {
        this.activity = channelChattingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The channel id is passed under the extra key channelidtype.
        intent.putExtra("channelidtype", activity.channelId);
        intent.setClass(activity.activity, ChannelMemberListActivity.class);
        // Request code 256 marks the result of this launch when it comes back to the activity.
        activity.startActivityForResult(intent, 256);
    }
}
