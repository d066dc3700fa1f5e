/*
 * Room member record that can only be created through fromRoomUser, because the constructor is
 * private.
 */
package unnamed;

import com.zego.RoomUser;

public class RoomMemberInfo {
    public String account;
    public String name;
    public int status;

    public static RoomMemberInfo fromRoomUser(RoomUser roomUser) {
        RoomMemberInfo roomMemberInfo = new RoomMemberInfo();
        // Account and name come from the RoomUser's ID and name strings.
        roomMemberInfo.account = roomUser.strID;
        roomMemberInfo.name = roomUser.strName;
        // Every member built from a RoomUser gets status 1.
        roomMemberInfo.status = 1;
        return roomMemberInfo;
    }

    public String getAccount() {
        return account;
    }

    private RoomMemberInfo() {

    }

    @Override
    public String toString() {
        return "targetAccount = " + account + "; name = " + name + "; statue = " + status;
    }
}
