package unnamed;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request parameters and checks the signature of pay orders: Base64 of the HMAC-SHA1 of the
 * UTF-8 text under the shared key.
 */
public class SignUtil {

    public static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("sign failed", e);
        }
    }

    /**
     * A null data or signature never verifies.
     */
    public static boolean verify(String data, String signature, String key) {
        if (data == null || signature == null) {
            return false;
        }
        return MessageDigest.isEqual(sign(data, key).getBytes(), signature.getBytes());
    }
}
