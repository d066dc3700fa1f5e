/*
 * Pairs an integer type with a JSCallMethod callback, both package-private.
 */
package com.rennonix.ga.javascript.handle.common;

public class CustomCallJsMethod {

     int type;
     JSCallMethod callback;
}
