/*
 * Holds the resource identifier of the float window running notice string.
 */
package com.rennonix.ga.fw.sdk;

public final class R$string
{
  public static final int float_window_running_notice = 2131166011;
}
