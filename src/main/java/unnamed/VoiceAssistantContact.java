/*
 * Sets a fixed account, type code and default display name on a ContactInfo, and sets pinyinName
 * to the same text as the account.
 */
package unnamed;

public class VoiceAssistantContact extends ContactInfo {

    public VoiceAssistantContact() {
        this.account = "ttyuyinzhushou";
        this.type = 10000;
        this.defaultName = "TT助手";
        this.pinyinName = "ttyuyinzhushou";
    }

}
