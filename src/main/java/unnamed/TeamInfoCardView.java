/*
 * Renders a system-style channel message saying that a member shared team info. The
 * shared-team-info string, formatted with the sender's nickname, goes into the base holder's
 * textView. A plain BaseViewHolder is enough because only textView is used.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Map;

public class TeamInfoCardView extends BaseChannelView {
    public TeamInfoCardView(Context context, ChannelMessage channelMessage, View view, Map<String, String> map, String string) {
        super(context, channelMessage, view, map, string);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.float_item_channel_msg_system;
    }

    @Override
    protected void refreshText() {
        String string = this.context.getString(R.string.channel_team_info_shared, new Object[] { this.member.nickname });
        this.holder.textView.setText((CharSequence)string);
    }

    @Override
    protected BaseViewHolder createHolder() {
        return new BaseViewHolder();
    }
}
