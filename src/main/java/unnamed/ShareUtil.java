/*
 * Builds share payloads and routes them to one of three places: a ShareSDK share dialog, a single
 * platform, or the in-app TT contact picker. buildShareParams converts ShareParams2 objects into
 * the key/value map that ShareCore reads, including a derived shareType. Dialog paths first call
 * collectPlatformNames, which registers TT again only when string-keyed params are given and
 * merges those params into the platform map; they then convert every entry and hand the result to
 * the fragment. Direct shares go through shareByType, then sendToPlatform, then
 * sendToPlatformWithData. The web-link helpers normalize the image URL and truncate titles before
 * building params.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.onekeyshare.ShareCore;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.plugin.channel.ChannelInfo;
import com.rennonix.ga.plugin.model.proto.Tplugin;
import com.rennonix.ga.share.ShareChannelFragment;
import com.rennonix.ga.share.ShareFragment;
import com.rennonix.ga.share.util.TT;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareUtil {

    public static String DEFAULT_ICON_URL = "http://cdn.example/icon/icon_logo_share.png";
    /**
     * Fallback image for link shares whose imageUrl is empty, used by shareWebLink,
     * showShareChannel and shareByType.
     */
    public static String DEFAULT_LINK_ICON_URL = "http://cdn.example/app/icon_link.png";

    public static String DEFAULT_IMAGE_URL = "http://cdn.example/app%2Factivity_share_img.png";
    private static final String TAG = ShareUtil.class.getSimpleName();

    /**
     * Returns the keys of shareParams, which the dialogs use as preferred platforms. As a side
     * effect, it puts each of those params into platformShareParams under the Platform that
     * ShareSDK resolves for the key, so the caller's map gains entries. Null or empty shareParams
     * yields an empty list and leaves TT unregistered.
     */
    private static List<String> collectPlatformNames(Map<String, ShareParams2> shareParams, Map<Platform, ShareParams2>
            platformShareParams) {
        // TT is unregistered on every call and registered again only when names follow, so a
        // registration from an earlier dialog does not carry over; registration happens before the
        // getPlatform lookups in the loop.
        unregisterTtPlatform();
        List<String> platformNames = new ArrayList<String>();
        if (shareParams != null && !shareParams.isEmpty()) {
            registerTtPlatform();
            for (Map.Entry<String, ShareParams2> entry : shareParams.entrySet()) {
                platformNames.add(entry.getKey());

                if (platformShareParams != null) {
                    platformShareParams.put(ShareSDK.getPlatform(entry.getKey()), entry.getValue());
                }
            }
        }
        return platformNames;
    }

    @SuppressWarnings("unchecked")
    private static void registerTtPlatform() {
        ShareSDK.registerPlatform(TT.class);
    }

    @SuppressWarnings("unchecked")
    private static void unregisterTtPlatform() {
        ShareSDK.unregisterPlatform(TT.class);
    }

    public static void showShare(final FragmentActivity fragmentActivity, String title, Map<Platform, ShareParams2>
            shareParams) {
        // Passing null string-keyed params gives an empty preferred list and no TT registration.
        showShareDialogFull(fragmentActivity, null, title, shareParams, null, null);
    }

    public static void showShareToPlatforms(final FragmentActivity fragmentActivity, String title, Map<Platform,
            ShareParams2> shareParams, List<String> unavailablePlatformNames) {
        // Same as showShare, except that each named platform is hidden from the dialog.
        showShareDialogFull(fragmentActivity, null, title, shareParams, unavailablePlatformNames, null);
    }

    public static void showShareDialog(final FragmentActivity fragmentActivity, Map<String, ShareParams2> shareParams,
                                       String title, Map<Platform, ShareParams2> platformShareParams) {
        showShareDialogFull(fragmentActivity, shareParams, title, platformShareParams, null, null);
    }

    public static void showShareDialogFull(final FragmentActivity fragmentActivity, Map<String, ShareParams2>
            shareParams, String title, Map<Platform, ShareParams2> platformShareParams, List<String>
                                                   unavailablePlatformNames, ShareContentCustomizeCallback
                                                   contentCustomizeCallback) {
        // Order matters here: collectPlatformNames runs first and may add entries to
        // platformShareParams, so the conversion loop below also builds data for those platforms.
        // Each unavailable name is excluded. The data map is set, with the flag true, only when at
        // least one platform has params; otherwise the fragment gets no share data.
        final ShareFragment shareFragment = ShareFragment.newInstance();
        shareFragment.setPreferredPlatforms(collectPlatformNames(shareParams, platformShareParams));
        shareFragment.enableSso();
        if (unavailablePlatformNames != null && !unavailablePlatformNames.isEmpty()) {
            for (String unavailablePlatform : unavailablePlatformNames) {
                shareFragment.excludePlatform(unavailablePlatform);
            }
        }

        if (platformShareParams != null && !platformShareParams.isEmpty()) {
            HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
            for (Map.Entry<Platform, ShareParams2> entry : platformShareParams.entrySet()) {
                shareData.put(entry.getKey(), buildShareParams(entry.getValue()));
            }
            shareFragment.setShareData(shareData, true);
        }
        shareFragment.setShareContentCustomizeCallback(contentCustomizeCallback);
        shareFragment.enableSso();
        shareFragment.setTitle(title);
        shareFragment.show(fragmentActivity.getSupportFragmentManager(), "");
    }

    public static void shareWithPlatform(Context context, Platform selectedPlatform, ShareParams2 sp) {
        // Shares sp straight to the given platform through ShareCore without any dialog, with
        // SSOSetting(true) applied first; the context argument is not read.
        ShareCore shareCore = new ShareCore();
        selectedPlatform.SSOSetting(true);
        shareCore.share(selectedPlatform, buildShareParams(sp));
    }

    public static void saveInviteUrl(String uid, String url) {
        // Invite URLs are cached per user in the preferences file share_short_url_cache, under the
        // key my_invite_url followed by uid; getInviteUrl reads the same key.
        ResourceHelper.getPreferencesProxy("share_short_url_cache").putString("my_invite_url" + uid, url);
    }

    public static String getInviteUrl(String uid) {
        return ResourceHelper.getPreferencesProxy("share_short_url_cache").getString("my_invite_url" + uid);
    }


    /**
     * 构建分享数据
     *
     * @param shareParams 分享参数
     * @return 分享数据
     */
    @SuppressWarnings("serial")
    private static HashMap<String, Object> buildShareParams(ShareParams2 shareParams) {
        // Copies each non-null text field into the map under the key ShareCore reads. The input's
        // shareType only picks the media source: 1 uses the view, or the bitmap when there is no
        // view; 2 uses the image list. The map's own shareType is derived further down.
        HashMap<String, Object> data = new HashMap<String, Object>();

        if (shareParams.title != null) {
            data.put("title", shareParams.title);
        }

        if (shareParams.titleUrl != null) {
            data.put("titleUrl", shareParams.titleUrl);
        }

        if (shareParams.text != null) {
            data.put("text", shareParams.text);
        }

        if (shareParams.shareType == 1) {
            if (shareParams.view != null) {
                // 分享View
                data.put("viewToShare", shareParams.view);
            } else if (shareParams.bitmap != null) {
                // 分享Bitmap
                data.put("viewToShare", shareParams.bitmap);
            }
        } else if (shareParams.shareType == 2) {
            if (shareParams.imagePaths != null && shareParams.imagePaths.length > 0) {
                // With shareType 2, the first path stands in as imagePath, but a non-empty
                // imagePath field copied later overwrites it, while imageArray keeps the whole
                // list.
                data.put("imagePath", shareParams.imagePaths[0]);
                data.put("imageArray", shareParams.imagePaths);
            }
        }

        if (shareParams.url != null) {
            data.put("url", shareParams.url);
        }

        if (shareParams.site != null) {
            data.put("site", shareParams.site);
        }

        if (shareParams.siteUrl != null) {
            data.put("siteUrl", shareParams.siteUrl);
        }

        // The image and file fields are tested with TextUtils.isEmpty, so empty strings are
        // skipped, unlike the text fields above, which copy any non-null value.
        if (!TextUtils.isEmpty(shareParams.imagePath)) {
            data.put("imagePath", shareParams.imagePath);
        }
        if (!TextUtils.isEmpty(shareParams.imageUrl)) {
            data.put("imageUrl", shareParams.imageUrl);
        }

        if (!TextUtils.isEmpty(shareParams.filePath)) {
            data.put("filePath", shareParams.filePath);
        }

        int shareType;
        // Derives the map's shareType from the first image source found, in this order: an
        // existing local imagePath, a live Bitmap in viewToShare, then a non-empty imageUrl. A
        // .gif path or URL gives 9, no non-empty url gives 2, a non-empty musicUrl gives 5, and
        // anything else gives 4. With no image at all the result is 1. A missing imagePath becomes
        // the text "null", so the file existence check decides.
        String imagePath = String.valueOf(data.get("imagePath"));
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            // 分享图片
            if (imagePath.endsWith(".gif")) {
                shareType = 9;
            } else if (!data.containsKey("url") || TextUtils.isEmpty(data.get("url").toString())) {
                shareType = 2;
            } else if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
                shareType = 5;
            } else {
                shareType = 4;
            }
        } else {
            // A View stored in viewToShare is not a Bitmap, so it skips this branch and the result
            // then depends on imageUrl.
            Object viewToShare = data.get("viewToShare");
            Bitmap bitmap = viewToShare instanceof Bitmap ? (Bitmap) viewToShare : null;
            if (bitmap != null && !bitmap.isRecycled()) {
                // 分享图片
                if (!data.containsKey("url") || TextUtils.isEmpty(data.get("url").toString())) {
                    shareType = 2;
                } else if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
                    shareType = 5;
                } else {
                    shareType = 4;
                }
            } else {
                // Example: a shareWebLink payload has no local image or bitmap but does have
                // imageUrl and url, so a non-.gif imageUrl gives 4; the same payload without a url
                // gives 2.
                Object imageUrl = data.get("imageUrl");
                if (imageUrl != null && !TextUtils.isEmpty(String.valueOf(imageUrl))) {
                    // 分享图片
                    if (String.valueOf(imageUrl).endsWith(".gif")) {
                        shareType = 9;
                    } else if (!data.containsKey("url") || TextUtils.isEmpty(data.get("url").toString())) {
                        shareType = 2;
                    } else if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
                        shareType = 5;
                    } else {
                        shareType = 4;
                    }
                } else {
                    shareType = 1;
                }
            }
        }

        data.put("shareType", shareType);
        Log.d("ShareUtil", "shareType " + shareType);
        // 是否直接分享到腾讯微博
        data.put("isShareTencentWeibo", false);

        // ttShareType is always stored, as 0 when unset, because shareToTt unboxes it without a
        // null check.
        data.put("ttShareType", shareParams.ttShareType);
        return data;
    }

    /**
     * Opens the share dialog for a web link. QQ, QZone and Wechat share one params object that
     * keeps the full title and uses url as titleUrl, siteUrl and url. WechatMoments gets a
     * truncated title with only url. TT gets a truncated title, siteUrl falling back to url when
     * empty, and ttShareType.
     */
    public static void shareWebLink(FragmentActivity fragmentActivity, String shareTitle, String title, String text,
                                    String url, String siteUrl, String imageUrl, int ttShareType) {
        // An empty imageUrl becomes DEFAULT_LINK_ICON_URL. Otherwise, for the CDN host checked
        // here, a query asking for a 200 by 200 JPEG thumbnail is appended, and the imageView2
        // check stops it from being appended twice.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = DEFAULT_LINK_ICON_URL;
        } else if (!imageUrl.contains("?imageView2") && imageUrl.contains("qiniucdn")) {
            imageUrl += "?imageView2/1/w/200/h/200/format/jpg";
        }
        Map<Platform, ShareParams2> squarePlatformShareParams = new HashMap<Platform, ShareParams2>();//平台的分享参数

        ShareParams2 shareParams = new ShareParams2();
        shareParams.title = truncateTitle(title);
        shareParams.text = text;
        shareParams.url = url;
        shareParams.imageUrl = imageUrl;

        ShareParams2 fullParams = new ShareParams2();//平台的全量参数
        fullParams.title = title;
        fullParams.text = text;
        fullParams.titleUrl = url;
        fullParams.siteUrl = url;
        fullParams.url = url;
        fullParams.imageUrl = imageUrl;

        squarePlatformShareParams.put(ShareSDK.getPlatform(QQ.NAME), fullParams);
        squarePlatformShareParams.put(ShareSDK.getPlatform(QZone.NAME), fullParams);
        squarePlatformShareParams.put(ShareSDK.getPlatform(Wechat.NAME), fullParams);
        // Only the Moments entry uses the truncated params; the other three platforms share the
        // same fullParams instance, so a change to it affects all three.
        squarePlatformShareParams.put(ShareSDK.getPlatform(WechatMoments.NAME), shareParams);

        Map<String, ShareParams2> ttShareParams = new HashMap<String, ShareParams2>();
        shareParams = new ShareParams2();
        shareParams.title = truncateTitle(title);
        shareParams.text = text;
        shareParams.siteUrl = !TextUtils.isEmpty(siteUrl) ? siteUrl : url;
        shareParams.imageUrl = imageUrl;
        shareParams.ttShareType = ttShareType;

        ttShareParams.put(TT.NAME, shareParams);
        // The TT map goes in as string-keyed params, which registers TT and adds its entry to
        // squarePlatformShareParams before the dialog data is built.
        showShareDialog(fragmentActivity, ttShareParams, shareTitle, squarePlatformShareParams);
    }

    /**
     * Like shareWebLink, but opens a ShareChannelFragment bound to channelInfo and builds the
     * dialog inline, with no excluded platforms and no customize callback. There is no separate
     * siteUrl, so TT's siteUrl is always url.
     */
    public static void showShareChannel (final FragmentActivity fragmentActivity, String shareTitle, String title,
                                    String text, String url, String imageUrl, int ttShareType, ChannelInfo channelInfo) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = DEFAULT_LINK_ICON_URL;
        } else if (!imageUrl.contains("?imageView2") && imageUrl.contains("qiniucdn")) {
            imageUrl += "?imageView2/1/w/200/h/200/format/jpg";
        }
        Map<Platform, ShareParams2> squarePlatformShareParams = new HashMap<Platform, ShareParams2>();//平台的分享参数

        ShareParams2 shareParams = new ShareParams2();
        //分享文本做特殊处理
        shareParams.title = truncateTitle(title + text);
        shareParams.text = truncateTitle(title + text);
        shareParams.url = url;
        shareParams.imageUrl = imageUrl;

        ShareParams2 fullParams = new ShareParams2();//平台的全量参数
        fullParams.title = title;
        fullParams.text = text;
        fullParams.titleUrl = url;
        fullParams.siteUrl = url;
        fullParams.url = url;
        fullParams.imageUrl = imageUrl;

        squarePlatformShareParams.put(ShareSDK.getPlatform(QQ.NAME), fullParams);
        squarePlatformShareParams.put(ShareSDK.getPlatform(QZone.NAME), fullParams);
        squarePlatformShareParams.put(ShareSDK.getPlatform(Wechat.NAME), fullParams);
        squarePlatformShareParams.put(ShareSDK.getPlatform(WechatMoments.NAME), shareParams);

        Map<String, ShareParams2> ttShareParams = new HashMap<String, ShareParams2>();
        shareParams = new ShareParams2();
        shareParams.title = truncateTitle(title);
        shareParams.text = text;
        shareParams.siteUrl = url;
        shareParams.imageUrl = imageUrl;
        shareParams.ttShareType = ttShareType;

        ttShareParams.put(TT.NAME, shareParams);


        final ShareChannelFragment shareFragment = ShareChannelFragment.newInstance();
        shareFragment.setChannelInfo(channelInfo);
        // collectPlatformNames adds the TT entry to squarePlatformShareParams at this point, so
        // the loop below builds TT data as well.
        shareFragment.setPreferredPlatforms(collectPlatformNames(ttShareParams, squarePlatformShareParams));
        shareFragment.enableSso();
        if (squarePlatformShareParams != null && !squarePlatformShareParams.isEmpty()) {
            HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
            for (Map.Entry<Platform, ShareParams2> entry : squarePlatformShareParams.entrySet()) {
                shareData.put(entry.getKey(), buildShareParams(entry.getValue()));
            }
            shareFragment.setShareData(shareData, true);
        }
        shareFragment.enableSso();
        shareFragment.setTitle(shareTitle);
        shareFragment.show(fragmentActivity.getSupportFragmentManager(), "");
    }

    public static void shareInfo(Tplugin.ShareInfo shareInfo, ResultCallback callback) {
        // Takes the context from ResourceHelper's holder and forwards the fields of the plugin
        // ShareInfo to shareByType.
        Context context = ResourceHelper.getContextHolder().get();
        shareByType(context, shareInfo.type, shareInfo.title, shareInfo.content, shareInfo.shareUrl, shareInfo.imageUrl, callback);
    }

    public static void shareByType(Context context, int shareType, String shareTitle, String shareText, String url,
                                   String imageUrl, ResultCallback resultCallback) {
        // Shares directly, without a dialog. Type 0 goes to the TT contact picker, 1 to QQ, 2 to
        // QZone, 3 to Wechat and 4 to WechatMoments, and each path reports a statistics event
        // carrying the url. Errors reach resultCallback as a code and a message; the chosen
        // platform and params are handed to sendToPlatform.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = DEFAULT_LINK_ICON_URL;
        } else if (!imageUrl.contains("?imageView2") && imageUrl.contains("qiniucdn")) {
            imageUrl += "?imageView2/1/w/200/h/200/format/jpg";
        }
        // When ProductUtil.isOfficialProduct is false, only type 0 is allowed; any other type
        // shows a toast and returns without calling resultCallback.
        if (!ProductUtil.isOfficialProduct() && shareType != 0) {
            UiHelper.showToastResString(context, R.string.toast_share_type_unsupported);
            return;
        }
        Platform platform;
        ShareParams2 sp;
        switch (shareType) {
            case 0:
                // Type 0 builds site params (truncated title, url as siteUrl) and opens contact
                // selection, returning before sendToPlatform.
                NavigationUtil.startShareSelectContactFromData(context,
                        buildSiteParams(shareTitle, shareText, url, imageUrl));
                StatisticReporter.reportEvent(null, "web_share_tt", url);
                return;
            case 1:
                platform = ShareSDK.getPlatform(QQ.NAME);
                sp = buildAllPlatformParams(shareTitle, shareText, url, imageUrl);
                StatisticReporter.reportEvent(null, "web_share_qq", url);
                break;
            case 2:
                platform = ShareSDK.getPlatform(QZone.NAME);
                sp = buildAllPlatformParams(shareTitle, shareText, url, imageUrl);
                StatisticReporter.reportEvent(null, "web_share_qzone", url);
                break;
            case 3:
                // Both WeChat types first check that the client package is installed, and
                // otherwise report -101201 and stop.
                if (!isWeChatInstalled(context)) {
                    Log.w(TAG, "wechat is not installed");
                    resultCallback.onResult(-101201, "没有安装微信");
                    return;
                }
                platform = ShareSDK.getPlatform(Wechat.NAME);
                sp = buildAllPlatformParams(shareTitle, shareText, url, imageUrl);
                StatisticReporter.reportEvent(null, "web_share_wechat", url);
                break;
            case 4:
                if (!isWeChatInstalled(context)) {
                    Log.w(TAG, "wechat is not installed");
                    resultCallback.onResult(-101201, "没有安装微信");
                    return;
                }
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                // Moments uses url params with a truncated title and no titleUrl or siteUrl,
                // unlike the full params the other platforms get.
                sp = buildUrlParams(shareTitle, shareText, url, imageUrl);
                StatisticReporter.reportEvent(null, "web_share_wechatmoments", url);
                break;
            default:
                Log.w(TAG, "do not support this share type %d", shareType);
                resultCallback.onResult(-101203, "当前版本不支持该分享类型");
                return;
        }
        sendToPlatform(platform, sp, resultCallback);
    }

    private static ShareParams2 buildSiteParams(String shareTitle, String shareText, String url, String imageUrl) {
        ShareParams2 sp = new ShareParams2();
        sp.title = truncateTitle(shareTitle);
        sp.text = shareText;
        sp.siteUrl = url;
        sp.imageUrl = imageUrl;
        return sp;
    }

    private static ShareParams2 buildUrlParams(String shareTitle, String shareText, String url, String imageUrl) {
        ShareParams2 sp = new ShareParams2();
        sp.title = truncateTitle(shareTitle);
        sp.text = shareText;
        sp.url = url;
        sp.imageUrl = imageUrl;
        return sp;
    }

    private static ShareParams2 buildAllPlatformParams(String shareTitle, String shareText, String url,
                                                       String imageUrl) {
        // Unlike the other builders, this keeps the title untruncated and fills titleUrl, siteUrl
        // and url with the same link.
        ShareParams2 sp = new ShareParams2();
        sp.title = shareTitle;
        sp.text = shareText;
        sp.titleUrl = url;
        sp.siteUrl = url;
        sp.url = url;
        sp.imageUrl = imageUrl;
        return sp;
    }

    public static void sendToPlatform(Platform p, ShareParams2 sp, ResultCallback resultCallback) {
        // Converts sp through buildShareParams; sendToPlatformWithData then derives shareType
        // again on that map.
        HashMap<String, Object> data = buildShareParams(sp);
        sendToPlatformWithData(p, data, resultCallback);
    }

    public static void sendToPlatformWithData(Platform p, HashMap<String, Object> data,
                                              final ResultCallback resultCallback) {
        // Takes a ready-made map, so data not built by buildShareParams also gets a shareType: the
        // same source order and values are derived here and overwrite any existing shareType. A
        // null platform or null data reports -101202 to resultCallback and stops.
        // SSOSetting(false) is applied before sharing.
        if (p == null || data == null) {
            Log.w(TAG, "platform %s data %s empty", p, data);
            resultCallback.onResult(-101202, "分享参数错误");
            return;
        }
        p.SSOSetting(false);
        int shareType;
        String imagePath = String.valueOf(data.get("imagePath"));
        // String.valueOf turns a missing key into "null", so the file existence test is what
        // decides this branch.
        if (imagePath != null && new File(imagePath).exists()) {
            // 分享图片
            if (imagePath.endsWith(".gif")) {
                shareType = 9;
            } else if (!data.containsKey("url") || TextUtils.isEmpty(data.get("url").toString())) {
                shareType = 2;
            } else if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
                shareType = 5;
            } else {
                shareType = 4;
            }
        } else {
            Object viewToShare = data.get("viewToShare");
            Bitmap bitmap = viewToShare instanceof Bitmap ? (Bitmap) viewToShare : null;
            if (bitmap != null && !bitmap.isRecycled()) {
                // 分享图片
                if (!data.containsKey("url") || TextUtils.isEmpty(data.get("url").toString())) {
                    shareType = 2;
                } else if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
                    shareType = 5;
                } else {
                    shareType = 4;
                }
            } else {
                Object imageUrl = data.get("imageUrl");
                if (imageUrl != null && !TextUtils.isEmpty(String.valueOf(imageUrl))) {
                    // 分享图片
                    if (String.valueOf(imageUrl).endsWith(".gif")) {
                        shareType = 9;
                    } else if (!data.containsKey("url") || TextUtils.isEmpty(data.get("url").toString())) {
                        shareType = 2;
                    } else if (data.containsKey("musicUrl") && !TextUtils.isEmpty(data.get("musicUrl").toString())) {
                        shareType = 5;
                    } else {
                        shareType = 4;
                    }
                } else {
                    shareType = 1;
                }
            }
        }
        data.put("shareType", shareType);
        new ShareCore().share(p, data);
    }

    public static void shareSimple(FragmentActivity fragmentActivity, String shareTitle, String shareText, String url,
                                   String siteUrl, int ttShareType) {
        // Shares a plain link through shareWebLink, using shareText as both title and text and a
        // null image, which becomes the default link icon.
        shareWebLink(fragmentActivity, shareTitle, shareText, shareText, url, siteUrl, null, ttShareType);
    }

    public static String truncateTitle(String title) {
        // Removes newlines, then cuts anything over 32 characters to its first 32 followed by six
        // dots; for example, a 40-character title becomes 38 characters. A null title throws
        // NullPointerException.
        final int MAX_LENGTH = 32;
        final String SUFFIX = "......";
        String formatted = title.replace("\n", "");
        if (formatted.length() > MAX_LENGTH) {
            return formatted.substring(0, MAX_LENGTH) + SUFFIX;
        }
        return formatted;
    }

    public static boolean isWeChatInstalled(Context context) {
        // Treats the WeChat client as installed when its package info can be read. A missing
        // package prints the stack trace and returns false, and any other exception also returns
        // false.
        try {
            context.getPackageManager().getPackageInfo(
                    "com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e){
            return false;
        }
    }

    public static void shareToTt(Context context, HashMap<String, Object> data) {
        // Opens TT contact selection from an already built share map, passing the title as the
        // content, plus the site link, the image URL and ttShareType.
        String imageUrl = String.valueOf(data.get("imageUrl"));
        String text = String.valueOf(data.get("title"));
        String siteUrl = String.valueOf(data.get("siteUrl"));
        // A missing siteUrl becomes the text "null", which is not empty, so the fallback to url
        // applies only when siteUrl holds an empty string.
        siteUrl = TextUtils.isEmpty(siteUrl) ? String.valueOf(data.get("url")) : siteUrl;
        // Unboxing requires a ttShareType entry; maps from buildShareParams always have one, and a
        // map without it throws NullPointerException.
        int ttShareType = (Integer) data.get("ttShareType");
        Bundle args = new Bundle();
        args.putString("shareContent", text);
        args.putString("shareLink", siteUrl);
        args.putString("shareImageUrl", imageUrl);
        args.putInt("ttShareType", ttShareType);
        NavigationUtil.startShareSelectContactFromBundle(context, args);
    }
}
