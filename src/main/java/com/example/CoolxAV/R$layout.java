/*
 * Generated resource ID constant for the main layout.
 */
package com.example.CoolxAV;

public final class R$layout {
        public static final int main=0x7f0302e2;
}
