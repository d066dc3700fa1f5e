/*
 * Wraps a javax.crypto Cipher as one ICipher layer that can sit around another ICipher. The
 * constructor resolves the transformation name at runtime and obtains the Cipher.
 * setOperationWithKey must then be called: it passes the same mode and key down the chain before
 * initialising this layer. doFinal routes on the stored mode. When encrypting, the wrapped layer
 * runs first and this cipher last; when decrypting the order is reversed, so the layers are undone
 * in the opposite order they were applied.
 */
package com.rennonix.ga.base.crypto.cipher;

import com.rennonix.ga.base.util.ByteUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BlowFishCipher implements ICipher {

    /**
     * Transformation name, used both for Cipher.getInstance and as the SecretKeySpec algorithm.
     */
    private String algorithm;
    private Cipher realCipher;
    private int operationMode;
    private ICipher wrappedCipher = null;

    public BlowFishCipher(final ICipher cipher){
        this.wrappedCipher = cipher;
        // The name is not kept as text; it is recovered by XOR-ing two byte tables together.
        algorithm = new String(
                ByteUtils.bytesXOR(AlgorithmNameXORTable.BlowFish, AlgorithmNameXORTable.BlowFishXORKey));
        try {
            realCipher = Cipher.getInstance(algorithm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failures from getInstance are only printed, so this check turns them into an unchecked
        // exception and no instance is left without a Cipher.
        if (realCipher == null) {
            throw new RuntimeException("Cipher not initialized yet.");
        }
    }

    @Override
    public ICipher getWrappedCipher() {
        return wrappedCipher;
    }

    @Override
    public void setOperationWithKey(int operationMode, byte[] cipherKey) {
        this.operationMode = operationMode;
        if (getWrappedCipher() != null) {
            getWrappedCipher().setOperationWithKey(operationMode, cipherKey);
        }

        try {
            SecretKeySpec crypKey = new SecretKeySpec(cipherKey, algorithm);
            realCipher.init(operationMode, crypKey);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Cipher not initialized yet.", e);
        }
        if (realCipher == null) {
            throw new RuntimeException("Cipher not initialized yet.");
        }
    }

    @Override
    public byte[] doFinal(byte[] srcBytes) {
        // Any other mode, including the default 0 before setOperationWithKey, makes doFinal return
        // null.
        if (operationMode == ICipher.ENCRYPT_MODE) {
            return encryptImpl(srcBytes);
        }else if(operationMode == ICipher.DECRYPT_MODE){
            return decryptImpl(srcBytes);
        }
        return null;
    }

    private byte[] decryptImpl(byte[] srcBytes){
        byte[] resultBytes = null;
        try {
            resultBytes = realCipher.doFinal(srcBytes);
            if (getWrappedCipher() != null) {
                resultBytes = getWrappedCipher().doFinal(resultBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultBytes = null;
        }
        return resultBytes;
    }

    private byte[] encryptImpl(byte[] srcBytes){
        byte[] resultBytes = null;
        try {
            if (getWrappedCipher() != null) {
                srcBytes = getWrappedCipher().doFinal(srcBytes);
            }
            resultBytes = realCipher.doFinal(srcBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBytes;
    }
}
