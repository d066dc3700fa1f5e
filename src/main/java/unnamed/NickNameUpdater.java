/*
 * Nickname change handler for MySelfFragment. It writes the new nickname into the fragment's name
 * text view, which it reaches through MySelfFragment.getNameText.
 */
package unnamed;

import com.rennonix.ga.client.user.info.MySelfFragment;
import com.rennonix.ga.service.user.info.IUserInfoModifyManager;

public class NickNameUpdater implements IUserInfoModifyManager.IUserInfoModifyNickNameHandler {
  final MySelfFragment fragment;

  private NickNameUpdater(MySelfFragment fragment) {
    this.fragment = fragment;
  }

  // The second argument only marks the constructor used from MySelfFragment.
  public NickNameUpdater(MySelfFragment fragment, MySelfFragmentAccess access) {
    this(fragment);
  }

  @Override
  public void onModifyNickName(String newNickName) {
    MySelfFragment.getNameText(fragment).setText(newNickName);
  }

}
