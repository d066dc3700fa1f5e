package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * JSON params of an extend-type message, read by their SerializedName names.
 */
public class ExtendParams {
    @SerializedName("title")
    public String title;

    @SerializedName("uri")
    public String uri;
}
