package unnamed;

/**
 * Single callback receiving a code string, implemented by SmsReceiverCallback.
 */
public interface SmsListener {
    public void onSmsReceived(String code);
}
