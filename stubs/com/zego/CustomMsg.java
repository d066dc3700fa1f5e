/*
 * Stand-in for com.zego.CustomMsg of the Zego voice SDK, which no public registry serves.
 * A custom broadcast message of a room; the stand-in never receives one.
 */
package com.zego;

public class CustomMsg {
}
