/*
 * Share message holding a title, owner, extra, footer and number, which toText renders through
 * ShareMessageCodec. The five-argument constructor sets type 1, and the title-and-number
 * constructor sets type 3.
 */
package unnamed;

public class ShareMessage2 {
    public String extra;
    public String footer;
    public String owner;
    public int number;
    public String title;
    public int type;

    public ShareMessage2(String title, String owner, String extra, String footer, int number) {
        this.title = title;
        this.owner = owner;
        this.extra = extra;
        // Appends the fixed download-link suffix only when the footer lacks it, so a footer parsed
        // from earlier share text is not suffixed twice.
        this.footer = !footer.contains(" TT语音下载链接：http://www.download.example ") ? footer + " TT语音下载链接：http://www.download.example " : footer;
        this.number = number;
        this.type = 1;
    }

    public ShareMessage2(String title, int number) {
        this.title = title;
        this.footer = " TT语音下载链接：http://www.download.example ";
        this.owner = "";
        this.number = number;
        this.type = 3;
    }

    public String toText() {
        if (this.type == 1) {
            return ShareMessageCodec.shareText(this);
        }
        if (this.type == 3) {
            return ShareMessageCodec.roomShareText(this);
        }
        // Any type other than 1 or 3 renders as the empty string.
        return "";
    }
}
