/*
 * Sends the select fragment's current content as a text message to one account when clicked. The
 * content is read through the owning SelectItemClickListener at click time, not when this listener
 * is built.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.contact.SelectContactFragment;

class SendTextClickListener2 implements View.OnClickListener {
  final SelectItemClickListener listener;

  final String account;

  SendTextClickListener2(SelectItemClickListener selectItemClickListener, String account) {
    this.listener = selectItemClickListener;
    this.account = account;
  }

  @Override
  public void onClick(View v) {
    ChatService chatService = ManagerProxy.getManager(ChatService.class);
    chatService.sendText(account, SelectContactFragment.getContent(listener.fragment));
  }
}
