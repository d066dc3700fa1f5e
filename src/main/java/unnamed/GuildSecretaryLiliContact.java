/*
 * Sets a fixed account, type code and default name on a ContactInfo; pinyinName is not set here.
 */
package unnamed;

public class GuildSecretaryLiliContact extends ContactInfo {

    public GuildSecretaryLiliContact() {
        this.account = "tt3016986";
        this.type = 8735930;
        this.defaultName = "会长小秘萝莉";
    }

}
