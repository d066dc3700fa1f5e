package unnamed;

/**
 * Copies from src.info, which must be non-null. Wire keys are single letters, independent of field
 * names.
 */
public class ServerInfoDto {
    @JsonKey(value = "f")
    public int level;
    @JsonKey(value = "a")
    public int index;
    @JsonKey(value = "d")
    public int flags;
    @JsonKey(value = "e")
    public int score;
    @JsonKey(value = "b")
    public String title;
    @JsonKey(value = "c")
    public String url;

    public ServerInfoDto(SplashScreenPb src) {
        this.index = src.info.index;
        this.title = src.info.title;
        this.url = src.info.url;
        this.flags = src.info.flags;
        this.score = src.info.score;
        this.level = src.info.level;
    }
}
