/*
 * Gson-serialized record that copies a ClientFilePb's name, md5 and downloadUrl under the short
 * JSON keys a, b and c.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class GroupInfoDto {
    @SerializedName("c")
    public String extra;
    @SerializedName("a")
    public String name;
    @SerializedName("b")
    public String value;

    public GroupInfoDto(ClientFilePb source) {
        this.name = source.name;
        this.value = source.md5;
        this.extra = source.downloadUrl;
    }
}
