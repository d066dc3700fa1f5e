package unnamed;

/**
 * Decoded from the content of a type 21 message. Its content field is the text shown.
 */
public class ExtendContent {
    private static final String logTag = ExtendContent.class.getSimpleName();

    @JsonKey(name = "content")
    public String content;

    @JsonKey(name = "extendType")
    public int extendType;

    @JsonKey(name = "params")
    public ExtendParams params;

    public ExtendParams getParams() {
        return params;
    }
}
