/*
 * Holds a method name and its string arguments in package-private fields.
 */
package com.rennonix.ga.javascript.handle.common;

public class JSCallMethod {
    String method;
    String[] params;

}
