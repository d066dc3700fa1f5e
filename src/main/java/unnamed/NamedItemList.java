package unnamed;

/**
 * A named list of interest groups, as InterestGroupResult reads it: name is the reason text and
 * items the groups.
 */
public class NamedItemList {
    public String name = "";
    public InterestGroupInfoPb[] items = InterestGroupInfoPb.emptyArray();
}
