/*
 * Reacts to a notice that an account's icon changed. Unless the cached MD5 already matches, it
 * drops the cached bitmap and both icon files, and fetches a new small icon at once only if some
 * tracked context shows that account. Accounts of type 9 are first redirected to the user's own
 * guild account.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.service.image.IIconEvent;

import java.io.File;
import java.util.Iterator;

class IconUpdateListener implements IIconEvent {
    final FaceIconManager owner;

    IconUpdateListener(FaceIconManager owner) {
        this.owner = owner;
    }

    @Override
    public void shouldUpdateIcon(String account, String md5) {
        Log.d(this.owner.className, "should update icon for " + account + " md5 " + md5);
        if(!StringUtils.isBlank(account)) {
            // A null cached MD5 counts as a mismatch, so an account with no recorded MD5 is always
            // refreshed.
            String cachedMd5 = this.owner.accountMd5Map.get(account);
            if(cachedMd5 != null && cachedMd5.equals(md5)) {
                Log.d(this.owner.className, "already has md5, will not update");
            } else {
                // accounts of type 9 update the icon of the user's own guild account
                if(AccountUtils.getAccountType(account) == 9) {
                    account = ManagerProxy.getManager(GuildService.class).getMyGuildAccount();
                    if(account == null) {
                        // With no guild account the empty string is used, so the file lookups
                        // below still receive a non-null key.
                        account = "";
                    }
                }

                File smallFile = this.owner.getSmallIconFile(account);
                File largeFile = this.owner.getLargeIconFile(account);
                boolean inUse = false;
                Iterator iterator = this.owner.contextTrackers.values().iterator();

                while(iterator.hasNext()) {
                    IconViewTracker tracker = (IconViewTracker)iterator.next();
                    // The key comes from the small icon file rather than the raw account, the same
                    // file-derived key IconViewTracker.refreshView compares against.
                    String fileAccount = this.owner.getCacheKey(smallFile);
                    if(tracker.containsAccount(fileAccount)) {
                        inUse = true;
                        // One tracker holding the account is enough; the remaining trackers are
                        // not checked.
                        break;
                    }
                }

                // Cache and files are cleared in every case; the in-use flag only decides whether
                // a new small icon is requested right away.
                this.owner.clearCachedBitmap(account);
                smallFile.delete();
                largeFile.delete();
                if(inUse) {
                    Log.d(this.owner.className, "icon is using, request new icon");
                    this.owner.sendSmallIconRequest(account);
                }
            }
        }
    }
}
