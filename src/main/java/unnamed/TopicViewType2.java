/*
 * Row type codes returned by the topic adapter; getViewTypeCount reports the number of constants,
 * which is four.
 */
package unnamed;

public enum TopicViewType2 {

    NORMAL_TOPIC_INFO(0),
    TOPIC_TYPE_TOP(1),
    EMPTY_SECTION(-2),
    EMPTY_TOPIC_INFO(-111);

    private int value;

    TopicViewType2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
