/*
 * Turns numeric menu ids into MenuItem3 entries with a label and an icon, and builds a PopupMenu
 * from a list of them. Page handlers pass the id lists made here to their hosts, and the handlers'
 * bridge classes switch on the same ids. A new id therefore needs a case in toShareItem and in
 * those bridges.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ShareMenuHelper {

  public static PopupMenu createShareMenu(Context context,
                                          List<Integer> items) {
    PopupMenu popup = new PopupMenu(context);
    popup.setItems(toShareItems(items));

    return popup;
  }

  // 1 转发, 2 复制链接, 3 刷新, 4 在浏览器打开
  public static List<Integer> getDefaultShareIds() {
    // Builds a fresh mutable list on each call, so callers may change it.
    List<Integer> ids = new ArrayList<Integer>();
    ids.add(1);
    ids.add(2);
    ids.add(3);
    ids.add(4);
    return ids;
  }

  public static List<Integer> getRefreshOnlyIds() {
    List<Integer> ids = new ArrayList<Integer>();
    ids.add(3);
    return ids;
  }

  public static List<MenuItem3> toShareItems(List<Integer> itemIds) {
    List<MenuItem3> items = new ArrayList<MenuItem3>();
    for (Integer id : itemIds) {
      items.add(toShareItem(id));
    }

    return items;
  }

  /**
   * An id outside 1 to 4 yields null, and toShareItems adds that null to its list unchanged.
   */
  public static MenuItem3 toShareItem(int id) {
    MenuItem3 item = null;

    switch (id) {
      case 1:
        item = createForwardItem();
        break;
      case 2:
        item = createCopyLinkItem();
        break;
      case 3:
        item = createRefreshItem();
        break;
      case 4:
        item = createOpenInBrowserItem();
        break;
    }

    return item;
  }

  private static MenuItem3 createForwardItem() {
    return new MenuItem3(1, "转发", R.drawable.menu_item_forward_selector);

  }

  private static MenuItem3 createCopyLinkItem() {
    return new MenuItem3(2, "复制链接", R.drawable.menu_item_copylink_selector);

  }

  private static MenuItem3 createRefreshItem() {
    return new MenuItem3(3, "刷新", R.drawable.menu_item_refresh_selector);

  }

  private static MenuItem3 createOpenInBrowserItem() {
    return new MenuItem3(4, "在浏览器打开", R.drawable.menu_item_open_in_browser_selector);

  }
}
