/*
 * Fixed byte arrays that callers turn into strings with new String(bytes); ChannelInfo2 uses B, C
 * and D as channel texts.
 */
package unnamed;

public abstract interface EncodedConstants
{
  public static final byte[] ENCODED_A = { 117, 116, 102, 45, 56 };
  public static final byte[] ENCODED_B = { 71, 117, 105, 108, 100, 95 };
  public static final byte[] ENCODED_C = { 105, 110, 116, 101, 114, 110, 97, 108 };
  public static final byte[] ENCODED_D = { 111, 102, 102, 105, 99, 105, 97, 108 };
  public static final byte[] ENCODED_E = { -67, -68, 15, 21 };
  public static final byte[] ENCODED_F = { -11, -11, 34, 78 };
}
