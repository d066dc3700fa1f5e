/*
 * Reads the current account's flag value and tests its lowest bit.
 */
package unnamed;

/**
 * 用户特殊属性
 */

public class UserFlags {

    public static int getUserFlags() {
        // Returns the age field of the account's own contact info.
        ContactInfo2 gamerUser = ManagerProxy.getManager(AccountService.class).getMyInfo();
        return gamerUser.age;
    }

    public static boolean isSpecialFlagSet() {
        return (getUserFlags() & 1) != 0;
    }

}
