package unnamed;

/**
 * JSON params of an extend-type message, read by their JsonKey names.
 */
public class ExtendParams {
    @JsonKey(name = "title")
    public String title;

    @JsonKey(name = "uri")
    public String uri;
}
