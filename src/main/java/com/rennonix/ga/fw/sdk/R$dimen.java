/*
 * Integer resource identifiers for the keyboard layout heights and the float text sizes.
 * CustomKeyboardLayout looks up the min and max height ids through
 * Resources.getDimensionPixelOffset.
 */
package com.rennonix.ga.fw.sdk;

public final class R$dimen
{
  public static final int custom_keyboard_layout_default_height;
  public static final int custom_keyboard_layout_max_height;
  public static final int custom_keyboard_layout_min_height;
  public static final int float_text_large_size = 2131296335;
  public static final int float_text_medium_size;
  public static final int float_text_small_size;

  /**
   * Fields set in this block rather than inline are not compile-time constants, so callers read
   * them at run time.
   */
  static
  {
    custom_keyboard_layout_default_height = 2131296274;
    custom_keyboard_layout_max_height = 2131296275;
    custom_keyboard_layout_min_height = 2131296276;
    float_text_medium_size = 2131296336;
    float_text_small_size = 2131296337;
  }
}
