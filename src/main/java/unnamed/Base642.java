/*
 * Encodes bytes to standard padded Base64. The static block fills both lookup tables once, and
 * encode reads only ENCODE_TABLE. Each full group of 3 bytes becomes 4 characters. One or two
 * leftover bytes produce a final group padded with "==" or "=".
 */
package unnamed;

/**
 * Base64 encode tool
 */
public final class Base642 {

	/**
	 * Indexed by ASCII code, each entry holds the 6-bit value, or -1 for characters outside the
	 * alphabet.
	 */
	private static final byte[] DECODE_TABLE = new byte[128];
	private static final char[] ENCODE_TABLE = new char[64];

	static {
		for (int i = 0; i < 128; i++) {
			DECODE_TABLE[i] = (byte) -1;
		}
		for (int i = 'Z'; i >= 'A'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}
		for (int i = 'z'; i >= 'a'; i--) {
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		}
		for (int i = '9'; i >= '0'; i--) {
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		}
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;

		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}
		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}
		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}


	/**
	 * Encodes binary data using a base64 algorithm
	 */
	@SuppressWarnings("fallthrough")
	public static String encode(byte[] raw) {
		if (raw == null) {
			return null;
		}
		int numberBits = raw.length * 8;
		if (numberBits == 0) {
			return "";
		}
		int encodedDataLength = 0;
		int remainderBits = numberBits % 24;
		int numberTriplets = numberBits / 24;
		// For example, 5 bytes are 40 bits: 1 triplet, remainder 16, so 2 groups and 8 characters.
		encodedDataLength = (remainderBits != 0) ? numberTriplets + 1
					: numberTriplets;
		char encodedData[] = new char[encodedDataLength * 4];

		// 3 bytes -> 4 char

		byte b1, b2, b3;
		byte e1, e2, e3, e4;
		int encodedIndex = 0, i = 0;
		while (i < numberTriplets) {
			b1 = raw[i * 3];
			b2 = raw[i * 3 + 1];
			b3 = raw[i * 3 + 2];

			// An arithmetic shift copies the sign bit, and the XOR clears it back out. For b2 =
			// -1, (-1 >> 4) ^ 240 leaves 15, the unsigned top nibble.
			e1 = (byte) ((b2 & ~127) == 0 ? (b2 >> 4) : ((b2 >> 4) ^ 240));
			e2 = (byte) ((b3 & ~127) == 0 ? (b3 >> 6) : ((b3 >> 6) ^ 252));
			int index = b3 & 63;
			e3 = (byte) (b1 & 3);
			e4 = (byte) ((b1 & ~127) == 0 ? (b1 >> 2) : ((b1 >> 2) ^ 192));
			encodedData[encodedIndex++] = ENCODE_TABLE[e4];
			// The second character joins b1's low 2 bits with b2's high 4. For "Man", 1<<4 | 6 =
			// 22 gives 'W', and the whole group encodes to "TWFu".
			encodedData[encodedIndex++] = ENCODE_TABLE[e1 | (e3 << 4)];
			encodedData[encodedIndex++] = ENCODE_TABLE[e2 | (b2 & 15) << 2];
			encodedData[encodedIndex++] = ENCODE_TABLE[index];
			i++;
		}

		// Leftover bits are 8 or 16, or 0 for an exact multiple of 3, in which case nothing is
		// added.
		switch (remainderBits) {
			case 8:
				b1 = raw[i * 3];

				e3 = (byte) (b1 & 3);
				e4 = (byte) ((b1 & ~127) == 0 ? (b1 >> 2) : ((b1 >> 2) ^ 192));
				encodedData[encodedIndex++] = ENCODE_TABLE[e4];
				encodedData[encodedIndex++] = ENCODE_TABLE[e3 << 4];
				encodedData[encodedIndex++] = '=';
				encodedData[encodedIndex++] = '=';
				break;
			case 16:
				b1 = raw[i * 3];
				b2 = raw[i * 3 + 1];

				e1 = (byte) ((b2 & ~127) == 0 ? (b2 >> 4) : ((b2 >> 4) ^ 240));
				e3 = (byte) (b1 & 3);
				e4 = (byte) ((b1 & ~127) == 0 ? (b1 >> 2) : ((b1 >> 2) ^ 192));
				encodedData[encodedIndex++] = ENCODE_TABLE[e4];
				encodedData[encodedIndex++] = ENCODE_TABLE[e1 | (e3 << 4)];
				encodedData[encodedIndex++] = ENCODE_TABLE[(b2 & 15) << 2];
				encodedData[encodedIndex++] = '=';
				break;
		}// end switch
		return new String(encodedData);
	}
}
