/*
 * Mutable header model filled from a MessageHeaderProto; MissionDetail keeps one as its detail and
 * MissionList keeps a list of them.
 */
package unnamed;

public class MessageHeader {
    public int type;
    public String name;
    public int count;
    public String dataA;
    public String dataB;
    public String dataC;
    public ByteBlob blob;
    public boolean enabled;

    public MessageHeader() {
        type = 2;
        name = "";
        count = 0;
        dataA = "";
        dataB = "";
        dataC = "";
        blob = null;
        enabled = false;
    }

    public MessageHeader(MessageHeaderProto header) {
        type = 2;
        name = "";
        count = 0;
        dataA = "";
        dataB = "";
        dataC = "";
        blob = null;
        enabled = false;
        copyFrom(header);
    }

    /**
     * A null header leaves the defaults: type 2, empty strings and no blob. header.blob is read
     * without a null check, and enabled is true only when enabledFlag is exactly 1.
     */
    public void copyFrom(MessageHeaderProto header) {
        if (header != null) {
            type = header.type;
            name = header.name;
            count = header.count;
            dataA = header.dataA;
            dataB = header.dataB;
            dataC = header.dataC;
            blob = new ByteBlob(header.blob);
            enabled = header.enabledFlag == 1;
        }
    }
}
