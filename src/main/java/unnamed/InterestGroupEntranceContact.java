/*
 * Fixed contact entry whose constructor presets a local account and a default display name.
 */
package unnamed;

public class InterestGroupEntranceContact extends ContactInfo {
    public InterestGroupEntranceContact() {
        this.account = "interestGroupContactEntrance@local";
        this.defaultName = "我的群组";
    }
}
