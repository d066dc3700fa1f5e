/*
 * Gson target for the JSON content of extend-type messages, mapping the keys content, extendType
 * and params onto public fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ExtendContent {
    private static final String logTag = ExtendContent.class.getSimpleName();

    @SerializedName("content")
    public String content;

    @SerializedName("extendType")
    public int extendType;

    @SerializedName("params")
    public ExtendParams params;

    public ExtendParams getParams() {
        return params;
    }
}
