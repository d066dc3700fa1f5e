/*
 * Loads, caches, fetches and uploads account face icons and other images into ImageViews, using
 * Picasso over a shared in-memory bitmap cache plus "small" and "big" icon files on disk named by
 * the MD5 of the account. A view asking for a small icon is served from memory, then from the disk
 * file, then from a default drawable while a queued server request runs one at a time. Server
 * replies come back through onResp and are dispatched by command number. Each image key is
 * recorded in an IconViewTracker for the Context that asked for it, so removeImages can evict only
 * the keys no other Context still uses. Keys under the small-icon folder and game icons are pinned
 * and stay in memory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.plugin.user.FaceInfo;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.image.IIconEvent;
import com.rennonix.ga.service.user.ILoginEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FaceIconManager extends BaseManager implements ImageLoader2 {
    /**
     * Fallback face drawables for ordinary accounts; an index is picked from the account's hash,
     * or at random when there is no account.
     */
    private static final int[] defaultFaceResIds = {R.drawable.default_face_blue, R.drawable.default_face_yellow, R.drawable.default_face_orange};
    /**
     * One tracker per Context, keyed by Context.hashCode(), holding the cache keys and views that
     * Context has loaded.
     */
    Map<Integer, IconViewTracker> contextTrackers = new HashMap();
    /**
     * Built together with Picasso in getPicasso and given to it as its memory cache, so bitmaps
     * set here and bitmaps Picasso loads share one store.
     */
    private BitmapLruCache memoryCache;
    private Context context;
    private Picasso picasso;
    private IIconEvent iconEventHandler = new IconUpdateListener(this);
    private ILoginEvent loginEventHandler = new LoginIconListener(this);
    /**
     * Pending small-icon accounts; the head is the request in flight and is only removed when its
     * reply arrives or sending fails.
     */
    private Queue<String> iconRequestQueue = new ArrayDeque();
    /**
     * Time, in milliseconds, when the server last reported that an account has no custom face;
     * loadSmallIcon reads it to skip repeat requests.
     */
    private Map<String, Long> lastRequestTimes = new HashMap();
    /**
     * Account to the MD5 recorded by the last saveSmallIcon; the upload paths skip writing a local
     * small icon when an entry already exists.
     */
    Map<String, String> accountMd5Map = new ConcurrentHashMap();
    /**
     * Cache keys that removeImages must never evict.
     */
    private Set<String> keepInCacheKeys = new HashSet();

    /**
     * Command numbers this manager answers; each one has a branch in onResp.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{22, 21, 20, 600};
    }

    /**
     * Builds Picasso and the memory cache at once, so memoryCache is non-null before any cache
     * lookup.
     */
    public FaceIconManager(Context context) {
        this.context = context;
        getPicasso();
    }

    /**
     * Creates Picasso and its cache only when none exists; after uninit has cleared picasso, the
     * next call builds a fresh instance with a new, empty cache.
     */
    final Picasso getPicasso() {
        if (this.picasso == null) {
            this.memoryCache = new BitmapLruCache(this, this.context);
            this.picasso = new Picasso.Builder(this.context).memoryCache(this.memoryCache).build();
        }
        return this.picasso;
    }

    @Override
    public void init() {
        super.init();
        EventCenter.addHandlerWithSource(this, this.iconEventHandler);
        EventCenter.addHandlerWithSource(this, this.loginEventHandler);
    }

    /**
     * Clears every tracker and cached bitmap and drops pending icon requests before shutting
     * Picasso down.
     */
    @Override
    public void uninit() {
        super.uninit();
        clearAllImages();
        this.iconRequestQueue.clear();
        // Clearing the field makes a later getPicasso build a new instance instead of reusing the
        // shut-down one.
        this.picasso.shutdown();
        this.picasso = null;
    }

    @Override
    public void onMemoryLow() {
        Log.i(this.className, "onMemoryLow");
        clearAllImages();
    }

    @Override
    public void loadImage(Context context, String url, ImageView view, int defaultResId) {
        loadImage(context, url, view, defaultResId, null);
    }

    /**
     * Records the URI's cache key in the Context's tracker, creating the tracker on first use;
     * keys under the small-icon folder are also pinned here.
     */
    private void addContextPath(Context context, Uri uri) {
        IconViewTracker tracker = this.contextTrackers.get(Integer.valueOf(context.hashCode()));
        if (tracker == null) {
            tracker = new IconViewTracker(this, context);
            this.contextTrackers.put(Integer.valueOf(context.hashCode()), tracker);
        }
        String cacheKey = getCacheKey(uri);
        // Small-icon files are pinned, so leaving a screen never evicts an account face that
        // another screen may show right away.
        if (shouldKeepInCache(cacheKey)) {
            this.keepInCacheKeys.add(cacheKey);
        }
        tracker.addAccount(cacheKey);
    }

    /**
     * Same as addContextPath, but also ties the view to the key so the tracker can refresh that
     * view when the account's icon changes.
     */
    private void addContextImage(Context context, Uri uri, ImageView view) {
        IconViewTracker tracker = this.contextTrackers.get(Integer.valueOf(context.hashCode()));
        if (tracker == null) {
            tracker = new IconViewTracker(this, context);
            this.contextTrackers.put(Integer.valueOf(context.hashCode()), tracker);
        }
        String cacheKey = getCacheKey(uri);
        if (shouldKeepInCache(cacheKey)) {
            this.keepInCacheKeys.add(cacheKey);
        }
        tracker.addAccountView(cacheKey, view);
    }

    /**
     * Shared Picasso call for every asynchronous load: it registers the key with the Context, sets
     * the placeholder only for a non-zero resource id, and loads into the view with the callback.
     */
    private void loadUri(Context context, Picasso picasso, Uri uri, ImageView view, int defaultResId, Callback callBack, boolean isClearAll, boolean isStoreBitmapPath) {
        addContextPath(context, uri);
        RequestCreator requestCreator = picasso.load(uri);
        if (defaultResId != 0) {
            requestCreator = requestCreator.placeholder(defaultResId);
        }
        requestCreator.into(view, callBack);
    }

    @Override
    public void loadImage(Context context, String url, ImageView view, int defaultResId, ImageLoadListener listener) {
        loadImage(context, url, view, defaultResId, listener, false);
    }

    /**
     * Returns without touching the view if context, url or view is null; a url starting with "/"
     * is treated as a local file path, anything else is parsed as a URI.
     */
    @Override
    public void loadImage(Context context, String url, ImageView view, int defaultResId, ImageLoadListener listener, boolean ifFile) {
        if (context == null || url == null || view == null) {
            Log.e(this.className, "loadImage param error");
            return;
        }
        Picasso picasso = getPicasso();
        PicassoLoadCallback loadCallback = new PicassoLoadCallback(this, listener, url);
        Uri uri;
        if (url.startsWith("/")) {
            File photoFile = new File(url);
            uri = Uri.fromFile(photoFile);
            // With ifFile set, an existing file is read and decoded on the calling thread, stored
            // in the memory cache under its file URI, and shown at once, skipping Picasso and the
            // Context tracker. An empty read or a failed decode falls through to the Picasso load
            // below.
            if (ifFile && photoFile.exists()) {
                byte[] buffer = FileUtils.readFileToBinary(url);
                if (buffer != null && buffer.length > 0) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    if (bitmap != null) {
                        setCachedBitmap(uri, bitmap);
                        view.setImageBitmap(bitmap);
                        if (listener != null) {
                            listener.onLoadSuccess(url);
                        }
                        return;
                    }
                }
            }
        } else {
            Log.i(this.className, "loadImage url === " + url);
            uri = Uri.parse(url);
        }
        // Remote URLs, and local files that were not decoded directly, go through Picasso with the
        // listener wrapped in PicassoLoadCallback.
        loadUri(context, picasso, uri, view, defaultResId, loadCallback, true, true);
    }

    /**
     * Chooses a placeholder by account type; types without a case of their own share the
     * hash-picked default faces.
     */
    private int getDefaultIconResId(int accountType, String account) {
        switch (accountType) {
            case 3:
                return R.drawable.icon_default_group_face;
            case 9:
            case 10:
            case 11:
            case 16:
                return R.drawable.icon_default_guild_face;
            case 14:
                return R.drawable.interest_group_default_icon_yellow;
            default:
                // For account "abc", hashCode is 96354 and 96354 % 3 is 0, so it always gets
                // default_face_blue; the same account always maps to the same colour.
                return defaultFaceResIds[Math.abs(account.hashCode()) % defaultFaceResIds.length];
        }
    }

    private void loadDefaultIcon(int accountType, String account, ImageView view) {
        view.setImageResource(getDefaultIconResId(accountType, account));
    }

    /**
     * True when the key starts with the file URI of the small-icon folder, meaning the key names
     * an account small-icon file.
     */
    private boolean shouldKeepInCache(String cacheKey) {
        return cacheKey.startsWith(Uri.fromFile(getSmallIconDir()).toString());
    }

    /**
     * Called on each key check and file lookup, and creates the folder when it is missing, so
     * callers can write into it without checking.
     */
    private File getSmallIconDir() {
        File dir = new File(AppConfig.getFileConfig().getAppFaceDirPath(), "small");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Naming by the account's MD5 gives every account a fixed-length file name whatever characters
     * the account has.
     */
    final File getSmallIconFile(String account) {
        return new File(getSmallIconDir(), DigestUtils.md5(account));
    }

    final File getLargeIconFile(String account) {
        File dir = new File(AppConfig.getFileConfig().getAppFaceDirPath(), "big");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, DigestUtils.md5(account));
    }

    /**
     * Serves memory cache first, then the local small file, then a default icon while the face is
     * asked for from the server. With a bad argument it still sets a default face on a non-null
     * view before returning.
     */
    @Override
    public void loadSmallIcon(Context context, String account, ImageView view) {
        if (context == null || StringUtils.isBlank(account) || view == null) {
            if (view != null) {
                if (account == null) {
                    // Math.random() times 1000, cast to int, gives 0 to 999, and modulo 3 then
                    // gives a valid index 0 to 2.
                    view.setImageResource(defaultFaceResIds[((int) (((double) 1000.0f) * Math.random())) % defaultFaceResIds.length]);
                } else {
                    view.setImageResource(defaultFaceResIds[Math.abs(account.hashCode()) % defaultFaceResIds.length]);
                }
            }
            Log.e(this.className, "loadSmallIcon param error " + context + " " + account + " " + view);
            return;
        }
        File smallFile = getSmallIconFile(account);
        // The view is registered under the file of the account as given, before any substitution
        // below, so later refreshes for that account reach this view.
        addContextImage(context, Uri.fromFile(smallFile), view);
        int loadType = AccountUtils.getAccountType(account);
        // For account type 9 the icon shown is that of the user's own guild account; a null result
        // becomes an empty string so the calls below get a non-null string.
        if (loadType == 9) {
            account = ManagerProxy.getManager(GuildService.class).getMyGuildAccount();
            if (account == null) {
                account = "";
            }
        }
        // A hit means saveSmallIcon or an earlier load has already put this account's small icon
        // in memory.
        Bitmap bitmap = getCachedBitmap(account);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (smallFile.exists()) {
            LocalIconFileCallback callback = new LocalIconFileCallback(this, smallFile);
            loadUri(context, getPicasso(), Uri.fromFile(smallFile), view, getDefaultIconResId(loadType, account), callback, true, true);
        } else {
            Contact contact = AccountUtils.getContact(account);
            // A known contact without a custom face needs no server request; only its type's
            // default icon is shown.
            if (contact != null && !contact.hasCustomFace()) {
                loadDefaultIcon(loadType, account, view);
                // Type 10 accounts are overlaid with the icon of the game their guild group
                // belongs to, looked up through the group info and then the game info.
                if (loadType == 10) {
                    GuildGroupInfo groupInfo = ManagerProxy.getManager(GuildGroupService.class).getGroupInfoByAccount(account);
                    if (groupInfo != null) {
                        Game gameInfo = ManagerProxy.getManager(GuildGameService.class).getGameInfo(groupInfo.gameId);
                        if (gameInfo != null) {
                            loadGameIcon(context, gameInfo.gameIcon, view);
                        } else {
                            Log.e(this.className, "cannot find game info for " + account);
                        }
                    } else {
                        Log.e(this.className, "cannot find group info for " + account);
                    }
                }
            } else if (smallFile.exists()) {
                LocalIconFileFallbackCallback localFileCallback = new LocalIconFileFallbackCallback(this, smallFile);
                loadUri(context, getPicasso(), Uri.fromFile(smallFile), view, getDefaultIconResId(loadType, account), localFileCallback, true, true);
            } else {
                loadDefaultIcon(loadType, account, view);
                // Accounts with a known contact are requested every time; only unknown ones are
                // limited by lastRequestTimes.
                if (contact == null) {
                    // skip accounts known to have no custom face within the last day
                    Long lastRequestTime = this.lastRequestTimes.get(account);
                    if (lastRequestTime != null && System.currentTimeMillis() - lastRequestTime < 86400000L) {
                        return;
                    }
                }
                // The default icon stays in place until the server reply is saved and the tracked
                // views are refreshed.
                sendSmallIconRequest(account);
            }
        }
    }

    /**
     * Queues at most one request per account, and ignores new ones once the last user has logged
     * out. Requests go out one at a time: only an empty queue sends at once, and later accounts
     * wait until onGetSmallFace polls the head.
     */
    final void sendSmallIconRequest(String account) {
        if (this.iconRequestQueue.contains(account)) {
            Log.d(this.className, "icon request already exist for account " + account);
        } else if (ManagerProxy.getManager(AccountService.class).isLastUserLogout()) {
            Log.w(this.className, "not need to request %s icon for logout", account);
            // The queue is emptied as well, so nothing queued earlier is sent after logout.
            this.iconRequestQueue.clear();
        } else if (this.iconRequestQueue.isEmpty()) {
            this.iconRequestQueue.add(account);
            sendNextSmallIconRequest();
        } else {
            this.iconRequestQueue.add(account);
            Log.d(this.className, "queue small icon request for: " + account);
        }
    }

    /**
     * Returns the large icon from disk when it decodes, otherwise asks the server; a blank account
     * is answered at once with -100004.
     */
    @Override
    public void loadLargeIcon(String account, ResultCallback callback) {
        if (StringUtils.isBlank(account)) {
            Log.e(this.className, "loadLargeIcon account is blank(" + account + ")");
            if (callback != null) {
                callback.onResult(-100004, "");
                return;
            }
            return;
        }
        File iconFile = getLargeIconFile(account);
        // A disk file that cannot be read or decoded is deleted so the server copy replaces it.
        if (iconFile.exists()) {
            byte[] buffer = FileUtils.readFileToBinary(iconFile.getAbsolutePath());
            if (buffer != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                if (bitmap != null) {
                    if (callback != null) {
                        callback.onResult(0, "", bitmap);
                    }
                    return;
                }
                Log.e(this.className, "decode large icon error for " + account);
                iconFile.delete();
            } else {
                iconFile.delete();
            }
        }
        Log.i(this.className, "send large icon request for " + account);
        // The reply arrives in onGetBigFace, which saves both the large and small files through
        // LargeIconSaveTask.
        GetBigFaceRequest req = getProtoReq(GetBigFaceRequest.class);
        req.text = account;
        sendRequest(22, req, callback);
    }

    /**
     * Game icon keys are pinned before loading, so removeImages keeps them for every Context.
     */
    @Override
    public void loadGameIcon(Context context, String gameIcon, ImageView gameIconImage) {
        this.keepInCacheKeys.add(getCacheKey(gameIcon));
        loadImage(context, gameIcon, gameIconImage, R.drawable.default_game_icon);
    }

    /**
     * Null arguments are answered with -100004; otherwise encoding and sending run on a worker
     * thread through IconUploadTask.
     */
    @Override
    public void uploadIcon(String account, Bitmap bitmap, ResultCallback callback) {
        if (account == null || bitmap == null) {
            if (callback != null) {
                callback.onResult(-100004, "");
            }
            return;
        }
        ThreadUtils.execute(new IconUploadTask(this, bitmap, account, callback));
    }

    /**
     * Decodes the image behind a content or file URI, shows it locally, then uploads the full-size
     * bitmap; a null decode or an IOException reports -100004.
     */
    @Override
    public void uploadIcon(String account, String photoPath, ResultCallback callback) {
        Uri uri = Uri.parse(photoPath);
        try (InputStream in = this.context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                // Without a recorded MD5 for the account, a 128x128 JPEG at quality 100 is saved
                // as its small icon first, so views show the new face before the upload finishes.
                if (!this.accountMd5Map.containsKey(account)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true);
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    String md5 = DigestUtils.md5(account);
                    saveSmallIcon(account, out.toByteArray(), scaledBitmap, md5);
                }
                uploadIcon(account, bitmap, callback);
            } else if (callback != null) {
                callback.onResult(-100004, "");
            }
        } catch (IOException e) {
            Log.e(this.className, e);
            if (callback != null) {
                callback.onResult(-100004, "");
            }
        }
    }

    /**
     * The temporary upload file is named by the account's MD5 inside an "IconUpload" folder under
     * the temp directory, which is created if missing.
     */
    @Override
    public Uri getTempUploadIconUri(String account) {
        File dir = new File(AppConfig.getFileConfig().getAppTempFileDirPath(), "IconUpload");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, DigestUtils.md5(account)));
    }

    @Override
    public Bitmap getNotificationIcon(String account) {
        return getCachedBitmap(account);
    }

    /**
     * Looks up any path or URL under the same key form the loaders use, so it finds bitmaps cached
     * by loadImage.
     */
    public Bitmap getCachedBitmapForPath(String path) {
        return this.memoryCache.get(getCacheKey(path));
    }

    @Override
    public Bitmap getSmallIconForAccount(String account) {
        return getCachedBitmap(account);
    }

    @Override
    public String getSmallIconFilePath(String account) {
        return getSmallIconFile(account).getAbsolutePath();
    }

    /**
     * Memory lookup only; it never reads the disk file or sends a request, and returns null when
     * the account's small icon is not cached.
     */
    final Bitmap getCachedBitmap(String account) {
        return this.memoryCache.get(getCacheKey(getSmallIconFile(account)));
    }

    private void setCachedBitmap(Uri uri, Bitmap bitmap) {
        this.memoryCache.set(getCacheKey(uri), bitmap);
    }

    private void setCachedBitmap(String account, Bitmap bitmap) {
        this.memoryCache.set(getCacheKey(getSmallIconFile(account)), bitmap);
    }

    final void clearCachedBitmap(String account) {
        this.memoryCache.remove(getCacheKey(getSmallIconFile(account)));
    }

    /**
     * Writing null under the account removes the pending sign-up photo path for it.
     */
    final void cleanPreUploadIconPath(String account) {
        ResourceHelper.getPreferencesProxy("pre_upload_face").putString(account, null);
    }

    private String getPreUploadIconPath(String account) {
        return ResourceHelper.getPreferencesProxy("pre_upload_face").getString(account);
    }

    /**
     * A photo path stored under the old account is decoded and uploaded as the new account's icon,
     * with a small icon saved locally first when none is recorded. The old and new accounts go to
     * SignupIconUploadCallback; nothing happens when no path is stored.
     */
    final void checkAndUploadIconIfNeeded(String oldAccount, String newAccount) {
        String photoPath = getPreUploadIconPath(oldAccount);
        if (!StringUtils.isBlank(photoPath)) {
            Log.i(this.className, "upload icon for signup");
            Uri uri = Uri.parse(photoPath);
            try (InputStream in = this.context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    if (!this.accountMd5Map.containsKey(newAccount)) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true);
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        String md5 = DigestUtils.md5(newAccount);
                        saveSmallIcon(newAccount, out.toByteArray(), scaledBitmap, md5);
                    }
                    uploadIcon(newAccount, bitmap, new SignupIconUploadCallback(this, this, oldAccount, newAccount));
                }
            } catch (IOException e) {
                Log.e(this.className, e);
            }
        }
    }

    /**
     * Sends the request for the queue head without removing it; the head is polled when its reply
     * arrives in onGetSmallFace.
     */
    private void sendNextSmallIconRequest() {
        String account = this.iconRequestQueue.peek();
        if (account != null) {
            Log.i(this.className, "sending small icon request for " + account);
            GetSmallFaceRequest req = getProtoReq(GetSmallFaceRequest.class);
            req.account = account;
            int ret = sendRequest(21, req);
            // A negative send result drops that account and tries the next, recursing until a send
            // succeeds or the queue is empty.
            if (ret < 0) {
                Log.w(this.className, "send request small icon failed: " + ret);
                this.iconRequestQueue.poll();
                sendNextSmallIconRequest();
            }
        }
    }

    /**
     * Builds the request from the uid list; for a null or empty list nothing is sent and the
     * callback is never called.
     */
    @Override
    public void batchGetSmallIconsByUid(List<Integer> uidList, ResultCallback callback) {
        BatchGetIconsRequest req = getProtoReq(BatchGetIconsRequest.class);
        req.count = 0;
        if (!ListUtils.isEmpty(uidList)) {
            req.values = new int[uidList.size()];
            for (int i = 0; i < req.values.length; i++) {
                req.values[i] = uidList.get(i).intValue();
            }
            sendRequest(600, req, callback);
        }
    }

    /**
     * Turns the three parallel reply arrays (ids, names, tags) into FaceInfo entries of uid, URL
     * and MD5, and passes them to the callback.
     */
    private void onBatchGetSmallIconsByUid(int rcode, byte[] data, ResultCallback callback) {
        List<FaceInfo> faceInfoList = null;
        BatchGetIconsResponse resp = parseRespData(BatchGetIconsResponse.class, data, callback);
        if (resp != null && resp.header == null) {
            Log.w(this.className, "resp invalid %s", resp.toString());
        }
        if (resp == null) {
            return;
        }
        // A reply parsed with no header is treated as failure -100003 even when the transport code
        // was 0.
        if (rcode == 0 && resp.header == null) {
            rcode = -100003;
        }
        if (rcode == 0) {
            if (resp.header.code == 0) {
                Log.i(this.className, "onBatchGetSmallIconsByUid: " + resp.header.code + " uidList size: " + resp.ids.length + " urlList size: " + resp.names.length + " md5List size: " + resp.tags.length);
                // The list is built only when the arrays are non-empty and of equal length, so
                // each index gives one whole FaceInfo.
                if (resp.ids != null && resp.names.length != 0 && resp.ids.length == resp.names.length && resp.names.length == resp.tags.length) {
                    faceInfoList = new ArrayList();
                    for (int i = 0; i < resp.names.length; i++) {
                        FaceInfo faceInfo = new FaceInfo();
                        faceInfo.uid = resp.ids[i];
                        faceInfo.url = resp.names[i];
                        faceInfo.md5 = resp.tags[i];
                        faceInfoList.add(faceInfo);
                    }
                }
            }
            if (callback == null) {
                return;
            } else if (ListUtils.isEmpty(faceInfoList)) {
                callback.onResult(resp.header.code, resp.header.message);
            } else {
                callback.onResult(resp.header.code, resp.header.message, faceInfoList);
            }
        } else if (callback != null) {
            callback.onResult(rcode, "");
        }
    }

    /**
     * Drops the Context's tracker and evicts its keys from memory, except pinned keys and keys
     * another Context still tracks.
     */
    @Override
    public void removeImages(Context context) {
        if (context == null) {
            Log.e(this.className, "error removeImages null context");
            return;
        }
        // The tracker is taken out of the map before the loop, so the scan over the remaining
        // trackers does not find it and keep every key.
        IconViewTracker tracker = this.contextTrackers.remove(Integer.valueOf(context.hashCode()));
        if (tracker != null) {
            Set<String> accounts = tracker.getAccounts();
            if (accounts != null && accounts.size() > 0) {
                Log.d(this.className, "before remove cache size=" + this.memoryCache.size() + " maxsize=" + this.memoryCache.maxSize());
                for (String account : accounts) {
                    // evict only keys that are not pinned and not used by another context
                    boolean remove = false;
                    if (!this.keepInCacheKeys.contains(account)) {
                        remove = true;
                        for (IconViewTracker tracker2 : this.contextTrackers.values()) {
                            if (tracker2.containsAccount(account)) {
                                remove = false;
                                break;
                            }
                        }
                    }
                    if (remove) {
                        this.memoryCache.remove(account);
                    }
                }
                // The key set is emptied and the tracker cleared after eviction, so views it held
                // are no longer refreshed.
                accounts.clear();
                Log.d(this.className, "after remove cache size=" + this.memoryCache.size() + " maxsize=" + this.memoryCache.maxSize());
            }
            tracker.clear();
        }
    }

    /**
     * Drops every tracker and every cached bitmap; pinned keys are not exempt, unlike
     * removeImages.
     */
    @Override
    public void clearAllImages() {
        if (this.memoryCache != null) {
            Log.d(this.className, "before clearall cache size=" + this.memoryCache.size() + " maxsize=" + this.memoryCache.maxSize());
            this.contextTrackers.clear();
            this.memoryCache.clear();
            Log.d(this.className, "after remove cache size=" + this.memoryCache.size() + " maxsize=" + this.memoryCache.maxSize());
        }
    }

    /**
     * Ignores replies while the manager is disabled, and dispatches by command number to the
     * matching handler.
     */
    @Override
    public void onResp(int rcode, int seq, int cmd, byte[] data, byte[] requestData) {
        if (isEnabled()) {
            // The callback for the sequence is removed before dispatch for every command,
            // including 21, whose handler does not take it.
            ResultCallback callback = removeCallback(seq);
            switch (cmd) {
                case 20:
                    onUploadFace(rcode, requestData, data, callback);
                    return;
                case 21:
                    onGetSmallFace(rcode, requestData, data);
                    return;
                case 22:
                    onGetBigFace(rcode, requestData, data, callback);
                    return;
                case 600:
                    onBatchGetSmallIconsByUid(rcode, data, callback);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Builds the memory-cache key the same way loadImage builds its URI, so a path and its file
     * URI map to one entry.
     */
    private String getCacheKey(String url) {
        Uri uri;
        if (url.startsWith("/")) {
            uri = Uri.fromFile(new File(url));
        } else {
            uri = Uri.parse(url);
        }
        // A plain URI plus "\n" is the key Picasso stores for a request with no resize or
        // rotation, so keys built here match entries Picasso wrote.
        return uri.toString() + "\n";
    }

    String getCacheKey(File file) {
        return Uri.fromFile(file).toString() + "\n";
    }

    private String getCacheKey(Uri uri) {
        return uri.toString() + "\n";
    }

    /**
     * Updates memory before disk and then records the MD5, and posts a CheckImageViewTask to the
     * main thread with the account. Synchronized so that saves from different threads write cache,
     * file and MD5 as one step.
     */
    final synchronized void saveSmallIcon(String account, byte[] buffer, Bitmap bitmap, String srcFileMd5) {
        File iconFile = getSmallIconFile(account);
        setCachedBitmap(account, bitmap);
        FileUtils.writeFile(iconFile.getAbsolutePath(), buffer);
        this.accountMd5Map.put(account, srcFileMd5);
        postToMainThread(new CheckImageViewTask(this, account));
    }

    /**
     * Reads the account from the original request bytes, not the reply. A server code of 0 hands
     * the reply to SmallIconSaveTask on a worker thread; any other code records the time for the
     * one-day skip.
     */
    private void onGetSmallFace(int rcode, byte[] requestData, byte[] data) {
        try {
            String account = GetSmallFaceRequest.parseFrom(requestData).account;
            Log.d(this.className, "onGetSmallFace account " + account + " result " + rcode);
            if (rcode == 0) {
                SyncRecord resp = SyncRecord.parseFrom(data);
                Log.i(this.className, "small face resp ret " + resp.header.code);
                if (resp.header.code == 0) {
                    ThreadUtils.execute(new SmallIconSaveTask(this, resp));
                } else {
                    Log.d(this.className, "user has no custom face account = " + account);
                    this.lastRequestTimes.put(account, Long.valueOf(System.currentTimeMillis()));
                }
            }
        } catch (Exception e) {
            Log.e(this.className, e);
        }
        // Runs even when parsing threw, so a bad reply never stalls the queue: the head is dropped
        // and the next account is sent.
        String top = this.iconRequestQueue.poll();
        if (top != null) {
            Log.d(this.className, "poll account " + top);
        }
        sendNextSmallIconRequest();
    }

    /**
     * Writes the original bytes as the large file, then a 128x128 JPEG as the small icon; returns
     * 0, -100003 for a null buffer or account, or -100011 for a null bitmap with a buffer.
     */
    final int saveLargeIcon(String account, byte[] buffer, Bitmap bitmap, String md5) {
        int rcode = 0;
        if (buffer == null || account == null) {
            rcode = -100003;
        } else if (bitmap != null) {
            Log.d(this.className, "save account " + account + " large icon bitmap file md5 " + md5);
            FileUtils.writeFile(getLargeIconFile(account).getAbsolutePath(), buffer);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            saveSmallIcon(account, out.toByteArray(), bitmap, md5);
        } else {
            rcode = -100011;
        }
        return rcode;
    }

    /**
     * A server code of 0 hands the reply to LargeIconSaveTask with the callback; transport or
     * server errors go to the callback directly.
     */
    private void onGetBigFace(int rcode, byte[] requestData, byte[] data, ResultCallback callback) {
        try {
            String account = GetBigFaceRequest.parseFrom(requestData).text;
            Log.d(this.className, "onGetBigFace account " + account + " result " + rcode);
            if (rcode == 0) {
                GetBigFaceResponse resp = GetBigFaceResponse.parseFrom(data);
                Log.i(this.className, "get big face ret " + resp.header.code);
                if (resp.header.code == 0) {
                    ThreadUtils.execute(new LargeIconSaveTask(this, resp, callback));
                } else if (callback != null) {
                    callback.onResult(resp.header.code, resp.header.message);
                }
            } else if (callback != null) {
                callback.onResult(rcode, "");
            }
        } catch (Exception e) {
            Log.e(this.className, e);
            if (callback != null) {
                callback.onResult(-100003, "");
            }
        }
    }

    /**
     * The account comes from the label of the original upload request; success hands request,
     * account, reply and callback to AccountIconSaveTask on a worker thread.
     */
    private void onUploadFace(int rcode, byte[] requestData, byte[] data, ResultCallback callback) {
        try {
            BlobRequest req = BlobRequest.parseFrom(requestData);
            String account = req.label;
            Log.i(this.className, "onUploadFace account " + account + " result " + rcode);
            if (rcode == 0) {
                ItemInfo3 resp = ItemInfo3.parseFrom(data);
                Log.i(this.className, "resp ret " + resp.info.code);
                if (resp.info.code == 0) {
                    ThreadUtils.execute(new AccountIconSaveTask(this, req, account, resp, callback));
                } else if (callback != null) {
                    callback.onResult(resp.info.code, resp.info.message);
                }
            } else if (callback != null) {
                callback.onResult(rcode, "");
            }
        } catch (Exception e) {
            Log.e(this.className, e);
            if (callback != null) {
                callback.onResult(-100003, "");
            }
        }
    }

    /**
     * Asks every Context's tracker to refresh its views for the account, so every screen showing
     * it picks up the new icon.
     */
    final void checkImageView(String account) {
        for (IconViewTracker tracker : this.contextTrackers.values()) {
            tracker.refreshView(account);
        }
    }
}
