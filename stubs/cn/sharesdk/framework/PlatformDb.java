/*
 * Stand-in for cn.sharesdk.framework.PlatformDb of Mob's ShareSDK, which no public registry
 * serves. No account is ever signed in, so every value is empty.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String getUserIcon() {
        return "";
    }

    public String getUserName() {
        return "";
    }

    public String getUserGender() {
        return "";
    }
}
