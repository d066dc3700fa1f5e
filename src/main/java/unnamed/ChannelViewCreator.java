/*
 * Picks the channel row class for a view type: 2 gives status, 1 chat message, 3 join card, and
 * every other value a team info card, so the result is never null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class ChannelViewCreator
{

    public static BaseChannelView createView(ViewGroup parentGroup, Context context, ChannelMessage member, View convertView, int type, Map<String, String> textCache, String sourceId)
    {
        Object view = null;
        switch(type)
        {
        case 2:
            view = new ChannelStatusView(context, member, convertView, textCache, sourceId);
            break;

        case 1:
            // Only chat messages get parentGroup, which their removal dialog needs.
            view = new ChannelMessageView(parentGroup, context, member, convertView, textCache, sourceId);
            break;

        case 3:
            view = new ChannelJoinCardView(context, member, convertView, textCache, sourceId);
            break;

        default:
            view = new TeamInfoCardView(context, member, convertView, textCache, sourceId);
            break;
        }
        return ((BaseChannelView) (view));
    }

}
