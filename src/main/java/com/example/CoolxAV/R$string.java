/*
 * Generated resource ID constant for the application name string.
 */
package com.example.CoolxAV;

public final class R$string {
        public static final int app_name=0x7f070017;
}
