/*
 * Takes a verification code read from an incoming SMS and types it into the fragment's code field,
 * or keeps it for later when the fragment is not attached.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.client.user.VerifyCodeFragment;

public class AutoFillCodeCallback implements SmsListener {
    final VerifyCodeFragment fragment;

    public AutoFillCodeCallback(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSmsReceived(String code) {
        // A code that arrives before the fragment is added is stored in presetCode as given, even
        // if it is empty.
        if (fragment.isAdded()) {
            if (!TextUtils.isEmpty(code)) {
                fragment.codeInput.setText("" + code);
            }
        } else {
            fragment.presetCode = code;
        }
    }
}
