/*
 * Contact that also exposes a numeric uid and checks for admin or normal membership.
 */
package unnamed;

public interface GroupMember extends Contact {
    long getUid();

    boolean isAdminMember();

    boolean isNormalMember();
}
