/*
 * Decodes a hex string to bytes and runs them through BlowFishXorCipher in mode 2, keyed from
 * table entries 2 and 0, then 1 and 2. Blank input or a null cipher result gives an empty string;
 * otherwise the bytes become a String in the default charset.
 */
package unnamed;

import com.rennonix.ga.base.util.ByteUtils;
import com.rennonix.ga.base.util.StringUtils;

public class KeyCipher {
    public static String decryptHexString(String encryptedHexString) {
        if (!StringUtils.isBlank(encryptedHexString)) {
            // Both cipher keys are derived by XOR-ing entries of the key table
            byte[] bKey1 = ByteUtils.bytesXOR(KeyTable.getKey(2), KeyTable.getKey(0));
            byte[] bKey2 = ByteUtils.bytesXOR(KeyTable.getKey(1), KeyTable.getKey(2));
            byte[] bPWD = ByteUtils.hexStringToBytes(encryptedHexString);
            bPWD = BlowFishXorCipher.process(2, bPWD, bKey1, bKey2);
            if (bPWD != null) {
                return new String(bPWD);
            }
        }
        return "";
    }
}
