package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.RandomArrayUtil;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.Map;

/**
 * Builds or rebinds one row of the interest group list. It inflates item_group_contact or reuses a
 * given view, then fills the icon, name, member count, description and game label from an
 * InterestGroupContact. The game label's background is one of four corner drawables, chosen once
 * per group id and remembered in a map the caller supplies, so a group keeps the same drawable
 * across rebinds. setReason and hideReason show or hide an extra reason line afterwards.
 */
public class GroupContactItemView implements BaseView
{
    private static final int[] iconIds = new int[]{
            R.drawable.bg_shape_topic_cornor_0,
            R.drawable.bg_shape_topic_cornor_1,
            R.drawable.bg_shape_topic_cornor_2,
            R.drawable.bg_shape_topic_cornor_3,
    };

    private View view;
    private GroupContactViewHolder2 holder;
    /**
     * Shared with the caller and written to here. Passing the same map for every row keeps each
     * group's pick stable while the list scrolls.
     */
    private Map<Integer, Integer> iconCache;

    public GroupContactItemView(Context context, InterestGroupContact contact, Map<Integer, Integer> iconCache, View convertView)
    {
        if (convertView == null)
        {
            view = View.inflate(context, R.layout.item_group_contact, null);
            holder = new GroupContactViewHolder2(this, view);
            view.setTag(holder);
        }
        else
        {
            view = convertView;
            // A recycled view must have been built by this class, because its tag is cast to
            // GroupContactViewHolder2.
            holder = (GroupContactViewHolder2) view.getTag();
        }

        this.iconCache = iconCache;

        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, contact.getAccount(), holder.icon);

        holder.nameText.setText(contact.getGroupName());
        // Shown as count/limit, for example 12/50.
        holder.memberText.setText(contact.getGroupMemCount() + "/" + contact.getGroupMemCountLimit());
        holder.descText.setText(contact.getGroupDesc());
        holder.gameText.setBackgroundResource(pickIcon(contact.getGroupId()));
        holder.gameText.setText(contact.getGroupGameName());
    }

    public View getView()
    {
        return view;
    }

    @Override
    public void setBadgeVisible(boolean selected)
    {

    }

    public void setReason(String reason)
    {
        holder.reasonLayout.setVisibility(View.VISIBLE);
        holder.reasonText.setText(reason);
    }

    public void hideReason()
    {
        holder.reasonLayout.setVisibility(View.GONE);
    }

    private int pickIcon(int groupId)
    {
        int iconId;

        // For a group id not yet seen, the first value from RandomArrayUtil.randomArrayIndex(4)
        // indexes iconIds and the pick is stored, so group 7 gets that same drawable on every
        // later bind. iconCache must be non-null.
        if (iconCache.containsKey(groupId))
        {
            iconId = iconCache.get(groupId);
        }
        else
        {
            int index = RandomArrayUtil.randomArrayIndex(iconIds.length)[0];
            iconId = iconIds[index];
            iconCache.put(groupId, iconId);
        }

        return iconId;
    }
}
