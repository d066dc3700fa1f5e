/*
 * Mic-list member built through a GenericMember constructor from one of four sources: a uid with
 * account and nickname, a room user, a wrapped payload, or a contact. Every constructor sets state
 * to 1, and setState changes it later.
 */
package unnamed;

import com.zego.RoomUser;

public class MicUser extends GenericMember {
    private int state;
    /** Whether the user had channel permission when put on the mic list. */
    public boolean hasPermission;

    public MicUser(int uid, String account, String nick) {
        super(uid);
        this.state = 1;
        this.account = account;
        this.nickName = nick;
    }

    public MicUser(RoomUser user) {
        super(user);
        this.state = 1;
    }

    public MicUser(PayloadWrapper wrapper) {
        super(wrapper.payload);
        this.state = 1;
    }

    public MicUser(ContactInfo2 contactInfo) {
        super(contactInfo);
        this.state = 1;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
