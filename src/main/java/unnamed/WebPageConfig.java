package unnamed;

import android.content.Intent;

/**
 * What a web page is opened with, read from the extras of its intent. pageType picks the
 * BaseWebPage subclass (WebPageFactory); fromType 1 marks a page the app opened itself.
 */
public class WebPageConfig {

    public String url;
    public int pageType;
    public int fromType;
    public boolean backEnabled;
    public boolean downloadInfo;
    public int gameId;
    public int guildId;
    /**
     * No opener passes these two; GuildRecuit keeps its defaults for null.
     */
    public String guildName;
    public String recruitInfo;

    /**
     * Without webType the page is internal (4); without rightButton the right button shows.
     */
    public WebPageConfig(Intent intent) {
        url = intent.getStringExtra("com.rennonix.ga.extra.url");
        if (url == null) {
            url = "";
        }
        pageType = intent.getIntExtra("com.rennonix.ga.extra.webType", 4);
        fromType = intent.getIntExtra("com.rennonix.ga.extra.fromType", 0);
        backEnabled = intent.getBooleanExtra("com.rennonix.ga.extra.rightButton", true);
        downloadInfo = intent.getBooleanExtra("com.rennonix.ga.extra.allowDownload", false);
        gameId = intent.getIntExtra("com.rennonix.ga.extra.gameId", 0);
        guildId = intent.getIntExtra("com.rennonix.ga.extra.guildID", 0);
    }
}
