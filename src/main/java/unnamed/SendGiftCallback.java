/*
 * On result code 0 it shows the message from the result, or the stock success text when that
 * message is blank. Any other code shows an error toast that carries the code and message.
 */
package unnamed;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.contact.SelectContactFragment;

/**
 * Result of sending a red gift package from the contact picker: a toast either way.
 */
public class SendGiftCallback extends ResultCallback {
    final SelectContactFragment fragment;

    public SendGiftCallback(SelectContactFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object... data) {
        if (resultCode == 0) {
            if (StringUtils.isBlank(errMsg)) {
                errMsg = fragment.getString(R.string.send_gift_success);
            }
            UiHelper.showToastMessage(fragment.getActivity(), errMsg);
        } else {
            UiHelper.showErrorToastWithCode(fragment.getActivity(), resultCode, errMsg);
        }
    }
}
