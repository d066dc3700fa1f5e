package unnamed;

/**
 * The discover page's activity entry as kept in the "userconfig" preferences. Begin and end
 * times are in milliseconds; an empty url means there is no activity.
 */
public class DiscoverActivity {
    public int id;
    public String url;
    public String iconUrl;
    public String title;
    public String subTitle;
    public String description;
    public long beginTime;
    public long endTime;
}
