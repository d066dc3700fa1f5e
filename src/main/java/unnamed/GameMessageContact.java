/*
 * Fixed contact entry whose constructor presets a local account and a default display name.
 */
package unnamed;

public class GameMessageContact extends ContactInfo {
    public GameMessageContact() {
        this.account = "gameMessageEntrance@local";
        this.defaultName = "我的游戏消息";
    }
}
