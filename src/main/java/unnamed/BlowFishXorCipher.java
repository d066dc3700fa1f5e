/*
 * Runs the input through a BlowFishCipher that wraps an XORCipher, keying the outer cipher with
 * key1 and the wrapped one with key2, then makes one doFinal call.
 */
package unnamed;

import com.rennonix.ga.base.crypto.cipher.BlowFishCipher;
import com.rennonix.ga.base.crypto.cipher.ICipher;
import com.rennonix.ga.base.crypto.cipher.XORCipher;

public class BlowFishXorCipher {

    public static byte[] process(int opmode, byte[] input, byte[] key1, byte[] key2) {
        XORCipher xor = new XORCipher(null);
        ICipher cipher = new BlowFishCipher(xor);
        cipher.setOperationWithKey(opmode, key1);
        cipher.getWrappedCipher().setOperationWithKey(opmode, key2);
        return cipher.doFinal(input);
    }

}
