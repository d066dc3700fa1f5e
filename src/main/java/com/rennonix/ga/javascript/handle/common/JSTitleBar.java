/*
 * Holds one public title string and no other state.
 */
package com.rennonix.ga.javascript.handle.common;

public class JSTitleBar {
    public String title;
}
