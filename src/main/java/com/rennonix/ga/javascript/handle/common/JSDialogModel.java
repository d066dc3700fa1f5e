/*
 * Carries a dialog's title, content, right-button text and right-button method name.
 */
package com.rennonix.ga.javascript.handle.common;

public class JSDialogModel {
    public String title;
    public String content;
    public String rightText;
    public String rightMethod;
}
