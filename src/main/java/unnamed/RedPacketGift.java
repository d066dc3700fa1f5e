/*
 * Gift entry for red packets, either empty with a "" name or copied from an ItemDetail3, whose
 * minValue and maxValue carry the gift type and platform.
 */
package unnamed;

public class RedPacketGift {

    public int giftId;
    public String giftName;
    public int giftType;
    public int giftPlatform;

    public RedPacketGift() {
        giftName = "";
    }

    public RedPacketGift(ItemDetail3 item) {
        this.giftId = item.code;
        this.giftName = item.label;
        this.giftType = item.minValue;
        this.giftPlatform = item.maxValue;
    }

    @Override
    public String toString() {
        return "RedPacketGift{" +
                "giftId=" + giftId +
                ", giftName='" + giftName + '\'' +
                ", giftType=" + giftType +
                ", giftPlatform=" + giftPlatform +
                '}';
    }
}
