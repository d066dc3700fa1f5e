package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Short JSON keys; changing a key breaks reading data written with the old one.
 */
public class GroupInfoDto {
    @SerializedName("c")
    public String extra;
    @SerializedName("a")
    public String name;
    @SerializedName("b")
    public String value;

    public GroupInfoDto(GroupInfoSource source) {
        this.name = source.name;
        this.value = source.value;
        this.extra = source.extra;
    }
}
