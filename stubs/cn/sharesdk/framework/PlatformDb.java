/*
 * Stand-in for cn.sharesdk.framework.PlatformDb of Mob's ShareSDK, which no public registry
 * serves. It holds the platform user that the last sign-in authorised (see Platform), empty values
 * while no one is signed in.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    String userId = "";
    String token = "";
    String userIcon = "";
    String userName = "";
    String userGender = "";

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserGender() {
        return userGender;
    }
}
