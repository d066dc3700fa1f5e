/*
 * Callbacks for when a chat edit text is attached and when text is entered.
 */
package unnamed;

import com.rennonix.ga.client.chatting.util.ChattingEditText;

public interface ChattingInputCallback {

  void onEditorAttached(ChattingEditText editText);

  void onTextInput(String text);

}
