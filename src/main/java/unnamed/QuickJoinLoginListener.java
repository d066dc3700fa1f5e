/*
 * Login listener that starts guild actions after a successful login. On the first login at this
 * device with a positive ChannelInfo2 app id, it asks the manager to quick join that guild,
 * passing the feature info text, and only logs the outcome. Separately, a positive lastActiveTime
 * on the contact is cast to int and sent to requestGuildStarLevel with no callback. Failed logins
 * are ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.user.ILoginEvent;

class QuickJoinLoginListener implements ILoginEvent {
   QuickJoinLoginListener(GuildManager manager) {
      this.manager = manager;
   }

   final GuildManager manager;

   public void onLoginSuccess(ContactInfo2 contactInfo, int loginType) {
      if (ManagerProxy.getManager(AccountService.class).isFirstLoginAtThisDevice()) {
         long guildId = ChannelInfo2.getAppId();
         if (guildId > 0L) {
            if (StringUtils.isBlank(ChannelInfo2.getFeatureInfoText())) {
               // The two log lines differ only in whether feature info text is present; the join
               // call passes that text either way.
               Log.i(this, "quick join with guildId %d ", new Object[]{guildId});
            } else {
               Log.i(this, "quick join with guildId %d inviteCode %s", new Object[]{guildId, ChannelInfo2.getFeatureInfoText()});
            }

            this.manager.applyGuildQuickJoin(ChannelInfo2.getAppId(), ChannelInfo2.getFeatureInfoText(), new QuickJoinCallback2(this, this.manager));
         }
      }

      if (contactInfo.lastActiveTime > 0L) {
         this.manager.requestGuildStarLevel((int)contactInfo.lastActiveTime, (ResultCallback)null);
      }

   }

   public void onLoginFailed(String account, int code, String msg, LoginError error) {
   }
}
