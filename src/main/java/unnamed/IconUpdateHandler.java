package unnamed;

import com.rennonix.ga.client.user.info.ActivityUserInfo;
import com.rennonix.ga.service.image.IIconEvent;

/**
 * Reloads the avatar on the profile screen when my icon changes.
 */
public class IconUpdateHandler implements IIconEvent {
    final ActivityUserInfo activity;

    // The second argument only marks the constructor used from ActivityUserInfo.
    public IconUpdateHandler(ActivityUserInfo activity, Object access) {
        this.activity = activity;
    }

    @Override
    public void shouldUpdateIcon(String account, String md5) {
        String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (myAccount != null && myAccount.equals(account)) {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, account, activity.avatarView);
        }
    }
}
