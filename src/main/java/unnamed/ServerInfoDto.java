/*
 * Gson-serialized record that copies six fields from a SplashScreenPb's nested info into the short
 * JSON keys a through f.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ServerInfoDto {
    @SerializedName("f")
    public int level;
    @SerializedName("a")
    public int index;
    @SerializedName("d")
    public int flags;
    @SerializedName("e")
    public int score;
    @SerializedName("b")
    public String title;
    @SerializedName("c")
    public String url;

    public ServerInfoDto(SplashScreenPb src) {
        // src.info is dereferenced directly, so a SplashScreenPb whose info is null throws
        // NullPointerException.
        this.index = src.info.index;
        this.title = src.info.title;
        this.url = src.info.url;
        this.flags = src.info.flags;
        this.score = src.info.score;
        this.level = src.info.level;
    }
}
