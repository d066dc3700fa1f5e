/*
 * Renders a multi-topic official-account message as one header slot plus nine item slots.
 * bindViews gathers the ten containers, icons and titles into three parallel lists, with index 0
 * for the header and 1 to 9 for the items. refreshView reads the MissionList extra, showItems
 * hides item slots 1 to 9, and fillItem writes each MessageHeader into a slot and stores it as the
 * container's tag. A single ArticleClickListener, shared by all ten containers, reads that tag on
 * a tap. It runs the item's blob through the ControlBlockHandler built in the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountMessage extends BaseMessageItem {

    private static final String TAG = OfficialAccountMessage.class.getSimpleName();
    /**
     * Replaced on every refreshView, and null when the message carries no MissionList extra.
     */
    private MissionList content;
    ControlBlockHandler actionHelper;

    /**
     * Created lazily and then reused, so every container of this item shares one
     * ArticleClickListener instance.
     */
    private View.OnClickListener itemClickListener = null;
    private OfficialAccount accountInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_officialaccount_block;
    }

    @Override
    protected TopicBlockViewHolder createViewHolder() {
        return new TopicBlockViewHolder(this);
    }

    protected TopicBlockViewHolder getHolder() {
        return (TopicBlockViewHolder) viewHolder;
    }

    public OfficialAccountMessage(Context context, ChatMessage message, View convertView, String groupId, ChatSession itemCallback) {
        super(context, message, convertView, groupId, itemCallback);
        OfficialAccountService officialAccountService = ManagerProxy.getManager(OfficialAccountService.class);
        // accountInfo can be null for an unknown groupId and goes to the handler unchanged. The
        // context must be a FragmentActivity for the cast.
        accountInfo = officialAccountService.getOfficialAccountInfo(groupId);
        actionHelper = new ControlBlockHandler(context, ((FragmentActivity) context).getSupportFragmentManager(), accountInfo);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // Each id must exist in the block layout. If one is missing, findViewById returns null for
        // that slot and the later visibility and text calls on it fail.
        TopicBlockViewHolder holder = getHolder();
        holder.item1Title = (TextView) rootView.findViewById(R.id.item1_tile);
        holder.item1Icon = (ImageView) rootView.findViewById(R.id.item_icon);
        holder.item1Container = rootView.findViewById(R.id.topic_item1_container);

        holder.item2Title = (TextView) rootView.findViewById(R.id.item2_tile);
        holder.item2Icon = (ImageView) rootView.findViewById(R.id.item2_icon);
        holder.item2Container = rootView.findViewById(R.id.topic_item2_container);

        holder.item3Title = (TextView) rootView.findViewById(R.id.item3_tile);
        holder.item3Icon = (ImageView) rootView.findViewById(R.id.item3_icon);
        holder.item3Container = rootView.findViewById(R.id.topic_item3_container);

        holder.item4Title = (TextView) rootView.findViewById(R.id.item4_tile);
        holder.item4Icon = (ImageView) rootView.findViewById(R.id.item4_icon);
        holder.item4Container = rootView.findViewById(R.id.topic_item4_container);

        holder.item5Title = (TextView) rootView.findViewById(R.id.item5_tile);
        holder.item5Icon = (ImageView) rootView.findViewById(R.id.item5_icon);
        holder.item5Container = rootView.findViewById(R.id.topic_item5_container);

        holder.item6Title = (TextView) rootView.findViewById(R.id.item6_tile);
        holder.item6Icon = (ImageView) rootView.findViewById(R.id.item6_icon);
        holder.item6Container = rootView.findViewById(R.id.topic_item6_container);

        holder.item7Title = (TextView) rootView.findViewById(R.id.item7_tile);
        holder.item7Icon = (ImageView) rootView.findViewById(R.id.item7_icon);
        holder.item7Container = rootView.findViewById(R.id.topic_item7_container);

        holder.item8Title = (TextView) rootView.findViewById(R.id.item8_tile);
        holder.item8Icon = (ImageView) rootView.findViewById(R.id.item8_icon);
        holder.item8Container = rootView.findViewById(R.id.topic_item8_container);

        holder.item9Title = (TextView) rootView.findViewById(R.id.item9_tile);
        holder.item9Icon = (ImageView) rootView.findViewById(R.id.item9_icon);
        holder.item9Container = rootView.findViewById(R.id.topic_item9_container);

        holder.headerIcon = (ImageView) rootView.findViewById(R.id.item_item_split_img);
        holder.headerTitle = (TextView) rootView.findViewById(R.id.item_title_view);

        holder.headerContainer = rootView.findViewById(R.id.item_container);

        // The three lists must stay parallel, with position 0 as the header and positions 1 to 9
        // as items 1 to 9. fillItem picks a container, icon and title by the same index.
        holder.containers = new ArrayList<View>();
        holder.icons = new ArrayList<ImageView>();
        holder.titles = new ArrayList<TextView>();

        holder.containers.add(holder.headerContainer);
        holder.containers.add(holder.item1Container);
        holder.containers.add(holder.item2Container);
        holder.containers.add(holder.item3Container);
        holder.containers.add(holder.item4Container);
        holder.containers.add(holder.item5Container);
        holder.containers.add(holder.item6Container);
        holder.containers.add(holder.item7Container);
        holder.containers.add(holder.item8Container);
        holder.containers.add(holder.item9Container);

        holder.icons.add(holder.headerIcon);
        holder.icons.add(holder.item1Icon);
        holder.icons.add(holder.item2Icon);
        holder.icons.add(holder.item3Icon);
        holder.icons.add(holder.item4Icon);
        holder.icons.add(holder.item5Icon);
        holder.icons.add(holder.item6Icon);
        holder.icons.add(holder.item7Icon);
        holder.icons.add(holder.item8Icon);
        holder.icons.add(holder.item9Icon);

        holder.titles.add(holder.headerTitle);
        holder.titles.add(holder.item1Title);
        holder.titles.add(holder.item2Title);
        holder.titles.add(holder.item3Title);
        holder.titles.add(holder.item4Title);
        holder.titles.add(holder.item5Title);
        holder.titles.add(holder.item6Title);
        holder.titles.add(holder.item7Title);
        holder.titles.add(holder.item8Title);
        holder.titles.add(holder.item9Title);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Slots are shown and bound only when the extra exists; otherwise they keep whatever state
        // they had.
        content = message.getExtra(MissionList.class);
        if (content != null) {
            showItems();
            bindClickListeners();
        }
    }

    /**
     * Binds the same shared listener to all ten containers. A tap tells them apart only by each
     * container's MessageHeader tag.
     */
    protected void bindClickListeners() {
        TopicBlockViewHolder holder = getHolder();

        holder.headerContainer.setOnClickListener(getItemClickListener());
        holder.item1Container.setOnClickListener(getItemClickListener());
        holder.item2Container.setOnClickListener(getItemClickListener());
        holder.item3Container.setOnClickListener(getItemClickListener());
        holder.item4Container.setOnClickListener(getItemClickListener());
        holder.item5Container.setOnClickListener(getItemClickListener());
        holder.item6Container.setOnClickListener(getItemClickListener());
        holder.item7Container.setOnClickListener(getItemClickListener());
        holder.item8Container.setOnClickListener(getItemClickListener());
        holder.item9Container.setOnClickListener(getItemClickListener());

    }

    /**
     * Returns the same instance on every call after the first.
     */
    protected View.OnClickListener getItemClickListener() {
        if (itemClickListener == null) {
            itemClickListener = new ArticleClickListener(this);
        }
        return itemClickListener;
    }

    /**
     * Maps item i out of itemSize to a slot. Items below the slot count go to slot i, so item 0
     * fills the header, and any other item past the last slot is dropped. With 12 items, items 0
     * to 9 fill slots 0 to 9, item 10 is skipped, and item 11 overwrites slot 9. With 3 items,
     * item 2 goes to slot 9, so slots 2 to 8 stay hidden. A single item lands in slot 9 and leaves
     * the header unfilled.
     */
    private void fillItem(
            int i, int itemSize, MessageHeader item, List<View> itemList,
            List<ImageView> imageViewList, List<TextView> textViewList) {
        // maxSize is 10 for the lists that bindViews builds.
        int maxSize = itemList.size();
        if (i < maxSize || i == itemSize - 1) {
            // the last item always goes to the last slot
            int index = (i == itemSize - 1) ? maxSize - 1 : i;
            View item1 = itemList.get(index);
            ImageView image = imageViewList.get(index);
            TextView title = textViewList.get(index);
            item1.setVisibility(View.VISIBLE);
            // ArticleClickListener casts this tag back to MessageHeader on a tap, so it must be
            // the item itself.
            item1.setTag(item);

            // Only type 2 items load an image from dataC; other types leave the slot's icon as it
            // was. The title is set for every item.
            if (item.type == 2) {
                int errorId;
                // Slot 0 is the header, so it uses the background placeholder, while item slots
                // use the icon placeholder.
                if (index == 0) {
                    errorId = R.drawable.default_officialaccount_bkimg;
                } else {
                    errorId = R.drawable.default_officialaccount_iocon;
                }
                ManagerProxy.getManager(ImageLoader2.class).loadImage(context, item.dataC, image, errorId, null, true);
            }
            title.setText(item.name);
        }
    }

    /**
     * Item slots 1 to 9 are hidden before refilling so slots left over from a previously bound
     * message do not show. The header container is not hidden here.
     */
    private void showItems() {
        TopicBlockViewHolder holder = getHolder();
        holder.item1Container.setVisibility(View.GONE);
        holder.item2Container.setVisibility(View.GONE);
        holder.item3Container.setVisibility(View.GONE);
        holder.item4Container.setVisibility(View.GONE);
        holder.item5Container.setVisibility(View.GONE);
        holder.item6Container.setVisibility(View.GONE);
        holder.item7Container.setVisibility(View.GONE);
        holder.item8Container.setVisibility(View.GONE);
        holder.item9Container.setVisibility(View.GONE);

        if (content != null) {
            int i = 0;
            // An empty list fills nothing and leaves all nine item slots hidden.
            int itemSize = content.items.size();
            for (MessageHeader item : content.items) {
                fillItem(i, itemSize, item, holder.containers, holder.icons, holder.titles);
                i++;
            }
        }
    }
}
