package unnamed;

/**
 * Short JSON keys; changing a key breaks reading data written with the old one.
 */
public class GroupInfoDto {
    @JsonKey(value = "c")
    public String extra;
    @JsonKey(value = "a")
    public String name;
    @JsonKey(value = "b")
    public String value;

    public GroupInfoDto(GroupInfoSource source) {
        this.name = source.name;
        this.value = source.value;
        this.extra = source.extra;
    }
}
