/*
 * Chat message item that shows an official account card: avatar, name, a block toggle and a grid
 * of up to ten menu entries taken from the message's MissionList extra. bindViews looks up every
 * view into an OfficialAccountHolder and collects the ten slots into three parallel lists in index
 * order. refreshView reads the extra and, only when it is present, redraws the menu and binds
 * clicks. A menu tap hands the tagged entry's blob to a ControlBlockHandler built in the
 * constructor. The block button opens an alert whose confirmation updates the sender's no-disturb
 * setting.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.gamecircles.MsgBlockAlertFragment;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountPage extends BaseMessageItem {
    private static final String TAG = OfficialAccountPage.class.getSimpleName();
    /**
     * Created lazily by getMenuClickListener and shared by all ten menu slots.
     */
    private View.OnClickListener menuClickListener = null;
    private String officialAccountId = "100@official";
    /**
     * Replaced from the message extra on every refreshView; when it is null the menu is not
     * redrawn and no clicks are bound.
     */
    private MissionList topicList;
    /**
     * Package-private so TopicMenuClickListener can pass the tapped entry's blob to it.
     */
    ControlBlockHandler topicMenuHelper;

    public OfficialAccountPage(Context context, ChatMessage message, View rootView, String groupId, ChatSession listener) {
        super(context, message, rootView, groupId, listener);
        OfficialAccount account = new OfficialAccount();
        account.account = officialAccountId;
        account.rawId = 100;
        // The context must be a FragmentActivity, or the cast fails; showBlockAlert makes the same
        // cast.
        topicMenuHelper = new ControlBlockHandler(context, ((FragmentActivity) context).getSupportFragmentManager(), account);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_page_data_page;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new OfficialAccountHolder(this);
    }

    protected OfficialAccountHolder getHolder() {
        return (OfficialAccountHolder) this.viewHolder;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        OfficialAccountHolder holder = getHolder();
        holder.avatar = (ImageView) this.rootView.findViewById(R.id.official_avatar);
        holder.nickname = (TextView) this.rootView.findViewById(R.id.official_name);
        holder.blockIcon = (ImageView) this.rootView.findViewById(R.id.block_iv);
        holder.blockButton = (ImageView) this.rootView.findViewById(R.id.block_btn);
        holder.menuItemText1 = (TextView) this.rootView.findViewById(R.id.menu_item_text_1);
        holder.menuItemIcon1 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_1);
        holder.menuItemView1 = this.rootView.findViewById(R.id.menu_item_1);
        holder.menuItemText2 = (TextView) this.rootView.findViewById(R.id.menu_item_text_2);
        holder.menuItemIcon2 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_2);
        holder.menuItemView2 = this.rootView.findViewById(R.id.menu_item_2);
        holder.menuItemText3 = (TextView) this.rootView.findViewById(R.id.menu_item_text_3);
        holder.menuItemIcon3 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_3);
        holder.menuItemView3 = this.rootView.findViewById(R.id.menu_item_3);
        holder.menuItemText4 = (TextView) this.rootView.findViewById(R.id.menu_item_text_4);
        holder.menuItemIcon4 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_4);
        holder.menuItemView4 = this.rootView.findViewById(R.id.menu_item_4);
        holder.menuItemText5 = (TextView) this.rootView.findViewById(R.id.menu_item_text_5);
        holder.menuItemIcon5 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_5);
        holder.menuItemView5 = this.rootView.findViewById(R.id.menu_item_5);
        holder.menuItemText6 = (TextView) this.rootView.findViewById(R.id.menu_item_text_6);
        holder.menuItemIcon6 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_6);
        holder.menuItemView6 = this.rootView.findViewById(R.id.menu_item_6);
        holder.menuItemText7 = (TextView) this.rootView.findViewById(R.id.menu_item_text_7);
        holder.menuItemIcon7 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_7);
        holder.menuItemView7 = this.rootView.findViewById(R.id.menu_item_7);
        holder.menuItemText8 = (TextView) this.rootView.findViewById(R.id.menu_item_text_8);
        holder.menuItemIcon8 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_8);
        holder.menuItemView8 = this.rootView.findViewById(R.id.menu_item_8);
        holder.menuItemText9 = (TextView) this.rootView.findViewById(R.id.menu_item_text_9);
        holder.menuItemIcon9 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_9);
        holder.menuItemView9 = this.rootView.findViewById(R.id.menu_item_9);
        holder.menuItemIcon0 = (ImageView) this.rootView.findViewById(R.id.menu_item_icon_0);
        holder.menuItemText0 = (TextView) this.rootView.findViewById(R.id.menu_item_text_0);
        holder.menuItemView0 = this.rootView.findViewById(R.id.menu_item_0);
        // The three lists are filled in slot order 0 to 9, so bindMenuItem can use one index for
        // the view, icon and label of the same slot.
        holder.menuItemViews = new ArrayList<>();
        holder.menuItemIcons = new ArrayList<>();
        holder.menuItemTexts = new ArrayList<>();
        holder.menuItemViews.add(holder.menuItemView0);
        holder.menuItemViews.add(holder.menuItemView1);
        holder.menuItemViews.add(holder.menuItemView2);
        holder.menuItemViews.add(holder.menuItemView3);
        holder.menuItemViews.add(holder.menuItemView4);
        holder.menuItemViews.add(holder.menuItemView5);
        holder.menuItemViews.add(holder.menuItemView6);
        holder.menuItemViews.add(holder.menuItemView7);
        holder.menuItemViews.add(holder.menuItemView8);
        holder.menuItemViews.add(holder.menuItemView9);
        holder.menuItemIcons.add(holder.menuItemIcon0);
        holder.menuItemIcons.add(holder.menuItemIcon1);
        holder.menuItemIcons.add(holder.menuItemIcon2);
        holder.menuItemIcons.add(holder.menuItemIcon3);
        holder.menuItemIcons.add(holder.menuItemIcon4);
        holder.menuItemIcons.add(holder.menuItemIcon5);
        holder.menuItemIcons.add(holder.menuItemIcon6);
        holder.menuItemIcons.add(holder.menuItemIcon7);
        holder.menuItemIcons.add(holder.menuItemIcon8);
        holder.menuItemIcons.add(holder.menuItemIcon9);
        holder.menuItemTexts.add(holder.menuItemText0);
        holder.menuItemTexts.add(holder.menuItemText1);
        holder.menuItemTexts.add(holder.menuItemText2);
        holder.menuItemTexts.add(holder.menuItemText3);
        holder.menuItemTexts.add(holder.menuItemText4);
        holder.menuItemTexts.add(holder.menuItemText5);
        holder.menuItemTexts.add(holder.menuItemText6);
        holder.menuItemTexts.add(holder.menuItemText7);
        holder.menuItemTexts.add(holder.menuItemText8);
        holder.menuItemTexts.add(holder.menuItemText9);
        holder.bottomDivider = this.rootView.findViewById(R.id.bottom_divider);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // The extra is looked up by class. A message without a MissionList leaves the earlier menu
        // and listeners in place.
        this.topicList = (MissionList) this.message.getExtra(MissionList.class);
        if (this.topicList != null) {
            refreshMenu();
            bindClicks();
        }
    }

    protected void bindClicks() {
        OfficialAccountHolder holder = getHolder();
        // A new block listener is made on each refresh, while all menu slots share one cached
        // listener.
        holder.blockButton.setOnClickListener(new BlockAlertClickListener(this, holder));
        // TopicMenuClickListener reads the MessageHeader that bindMenuItem set as each slot's tag;
        // a slot that was never bound has no tag, and a tap on it is ignored.
        holder.menuItemView0.setOnClickListener(getMenuClickListener());
        holder.menuItemView1.setOnClickListener(getMenuClickListener());
        holder.menuItemView2.setOnClickListener(getMenuClickListener());
        holder.menuItemView3.setOnClickListener(getMenuClickListener());
        holder.menuItemView4.setOnClickListener(getMenuClickListener());
        holder.menuItemView5.setOnClickListener(getMenuClickListener());
        holder.menuItemView6.setOnClickListener(getMenuClickListener());
        holder.menuItemView7.setOnClickListener(getMenuClickListener());
        holder.menuItemView8.setOnClickListener(getMenuClickListener());
        holder.menuItemView9.setOnClickListener(getMenuClickListener());
    }

    final void showBlockAlert(View blockIcon, View blockBtn) {
        // The alert starts from the button's Boolean tag, set by refreshMenu; BlockAlertCallback
        // flips that tag if the user confirms.
        MsgBlockAlertFragment fragment = MsgBlockAlertFragment.newInstance(((Boolean) blockBtn.getTag()).booleanValue());
        fragment.setListener(new BlockAlertCallback(this, blockBtn, blockIcon));
        fragment.show(((FragmentActivity) this.context).getSupportFragmentManager(), "");
    }

    protected View.OnClickListener getMenuClickListener() {
        if (this.menuClickListener == null) {
            this.menuClickListener = new TopicMenuClickListener(this);
        }
        return this.menuClickListener;
    }

    // The last menu entry always takes the last slot.
    private void bindMenuItem(int subMenuIndex, int count, MessageHeader subMenu, List<View> menuItemViews, List<ImageView> menuItemIcons, List<TextView> menuItemTexts) {
        int totalItemCount = menuItemViews.size();
        // Entries past the slot count are dropped, except the last one. Example with ten slots: 12
        // entries fill slots 0–9 with entries 0–9, skip entry 10, and write entry 11 over slot 9.
        // With 3 entries, slots 0 and 1 are filled and entry 2 goes to slot 9. A single entry goes
        // straight to slot 9.
        if (subMenuIndex < totalItemCount || subMenuIndex == count - 1) {
            if (subMenuIndex == count - 1) {
                subMenuIndex = totalItemCount - 1;
            }
            View menuItem = menuItemViews.get(subMenuIndex);
            ImageView icon = menuItemIcons.get(subMenuIndex);
            TextView label = menuItemTexts.get(subMenuIndex);
            menuItem.setVisibility(View.VISIBLE);
            // The tag carries the entry to TopicMenuClickListener when the slot is tapped.
            menuItem.setTag(subMenu);
            // Only type 2 loads an icon, from dataC, with the default topic image as placeholder;
            // other types keep the slot's current image.
            if (subMenu.type == 2) {
                ManagerProxy.getManager(ImageLoader2.class).loadImage(this.context, subMenu.dataC, icon, R.drawable.avatar_default_topic, null, true);
            }
            label.setText(subMenu.name);
        }
    }

    private void refreshMenu() {
        OfficialAccountHolder holder = getHolder();
        // Slots 1–9 are hidden before rebinding, so a shorter list leaves no stale slots showing;
        // slot 0 keeps its current visibility here.
        holder.menuItemView1.setVisibility(View.GONE);
        holder.menuItemView2.setVisibility(View.GONE);
        holder.menuItemView3.setVisibility(View.GONE);
        holder.menuItemView4.setVisibility(View.GONE);
        holder.menuItemView5.setVisibility(View.GONE);
        holder.menuItemView6.setVisibility(View.GONE);
        holder.menuItemView7.setVisibility(View.GONE);
        holder.menuItemView8.setVisibility(View.GONE);
        holder.menuItemView9.setVisibility(View.GONE);
        // The sender's no-disturb state drives the icon and the button tag, while the button
        // itself is shown only for official-account messages.
        boolean isBlocked = ManagerProxy.getManager(NoDisturbService.class).getNodisturb(this.message.senderAccount);
        holder.blockIcon.setVisibility(isBlocked ? View.VISIBLE : View.GONE);
        holder.blockButton.setTag(Boolean.valueOf(isBlocked));
        holder.blockButton.setVisibility(this.message.isOfficialAccount() ? View.VISIBLE : View.GONE);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, this.message.senderAccount, holder.avatar);
        holder.nickname.setText(this.message.senderName);
        if (this.topicList != null) {
            // count is the entry's position and size the total, which bindMenuItem needs in order
            // to spot the last entry.
            int count = 0;
            int size = this.topicList.items.size();
            for (MessageHeader menuItem : this.topicList.items) {
                bindMenuItem(count, size, menuItem, holder.menuItemViews, holder.menuItemIcons, holder.menuItemTexts);
                count++;
            }
        }
    }
}
