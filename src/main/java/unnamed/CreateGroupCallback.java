/*
 * Receives the result of creating a group chat for SelectContactFragment, and first dismisses the
 * loading indicator whatever the code. On code 0 it selects the chat id from data[0] in the float
 * window and finishes the activity. Otherwise it shows an error toast.
 */
package unnamed;

import com.rennonix.ga.client.contact.SelectContactFragment;

public class CreateGroupCallback extends ResultCallback {
  final SelectContactFragment fragment;
  
  public CreateGroupCallback(SelectContactFragment selectContactFragment, Object tag) {
    super(tag);
    this.fragment = selectContactFragment;
  }

  @Override
  public void onResult(int code, String message, Object... data) {
    UiHelper.dismissLoading();
    if (code == 0) {
      String chatId = (String) data[0];

      FloatWindowManager.getInstance().selectChat(chatId);
      fragment.finishActivity();
    } else {
      UiHelper.showErrorToastWithCode(fragment.getActivity(), code, "发起群聊失败：" + message);
    }
  }

}
