/*
 * Fixed helper contact preset with its own account, type code 9998, a default display name and a
 * pinyinName used for sorting.
 */
package unnamed;

public class GroupMessageHelperContact extends ContactInfo {
    public GroupMessageHelperContact() {
        this.account = "tgrouphelper@sys";
        this.type = 9998;
        this.defaultName = "群组消息助手";
        this.pinyinName = "ttqunzuzhushou";
    }
}
