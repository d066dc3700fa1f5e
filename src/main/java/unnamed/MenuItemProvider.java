/*
 * Builds the chat menu entries for an account. Album and capture are always included. Call-in is
 * added only for temporary group accounts. Join room is added for temporary groups or for
 * unblocked friends.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuItemProvider{

  /**
   * Rebuilds the list on every call and stores it in the shared static lastItems, replacing the
   * list built for any earlier account.
   */
  public synchronized List<MenuItem2> getItems(String account) {

    lastItems = createItems(account);

    return lastItems;
  }

  public static List<MenuItem2> lastItems;

  public List<MenuItem2> createItems(String account) {

    List<MenuItem2> items = new ArrayList<>();

    // 相册
    MenuItem2 item = new MenuItem2();
    item.iconRes = R.drawable.chatting_menu_album;
    item.label = ResourceHelper.getString(R.string.chatting_menu_label_album);
    // Ids 0 to 3 are the cases MenuItemClickListener3 switches on. The order in this list sets the
    // order in the grid.
    item.itemId = 0;
    items.add(item);

    // 拍照
    item = new MenuItem2();
    item.iconRes = R.drawable.chatting_menu_capture;
    item.label = ResourceHelper.getString(R.string.robot_chatting_menu_capture);
    item.itemId = 1;
    items.add(item);

    // 召唤语音
    if (AccountUtils.isTempGroupAccount(account)) {
      item = new MenuItem2();
      item.iconRes = R.drawable.chat_menu_item_call_in;
      item.label = ResourceHelper.getString(R.string.call_in);
      item.itemId = 2;
      items.add(item);
    }

    // 加入毛房
    if (AccountUtils.isTempGroupAccount(account) || AccountUtils.isFriend(account) && !AccountUtils.isBlockedAccount(account)) {
      item = new MenuItem2();
      item.iconRes = R.drawable.chat_menu_item_batch_channel;
      item.label = ResourceHelper.getString(R.string.join_guild_room);
      item.itemId = 3;
      items.add(item);
    }

    return items;
  }
}
