/*
 * Applies a repeating XOR key as one ICipher layer, optionally around a wrapped ICipher.
 * setOperationWithKey hands the same mode and key to the wrapped layer. doFinal then XORs after
 * the inner layer when encrypting and before it when decrypting.
 */
package com.rennonix.ga.base.crypto.cipher;

import com.rennonix.ga.base.util.ByteUtils;

public class XORCipher implements ICipher {
    ICipher wrappedCipher = null;

    private int operationMode;
    private byte[] xorKey;

    public XORCipher(final ICipher cipher){
        this.wrappedCipher = cipher;
    }

    @Override
    public ICipher getWrappedCipher() {
        return wrappedCipher;
    }

    /**
     * 1. 设置并保存加密方式（encrypt / decrypt）
     * 2. 设置并保存重复密钥
     * {@link #operationMode}
     * @param operationMode operationMode 值是ENCRYPT_MODE/DECRYPT_MODE
     * @param cipherKey
     */
    @Override
    public void setOperationWithKey(int operationMode, byte[] cipherKey) {
        this.operationMode = operationMode;
        if (getWrappedCipher() != null) {
            getWrappedCipher().setOperationWithKey(operationMode, cipherKey);
        }
        // Only the reference is stored, so later changes the caller makes to the array affect the
        // results.
        this.xorKey = cipherKey;
    }

    @Override
    public byte[] doFinal(byte[] srcBytes) {
        // Before setOperationWithKey the mode is 0, which matches neither constant, so null is
        // returned.
        if (operationMode == ICipher.ENCRYPT_MODE) {
            return encryptImpl(srcBytes);
        }else if(operationMode == ICipher.DECRYPT_MODE){
            return decryptImpl(srcBytes);
        }
        return null;
    }

    private byte[] decryptImpl(byte[] srcBytes){
        // Decryption strips this layer's XOR before the inner cipher sees the data, mirroring
        // encryptImpl.
        byte[] resultBytes = ByteUtils.bytesXOR(srcBytes,this.xorKey);
        if(getWrappedCipher() != null){
            return getWrappedCipher().doFinal(resultBytes);
        }
        return resultBytes;
    }

    private byte[] encryptImpl(byte[] srcBytes){
        byte[] resultBytes = srcBytes;
        if (getWrappedCipher() != null) {
            resultBytes = getWrappedCipher().doFinal(srcBytes);
        }
        resultBytes = ByteUtils.bytesXOR(resultBytes,this.xorKey);
        return resultBytes;
    }
}
