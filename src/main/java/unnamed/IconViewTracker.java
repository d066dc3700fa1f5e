/*
 * Records, for one Context, which accounts it displays and which ImageViews show each account, so
 * an icon refresh repaints only matching views. Views are held weakly and keyed by their hash
 * code; refreshView pulls bitmaps from the owner's cache, and clear empties all three collections.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class IconViewTracker {
    final FaceIconManager owner;
    /**
     * Every registered account, with or without a view; this is what containsAccount checks.
     */
    private Set<String> accounts;
    /**
     * Maps a view's hash code to its account; re-adding a view under another account overwrites
     * the entry while the old account stays in the set.
     */
    private Map<Integer, String> viewAccounts;
    /**
     * Shares its keys with viewAccounts; the weak references let tracked views be collected along
     * with their screen.
     */
    private Map<Integer, WeakReference<ImageView>> viewRefs;
    private Integer contextHash;

    public IconViewTracker(FaceIconManager owner, Context context) {
        this.owner = owner;
        this.accounts = new HashSet<>();
        this.viewAccounts = new HashMap<>();
        this.viewRefs = new HashMap<>();
        // Only the context's hash code is kept, not a reference to the context.
        this.contextHash = Integer.valueOf(context.hashCode());
    }

    public void addAccount(String account) {
        this.accounts.add(account);
    }

    public void addAccountView(String account, ImageView view) {
        this.accounts.add(account);
        this.viewAccounts.put(Integer.valueOf(view.hashCode()), account);
        this.viewRefs.put(Integer.valueOf(view.hashCode()), new WeakReference<>(view));
    }

    public boolean containsAccount(String account) {
        return this.accounts.contains(account);
    }

    public Set<String> getAccounts() {
        // Returns the live set, so changes made by a caller change this tracker.
        return this.accounts;
    }

    public void refreshView(String account) {
        File iconFile = this.owner.getSmallIconFile(account);
        // Views match when their stored account equals this file-derived key, not the raw account
        // argument.
        String fileAccount = this.owner.getCacheKey(iconFile);
        if(this.accounts.contains(fileAccount)) {
            for (Map.Entry<Integer, String> entry : this.viewAccounts.entrySet()) {
                if(entry.getValue().equals(fileAccount)) {
                    Integer viewKey = entry.getKey();
                    // A view that has been collected yields null and is skipped; its map entries
                    // are left in place.
                    ImageView view = this.viewRefs.get(viewKey).get();
                    if(view != null) {
                        Bitmap bitmap = owner.getCachedBitmap(account);
                        // With no cached bitmap for the account the view keeps its current image.
                        if(bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        }

    }

    public void clear() {
        this.accounts.clear();
        this.viewAccounts.clear();
        this.viewRefs.clear();
    }
}
