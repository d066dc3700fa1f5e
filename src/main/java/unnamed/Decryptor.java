/*
 * Decrypts the APK feature block with triple DES in CBC mode and PKCS5 padding, using a fixed key
 * string and a fixed IV. Trailing zero bytes are cut off first, and any failure is logged and
 * returned as null.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Decryptor
{
  private static final byte[] IV = { 2, 0, 1, 4, 1, 1, 0, 5 };

  public static byte[] decrypt(byte[] encrypted) {
    byte[] result = null;
    try {
      // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException when given fewer.
      result = desDecrypt("REPLACE_WITH_24_BYTE_KEY".getBytes("UTF-8"), encrypted);
    } catch (Exception e) {
      Log.e("Decryptor", e.getMessage());
    }
    return result;
  }

  public static byte[] desDecrypt(byte[] keyBytes, byte[] encrypted)
    throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
    SecretKey key = keyFactory.generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
    IvParameterSpec ivSpec = new IvParameterSpec(IV);
    cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
    // After trimming, doFinal needs a multiple of 8 bytes; otherwise IllegalBlockSizeException,
    // which decrypt turns into null.
    return cipher.doFinal(trimZeroPadding(encrypted));
  }

  private static byte[] trimZeroPadding(byte[] data) {
    int length = data.length;
    // Stops at index 0, so at least one byte is kept; e.g. {7, 9, 0, 0} trims to {7, 9}.
    for (int j = data.length - 1; (j > 0) && ((data[j] & 0xFF) == 0); j--) {
      length--;
    }
    // When nothing was trimmed the input array itself is returned.
    if ((length > 0) && (length != data.length)) {
      byte[] trimmed = new byte[length];
      System.arraycopy(data, 0, trimmed, 0, length);
      data = trimmed;
    }
    return data;
  }
}
