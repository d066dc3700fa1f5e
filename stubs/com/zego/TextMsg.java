/*
 * Stand-in for com.zego.TextMsg of the Zego voice SDK, which no public registry serves.
 * A broadcast text message of a room; the stand-in never receives one.
 */
package com.zego;

public class TextMsg {
}
