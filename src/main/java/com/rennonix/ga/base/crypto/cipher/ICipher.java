package com.rennonix.ga.base.crypto.cipher;

public interface ICipher {
    int ENCRYPT_MODE = 1;
    int DECRYPT_MODE = 2;

    /**
     * 保存的wrappedcipher,使用该对象进行加/解密
     * @return ICipher Object
     */
    public abstract ICipher getWrappedCipher();

    /**
     * 1. 设置并保存加密方式（encrypt / decrypt）
     * 2. 设置并保存密钥
     * @param operationMode operationMode 值是ENCRYPT_MODE/DECRYPT_MODE
     * @param cipherKey
     */
    public abstract void setOperationWithKey(int operationMode, byte[] cipherKey);

    /**
     * 根据{@link #setOperationWithKey(int, byte[])}设置的operationMode
     * 确定是进行加密/解密操作
     * @param srcBytes
     * @return byte[]
     */
    public abstract byte[] doFinal(byte[] srcBytes);
}
