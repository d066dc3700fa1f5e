/*
 * Holds the resource identifier of the float menu icon drawable.
 */
package com.rennonix.ga.fw.sdk;

public final class R$drawable
{
  public static final int icon_float_menu;

  static
  {
    icon_float_menu = 2130838460;
  }
}
