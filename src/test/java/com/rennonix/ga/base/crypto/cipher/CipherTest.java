/*
 * Round-trip checks for XORCipher and BlowFishXorCipher over a 20-byte ASCII text with two 8-byte
 * keys. Encryption must change the bytes, decryption with the same key or keys must restore them
 * exactly, and a different key must not.
 */
package com.rennonix.ga.base.crypto.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;

import unnamed.BlowFishXorCipher;

public class CipherTest {

    private static final byte[] PLAIN = "message of seventeen".getBytes();
    private static final byte[] KEY = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final byte[] OTHER_KEY = {8, 7, 6, 5, 4, 3, 2, 1};

    /**
     * A fresh cipher per call, so no mode or key carries over between encrypting and decrypting.
     */
    private static byte[] xor(int mode, byte[] key, byte[] input) {
        XORCipher cipher = new XORCipher(null);
        cipher.setOperationWithKey(mode, key);
        return cipher.doFinal(input);
    }

    @Test
    public void xorRoundTripsOnlyWithTheSameKey() {
        byte[] encrypted = xor(ICipher.ENCRYPT_MODE, KEY, PLAIN);
        assertFalse(Arrays.equals(PLAIN, encrypted));
        assertArrayEquals(PLAIN, xor(ICipher.DECRYPT_MODE, KEY, encrypted));
        assertFalse(Arrays.equals(PLAIN, xor(ICipher.DECRYPT_MODE, OTHER_KEY, encrypted)));
        // A cipher never given a key through setOperationWithKey returns null from doFinal, not
        // its input.
        assertNull(new XORCipher(null).doFinal(PLAIN));
    }

    @Test
    public void blowFishOverXorRoundTrips() {
        byte[] encrypted = BlowFishXorCipher.process(ICipher.ENCRYPT_MODE, PLAIN, KEY, OTHER_KEY);
        // Only the first PLAIN.length bytes are compared, so this check does not depend on the
        // output length matching the input's.
        assertFalse(Arrays.equals(PLAIN, Arrays.copyOf(encrypted, PLAIN.length)));
        assertArrayEquals(PLAIN, BlowFishXorCipher.process(ICipher.DECRYPT_MODE, encrypted, KEY, OTHER_KEY));
    }

    @Test
    public void blowFishWithAWrongKeyDoesNotRecoverThePlainText() {
        byte[] encrypted = BlowFishXorCipher.process(ICipher.ENCRYPT_MODE, PLAIN, KEY, OTHER_KEY);
        // Each key is swapped in turn, so a change to either one must spoil decryption.
        assertFalse(Arrays.equals(PLAIN, BlowFishXorCipher.process(ICipher.DECRYPT_MODE, encrypted, OTHER_KEY, OTHER_KEY)));
        assertFalse(Arrays.equals(PLAIN, BlowFishXorCipher.process(ICipher.DECRYPT_MODE, encrypted, KEY, KEY)));
    }
}
