package unnamed;

import com.rennonix.ga.client.user.signup.SMSReceiver;

/**
 * SmsListener tied to the SMSReceiver passed to the constructor.
 */
public class SmsReceiverCallback implements SmsListener {
    final SMSReceiver receiver;

    public SmsReceiverCallback(SMSReceiver sMSReceiver) {
        receiver = sMSReceiver;
    }

    @Override
    public void onSmsReceived(String code) {
    }
}
