/*
 * Sets a fixed account, type code and default name on a ContactInfo; pinyinName is not set here.
 */
package unnamed;

public class GuildSecretaryKeContact extends ContactInfo {

    public GuildSecretaryKeContact() {
    	this.account = "tt3016985";
    	this.type = 8683150;
    	this.defaultName = "会长小秘小可";
    }

}
