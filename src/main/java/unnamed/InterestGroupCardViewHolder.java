/*
 * Fills one interest group card with the icon loaded by account, the name, the member count as
 * current/limit, the description and the game label. The label background is picked at random from
 * four drawables the first time a group id is seen. The choice is then stored in the index map the
 * adapter passes to every bind, so a group keeps its background while that map lives.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.RandomArrayUtil;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.group.interest.InterestGroupContact;

import java.util.Map;

public class InterestGroupCardViewHolder extends BaseInterestGroupViewHolder {
    private static final int[] groupIconResIds = {
            R.drawable.yy_guild_header_1,
            R.drawable.yy_guild_header_3,
            R.drawable.yy_guild_header_4,
            R.drawable.yy_guild_header_5
    };

    private RoundedImageView groupIcon;
    private TextView groupName;
    private TextView memberCount;
    private TextView groupDesc;
    private TextView gameName;

    private Map<Integer, Integer> iconCache;

    public InterestGroupCardViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected void bindViews(View itemView) {
        groupIcon = (RoundedImageView) itemView.findViewById(R.id.cup_head);
        groupName = (TextView) itemView.findViewById(R.id.cup_name);
        memberCount = (TextView) itemView.findViewById(R.id.cup_number);
        groupDesc = (TextView) itemView.findViewById(R.id.cup_introduce);
        gameName = (TextView) itemView.findViewById(R.id.cup_label);
    }

    @Override
    public void bind(InterestGroupContact contact, Map<Integer, Integer> indexMap) {
        // Kept so that getIconRes can read and write the shared map; bind sets it before calling
        // getIconRes.
        iconCache = indexMap;
        final ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        imageLoader.loadSmallIcon(context, contact.getAccount(), groupIcon);

        groupName.setText(contact.getGroupName());
        // Example: 12 members with a limit of 50 shows as 12/50.
        memberCount.setText(contact.getGroupMemCount() + "/" + contact.getGroupMemCountLimit());
        groupDesc.setText(contact.getGroupDesc());
        gameName.setBackgroundResource(getIconRes(contact.getGroupId()));
        gameName.setText(contact.getGroupGameName());
    }

    private int getIconRes(int groupId) {
        if (iconCache.containsKey(groupId)) {
            return iconCache.get(groupId);
        }
        // Only the first entry of the returned index array is used as the drawable index.
        int[] rs = RandomArrayUtil.randomArrayIndex(groupIconResIds.length);
        int res = groupIconResIds[rs[0]];
        iconCache.put(groupId, res);
        return res;
    }
}
