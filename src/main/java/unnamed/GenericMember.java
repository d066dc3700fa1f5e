/*
 * Member view built from a uid, a room user, a channel member record or a contact, keeping uid,
 * account and nickname. checked is a public flag that no method here reads.
 */
package unnamed;

import com.zego.RoomUser;

public class GenericMember {
    private int uid;
    protected String account = "";
    protected String nickName = "";
    public boolean checked = false;

    /**
     * account and nickName stay "" when only a uid is given.
     */
    public GenericMember(int uid) {
        this.uid = uid;
    }

    /**
     * uid is not set here and stays 0.
     */
    public GenericMember(RoomUser roomUser) {
        account = roomUser.strID;
        nickName = roomUser.strName;
    }

    public GenericMember(ChannelMemberPb member) {
        copyFrom(member);
    }

    public GenericMember(ContactInfo2 contactInfo) {
        uid = contactInfo.uid;
        account = contactInfo.getAccount();
        // The nickname comes from the contact's displayName, not its nickName field.
        nickName = contactInfo.displayName;
    }

    private void copyFrom(ChannelMemberPb member) {
        uid = member.uid;
        account = member.account;
        nickName = member.nickName;
    }

    public int getUid() {
        return uid;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public String toString() {
        return "GenericMember{" +
                "uid=" + uid +
                ", account='" + account + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
