/*
 * Implements SmsListener while holding an SMSReceiver; onSmsReceived takes no action with the
 * code.
 */
package unnamed;

import com.rennonix.ga.client.user.signup.SMSReceiver;

public class SmsReceiverCallback implements SmsListener {
    final SMSReceiver receiver;

    public SmsReceiverCallback(SMSReceiver smsReceiver) {
        receiver = smsReceiver;
    }

    @Override
    public void onSmsReceived(String code) {
    }
}
