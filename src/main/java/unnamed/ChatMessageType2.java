/*
 * Lists the four chat row view types, each carrying the integer that the chat adapter reports as
 * its view type.
 */
package unnamed;

public enum ChatMessageType2 {
    TYPE_UNKNOWN(0),
    TYPE_TEXT(1),
    TYPE_SYSTEM(2),
    TYPE_AIR_TICKET(3);

    int value;

    private ChatMessageType2(int val) {
        this.value = val;
    }

    public int getValue() {
        return this.value;
    }
}
