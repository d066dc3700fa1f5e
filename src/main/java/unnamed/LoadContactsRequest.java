/*
 * Fixed helper contact preset with an account, type code 9999, a default display name and a
 * matching pinyinName.
 */
package unnamed;

public class LoadContactsRequest extends ContactInfo {
    public LoadContactsRequest() {
        this.account = "ttgonghuizhushou";
        this.type = 9999;
        this.defaultName = "公会消息助手";
        this.pinyinName = "ttgonghuizhushou";
    }
}
