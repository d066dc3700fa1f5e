/*
 * Sets fixed preset values on a ContactInfo: an account, a type code, a default display name and a
 * pinyin name.
 */
package unnamed;

public class CustomerServiceContact extends ContactInfo {

    public CustomerServiceContact() {
        this.account = "kefu";
        this.type = 500347;
        this.defaultName = "TT语音客服";
        this.pinyinName = "ttkefu";
    }

}
