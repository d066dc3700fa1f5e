/*
 * Integer identifiers for the app's animation resources, passed to Android calls that load an
 * animation by ID. Each value packs the package byte 0x7f, a type byte shared by the whole class
 * (0x04), and an entry index in the low 16 bits. Because these are constant static final ints,
 * Java copies their values into any class that uses them.
 */
package com.rennonix.ga;

public final class R$anim {
		/**
		 * Entries here run in name order from index zero, so abc_fade_in is 0x7f040000: package
		 * 0x7f, type 0x04, entry 0x0000.
		 */
		public static final int abc_fade_in = 0x7f040000;
		public static final int abc_fade_out = 0x7f040001;
		public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
		public static final int abc_popup_enter = 0x7f040003;
		public static final int abc_popup_exit = 0x7f040004;
		public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
		public static final int abc_slide_in_bottom = 0x7f040006;
		public static final int abc_slide_in_top = 0x7f040007;
		public static final int abc_slide_out_bottom = 0x7f040008;
		public static final int abc_slide_out_top = 0x7f040009;
		public static final int anim_rotate_loading = 0x7f04000a;
		public static final int anim_userdetail_floatview_push_up = 0x7f04000b;
		public static final int design_fab_in = 0x7f04000c;
		public static final int design_fab_out = 0x7f04000d;
		public static final int design_snackbar_in = 0x7f04000e;
		public static final int design_snackbar_out = 0x7f04000f;
		public static final int fade_in = 0x7f040010;
		public static final int fade_out = 0x7f040011;
		public static final int head_in = 0x7f040012;
		public static final int head_out = 0x7f040013;
		public static final int hold = 0x7f040014;
		public static final int hold_long = 0x7f040015;
		public static final int loading_animated = 0x7f040016;
		public static final int push_bottom_in = 0x7f040017;
		public static final int push_bottom_out = 0x7f040018;
		public static final int push_top_in = 0x7f040019;
		public static final int push_top_out = 0x7f04001a;
		public static final int push_up_in = 0x7f04001b;
		public static final int scale_out = 0x7f04001c;
		public static final int slide_in_from_bottom = 0x7f04001d;
		public static final int slide_in_from_top = 0x7f04001e;
		public static final int slide_in_right = 0x7f04001f;
		public static final int slide_out_right = 0x7f040020;
		public static final int slide_out_to_bottom = 0x7f040021;
		public static final int slide_out_to_right = 0x7f040022;
		public static final int slide_out_to_top = 0x7f040023;
		/**
		 * Last entry, index 0x24, so the class holds 37 consecutive IDs from 0x7f040000 through
		 * 0x7f040024.
		 */
		public static final int slowly_fade_in = 0x7f040024;
	}
