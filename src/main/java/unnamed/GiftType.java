/*
 * Row view types of GiftAdapter; each value must stay below the number of constants, which
 * getViewTypeCount reports.
 */
package unnamed;

enum GiftType {
    FIRST_VOUCHER(0),
    GIFT_PACKAGE(1);

    private int value;

    private GiftType(int type) {
        this.value = type;
    }

    public int getValue() {
        return this.value;
    }
}
