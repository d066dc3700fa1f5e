/*
 * Dispatches menu grid taps by the tapped item's id, after notifying the panel's action listener.
 * The id is read from the view holder stored in the cell's tag, so it does not depend on the grid
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.picture.PictureActivity;

class MenuItemClickListener3 implements AdapterView.OnItemClickListener{
  final ChatMenuPanel panel;
  MenuItemClickListener3(ChatMenuPanel panel){
    this.panel = panel;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    panel.notifyAction();
    MenuViewHolder holder = (MenuViewHolder) view.getTag();
    switch (holder.item.itemId) {
      case 0: // 相册
        PictureActivity.start(panel.activity, 0, panel.activity.getString(R.string.select_album));
        break;
      case 1: // 拍照
        panel.startChat();
        break;
      case 2: //召唤语音邀请
        // Taps during the call-in cooldown are ignored. The same check is made again before
        // sending.
        if (0 == ManagerProxy.getManager(TeamVoiceService.class).getContactCallInCoolDownRemainingTime(panel.account)) {
          panel.showCallInDialog(holder.titleView);
        }
        break;
      case 3://加入毛房
        // If the user is already in a channel, the panel first asks to quit it. Otherwise the room
        // flow starts directly.
        if (!ManagerProxy.getManager(ChannelService.class).isInChannel()) {
          panel.joinOrCreateRoom();
        } else {
          panel.showContinueDialog(panel.activity);
        }
        break;
      default:
        break;
    }
  }
}
