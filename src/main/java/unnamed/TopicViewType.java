/*
 * Topic row view types with their adapter codes; EMPTY_SECTION, EMPTY_TOPIC_INFO and FOOTER_VIEW
 * use negative codes.
 */
package unnamed;

public enum TopicViewType {
    NORMAL_TOPIC_INFO(0),
    TOPIC_TYPE_TOP(1),
    EMPTY_SECTION(-2),
    EMPTY_TOPIC_INFO(-111),
    FOOTER_VIEW(-222);
    
    int code;

    private TopicViewType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
