/*
 * Generated resource ID constant for the launcher icon drawable.
 */
package com.example.CoolxAV;

public final class R$drawable {
        public static final int ic_launcher=0x7f020364;
}
