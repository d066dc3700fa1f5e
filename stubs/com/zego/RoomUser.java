/*
 * Stand-in for com.zego.RoomUser of the Zego voice SDK, which no public registry serves.
 * A member of a voice room: account id and display name.
 */
package com.zego;

public class RoomUser {
    public String strID;
    public String strName;

    public RoomUser() {
    }
}
