/*
 * Once the user has read the new app version notice, asks the home badge controller to recompute
 * the self badge.
 */
package unnamed;

import com.rennonix.ga.service.util.IUpgradeEvent;

class UpgradeVersionListener
        implements IUpgradeEvent.IUpgradeNewAppVersionReadEvent
{
    final HomeMessageBadgeController holder;

    UpgradeVersionListener(HomeMessageBadgeController homemessagebadgecontroller)
    {
        holder = homemessagebadgecontroller;
    }

    public void onNewAppVersionRead()
    {
        holder.updateMySelfBadge();
    }
}
