/*
 * Identifiers for the two animator resources, under type byte 0x05.
 */
package com.rennonix.ga;

public final class R$animator {
		public static final int slide_in_left = 0x7f050000;
		public static final int slide_out_right = 0x7f050001;
	}
