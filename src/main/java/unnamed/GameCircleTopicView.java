/*
 * Builds and fills the header of a game-circle topic detail screen: the author row, title, body
 * text or embedded web page, images, like names and comment count. The constructor inflates the
 * layout, looks up the views and calls bindTopic. Every update method reads the topic from
 * detailFragment instead of keeping a copy, so the listener and callback classes in this package
 * change that shared object and then call methods here to redraw. Official topics whose content is
 * a URL are shown in a WebView. registerListeners and unregisterListeners tie the event handlers
 * to EventCenter, with this object as the source.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.RegexUtil;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.browser.TTWebJSBridge;
import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.detail.ICircleInputEvent;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.model.gamecircle.CircleUserInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

import java.util.List;

public class GameCircleTopicView {
    private static final String TAG = GameCircleTopicView.class.getSimpleName();

    protected Activity activity;
    protected View rootView;
    /**
     * Source of the topic for every redraw. It is package-visible so that the listener classes
     * read and change the same object.
     */
    FgmGameCircleItemDetail detailFragment;

    private ImageView avatarImage;
    private TextView authorNameText;
    private ImageView genderView;
    private ImageView managerView;
    private ImageView viceManagerView;
    private TextView timeText;
    private LevelView levelView;
    private ImageView growthView;
    private View officialBadgeView;

    public VolatileGapGrid imageGrid;
    public ImageView coverImage;
    View titleContainer;
    TextView titleText;
    TextView contentText;

    public WebView webView;
    /**
     * SendTopicProgressListener writes progress text into this dialog, but only while it is
     * non-null.
     */
    ProgressDialog uploadDialog;

    public View commentSection;
    protected TextView likeUsersText;
    private TextView commentCountText;
    private ProgressBar commentLoadingView;
    private TextView commentEmptyView;

    /**
     * Created once in findViews and reused. updateImages gives it new URL lists for each
     * multi-image topic.
     */
    public ImageGridAdapter imageAdapter;

    private View authorView;
    ProgressBar webProgressBar;
    View webLoadingView;
    View webContainer;
    private View webRefreshButton;
    /**
     * Both web clients are created lazily the first time an official URL topic is shown, then kept
     * for the life of this view.
     */
    WebChromeClient chromeClient;
    WebViewClient webViewClient;

    /**
     * Created with the view but inactive until registerListeners adds it to EventCenter.
     */
    private IGameCircleEvent.IGameCircleSendTopicProgress sendProgressListener = new SendTopicProgressListener(this);

    ICircleInputEvent circleInputListener = new CircleInputListener(this);

    /**
     * Makes the WebView setup in loadOfficialWebContent run once per instance. Settings, clients,
     * the bridge and the retry listener are therefore attached only once, even when the topic is
     * bound again.
     */
    boolean firstSetting = true;

    private void loadOfficialWebContent() {
        // Hides a previous load-error view before choosing between text and web page, so a past
        // failure does not stay on screen.
        UiHelper.setGone(webLoadingView);
        CircleTopicInfo circleTopicInfo = detailFragment.getTopicInfo();
        // Only an official topic whose content passes RegexUtil.isURL gets the WebView. Every
        // other topic hides the web views and shows contentText, although updateContent may hide
        // it again later in bindTopic.
        if (!circleTopicInfo.isOfficialTopic() || !RegexUtil.isURL(circleTopicInfo.content)) {
            UiHelper.setGone(webProgressBar);
            UiHelper.setGone(webContainer);
            UiHelper.setGone(webView);
            UiHelper.setVisible(contentText);

        } else if (circleTopicInfo.isOfficialTopic() && RegexUtil.isURL(circleTopicInfo.content)) {

            UiHelper.setVisible(webProgressBar);
            Log.d(TAG, "updateTopicType progress" + webProgressBar.getProgress());
            // Progress above 0 means this instance has already received load progress from
            // TopicWebChromeClient, so a rebind does not reload the page. destroyWebView resets
            // the progress to 0.
            if (webProgressBar.getProgress() <= 0) {
                UiHelper.setGone(contentText);
                UiHelper.setVisible(webContainer);
                UiHelper.setVisible(webView);
                if (chromeClient == null) {
                    chromeClient = new TopicWebChromeClient(this);
                }
                if (webViewClient == null) {
                    webViewClient = new TopicWebViewClient(this);
                }
                if (firstSetting) {
                    Log.d(TAG, "updateTopicType isFristSetting init");
                    firstSetting = false;

                    webView.setWebViewClient(webViewClient);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setUseWideViewPort(true);

                    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置cache处理策略
                    webSettings.setAppCachePath(AppConfig.getFileConfig().getAppWebCacheDirPath());//设置缓存路径
                    // 8 MiB, that is 1024 * 1024 * 8 = 8,388,608 bytes.
                    webSettings.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存容量

                    webSettings.setDomStorageEnabled(true);//启用DomStorage支持
                    webSettings.setAppCacheEnabled(true);//启用AppCache支持

                    // setMixedContentMode exists only from API 21 (Lollipop), so older devices
                    // skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }
                    // The bridge is attached under the name Android for the first page. On later
                    // navigations and page finishes, TopicWebViewClient adds or removes it
                    // depending on each URL's host.
                    webView.addJavascriptInterface(new TTWebJSBridge(activity), "Android");
                    webView.setWebChromeClient(chromeClient);

                   webRefreshButton.setOnClickListener(new RetryClickListener2(this));
                }
                Log.d("test", "url -> " + toHttpsUrl(detailFragment.getTopicInfo().content));
                // The same rewritten URL is loaded by RetryClickListener2, so a retry requests
                // exactly this address.
                webView.loadUrl(toHttpsUrl(detailFragment.getTopicInfo().content));
            }
        }
    }

    String toHttpsUrl(String url) {
        if (url.contains("https") || !url.contains("mp.weixin.qq.com")) {
            return url;
        }
        return url.replaceFirst("http", "https");
    }
    /**
     * TopicHeaderClickListener dispatches on the clicked view's id, so this listener only reacts
     * when it is set on the author row, as updateAuthor does.
     */
    private View.OnClickListener authorClickListener = new TopicHeaderClickListener(this);

    /**
     * Must run before bindTopic, because every update method dereferences these fields. The
     * constructor keeps that order.
     */
    private void findViews() {
        authorView = rootView.findViewById(R.id.dv_);
        avatarImage = (ImageView) rootView.findViewById(R.id.f7d);
        authorNameText = (TextView) rootView.findViewById(R.id.j0);
        timeText = (TextView) rootView.findViewById(R.id.auh);
        genderView = (ImageView) rootView.findViewById(R.id.aue);
        levelView = (LevelView) rootView.findViewById(R.id.dva);
        growthView = (ImageView) rootView.findViewById(R.id.atn);
        officialBadgeView = rootView.findViewById(R.id.atj);
        managerView = (ImageView) rootView.findViewById(R.id.aug);
        viceManagerView = (ImageView) rootView.findViewById(R.id.auf);

        titleContainer = rootView.findViewById(R.id.auo);
        titleText = (TextView) rootView.findViewById(R.id.aup);
        webContainer = rootView.findViewById(R.id.auk);
        webView = (WebView) rootView.findViewById(R.id.aul);
        webProgressBar = (ProgressBar) rootView.findViewById(R.id.cf);
        webLoadingView = rootView.findViewById(R.id.cg);
        contentText = (TextView) rootView.findViewById(R.id.auq);
        webRefreshButton = rootView.findViewById(R.id.ch);
        commentSection = rootView.findViewById(R.id.aus);
        coverImage = (ImageView) rootView.findViewById(R.id.atc);
        imageGrid = (VolatileGapGrid) rootView.findViewById(R.id.atd);
        likeUsersText = (TextView) rootView.findViewById(R.id.aur);

        imageAdapter = new ImageGridAdapter(activity);

        commentEmptyView = (TextView) rootView.findViewById(R.id.auv);
        commentLoadingView = (ProgressBar) rootView.findViewById(R.id.auu);
        commentCountText = (TextView) rootView.findViewById(R.id.aut);
    }

    /**
     * Joins the names with the ideographic comma '、' between entries but not after the last one,
     * so [A, B, C] gives A、B、C. When likeCount is larger than the list, an extra resource string
     * is appended. The names and the total like count are then formatted into a string resource
     * and rendered as HTML. An empty list leaves the text as it was.
     */
    void showLikeUsers(List<String> likeUsers) {
        if (!ListUtils.isEmpty(likeUsers)) {
            String users = "";
            for (int i = 0; i < likeUsers.size(); i++) {
                users += likeUsers.get(i);
                // With a single name, size - 1 is 0 and no separator is added. For larger lists
                // the condition reduces to i < size - 1.
                if (likeUsers.size() - 1 != 0 && i >= 0 && i < likeUsers.size() - 1) {
                    users += "、";
                }
            }
            if (detailFragment.getTopicInfo().likeCount > likeUsers.size()) {
                users += ResourceHelper.getString(R.string.kx);
            }
            String text = activity.getString(R.string.k6, users, detailFragment.getTopicInfo().likeCount);
            likeUsersText.setText(Html.fromHtml(text));
        }
    }

    /**
     * Shows the cached names at once, then requests a fresh list, which LikeUsersCallback draws
     * when it arrives. A missing topic or zero likes skips the request and shows the zero-count
     * text.
     */
    private void loadLikeUsers() {
        if (detailFragment.getTopicInfo() != null && detailFragment.getTopicInfo().likeCount != 0) {
            CircleService circleService = ManagerProxy.getManager(CircleService.class);
            refreshLikeUsers();
            circleService.requestTopicLikeUserList(detailFragment.getTopicInfo().circleId, detailFragment.getTopicInfo().topicId, new LikeUsersCallback(this, activity));
        } else {
            likeUsersText.setText(activity.getString(R.string.k7, 0));
        }
    }

    /**
     * Reads only the service's cached list and makes no request. CircleInputListener also calls it
     * after a like result.
     */
    final void refreshLikeUsers() {
        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        List<String> likeUsers = circleService.getTopicLikeUserList(detailFragment.getTopicInfo().circleId, detailFragment.getTopicInfo().topicId);
        showLikeUsers(likeUsers);
    }

    private void updateContent() {
        CircleTopicInfo circleTopicInfo = detailFragment.getTopicInfo();

        // Body text is shown only for a non-official topic that has both a title and content.
        // Without a title, updateTitle already shows the content as the title. bindTopic runs this
        // after loadOfficialWebContent, so the visibility chosen here wins.
        if (circleTopicInfo == null || TextUtils.isEmpty(circleTopicInfo.content) ||
                TextUtils.isEmpty(circleTopicInfo.title) || circleTopicInfo.isOfficialTopic()) {
            UiHelper.setGone(contentText);
        } else {
            UiHelper.setVisible(contentText);
            contentText.setText(ExpressionUtil.getExpressionFaceLargeTextSize(activity, detailFragment.getTopicInfo().content, R.dimen.xm));
        }
    }

    /**
     * Setting bounds to the intrinsic size gives the span a size to draw with. The padding goes to
     * PaddedImageSpan.
     */
    private ImageSpan createImageSpan(int drawableId, int padding) {
        Drawable d = activity.getResources().getDrawable(drawableId);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return new PaddedImageSpan(d, ImageSpan.ALIGN_BASELINE, padding);
    }

    /**
     * Adds one leading space per badge and puts each badge's ImageSpan over its own placeholder.
     * Top plus highlight gives "  ", with the top icon on index 0 and the highlight icon on index
     * 1. A single badge of either kind uses index 0. Emoticon expansion runs on the prefixed text,
     * and the spans are set on its result.
     */
    private SpannableString buildTitleText(CircleTopicInfo topic, String title) {
        ImageSpan topIcon = null;
        ImageSpan highlightIcon = null;
        int padding;
        String prefixChar = "";
        int spanStart = 0;

        if (isTopTopic() && isHighLightTopic()) {
            prefixChar = "  ";
            padding = activity.getResources().getDimensionPixelOffset(R.dimen.cu);
            topIcon = createImageSpan(R.drawable.a4a, padding);
            highlightIcon = createImageSpan(R.drawable.a49, padding);
        } else if (isTopTopic()) {
            padding = activity.getResources().getDimensionPixelOffset(R.dimen.ct);
            prefixChar = " ";
            topIcon = createImageSpan(R.drawable.a4b, padding);
        } else if (isHighLightTopic()) {
            padding = activity.getResources().getDimensionPixelOffset(R.dimen.ct);
            prefixChar = " ";
            topIcon = null;
            highlightIcon = createImageSpan(R.drawable.a48, padding);
        }

        String text = prefixChar + title;
        SpannableString spannable = ExpressionUtil.getExpressionFaceLargeTextSize(activity, text, R.dimen.xm);
        if (topIcon != null) {
            spannable.setSpan(topIcon, spanStart, spanStart + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStart++;
        }

        if (highlightIcon != null) {
            spannable.setSpan(highlightIcon, spanStart, spanStart + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    public void updateTitle() {
        CircleTopicInfo topic = detailFragment.getTopicInfo();
        if (topic != null) {
            // A highlighted topic with neither title nor content gets an ideographic space
            // (U+3000) as its title. This lets the next check pass, so the title row is still
            // shown with its badge.
            if (TextUtils.isEmpty(topic.title) && TextUtils.isEmpty(topic.content) && isHighLightTopic()) {
                topic.title = "\u3000";
            }
            if (!TextUtils.isEmpty(topic.title) || !TextUtils.isEmpty(topic.content)) {
                // Official topics leave the title views as they are. A null topic is the only case
                // that hides them.
                if (topic.isOfficialTopic()) {
                    //Do nothing.
                } else {
                    UiHelper.setVisible(titleContainer);
                    UiHelper.setVisible(titleText);
                    // When the title is empty, the content stands in for it, with badges and
                    // emoticons applied the same way.
                    String title = TextUtils.isEmpty(topic.title) ? topic.content : topic.title;
                    SpannableString spannableString = buildTitleText(topic, title);
                    titleText.setText(spannableString);
                }
            }
        } else {
            UiHelper.setGone(titleContainer);
            UiHelper.setGone(titleText);
        }
    }

    /**
     * Null-safe check used by updateAuthor and by TopicHeaderClickListener to choose the header
     * content and the click target.
     */
    final boolean isOfficialTopic() {
        final CircleTopicInfo topic = detailFragment.getTopicInfo();
        return topic != null && topic.isOfficialTopic();
    }

    private boolean isTopTopic() {
        final CircleTopicInfo topic = detailFragment.getTopicInfo();
        if (topic != null) {
            return topic.isTopTopic();
        }
        return false;
    }

    private boolean isHighLightTopic() {
        final CircleTopicInfo topic = detailFragment.getTopicInfo();
        if (topic != null) {
            return topic.isHighLightTopic();
        }
        return false;
    }

    /**
     * Returns null when there is no topic. Otherwise it returns whatever the service holds for the
     * circle, which callers also null-check.
     */
    final CircleInfo getCircleInfo() {
        final CircleTopicInfo topic = detailFragment.getTopicInfo();
        if (topic != null) {
            return ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(topic.circleId);
        }
        return null;
    }

    /**
     * Official topics show the circle's official account avatar and name, when that circle info
     * and account are present, together with the official badge, and hide the member icons. Other
     * topics show the creator's avatar and name.
     */
    private void updateAuthor() {
        UiHelper.setVisible(authorView);
        authorView.setOnClickListener(authorClickListener);

        if (isOfficialTopic()) {
            final CircleInfo circleInfo = getCircleInfo();
            if (circleInfo != null) {
                if (null != circleInfo.officialAccount) {
                    ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, circleInfo.officialAccount.account, avatarImage);
                    authorNameText.setText(circleInfo.officialAccount.name);
                }
            }
            UiHelper.setVisible(officialBadgeView);
            UiHelper.setGone(genderView);
            UiHelper.setGone(levelView);
            UiHelper.setGone(growthView);
            UiHelper.setGone(managerView);
            UiHelper.setGone(viceManagerView);
        } else {
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, detailFragment.getTopicInfo().creator.account, avatarImage);
            authorNameText.setText(detailFragment.getTopicInfo().creator.name);
            UiHelper.setGone(officialBadgeView);
            UiHelper.setVisible(genderView);
            UiHelper.setVisible(levelView);
            UiHelper.setVisible(growthView);
        }

        String text = MemberCountFormatter.formatTime((long) detailFragment.getTopicInfo().createTime);
        timeText.setText(text);

        CircleUserInfo circleUser = detailFragment.getTopicInfo().creator;
        if (circleUser != null) {
            // A sex value of 0 selects one drawable, and every other value selects the other.
            if (circleUser.sex == 0) {
                genderView.setImageResource(R.drawable.zi);
            } else {
                genderView.setImageResource(R.drawable.zh);
            }

            // The manager check comes first, so a user who passes both checks shows only the
            // manager icon.
            if (ManagerProxy.getManager(CircleService.class).isCircleManager(circleUser.account, detailFragment.getTopicInfo().circleId)) {
                UiHelper.setVisible(managerView);
                UiHelper.setGone(viceManagerView);
            } else if (ManagerProxy.getManager(CircleService.class).isCircleViceManager(circleUser.account, detailFragment.getTopicInfo().circleId)) {
                UiHelper.setGone(managerView);
                UiHelper.setVisible(viceManagerView);
            } else {
                UiHelper.setGone(managerView);
                UiHelper.setGone(viceManagerView);
            }

            // Without growInfo, the level and medal views keep whatever they showed before.
            if (circleUser.growInfo != null) {
                LevelViewHelper.bindLevel(detailFragment.getTopicInfo().creator.growInfo, levelView);
                LevelViewHelper.showMedalIcon(activity, circleUser.growInfo, growthView);
            }
        }
    }

    /**
     * When withImage is true (full image), the cover fills the screen width minus 24dp and keeps
     * its aspect ratio. For example, if 24dp is 72px on a 1080px screen, w = 1008, and an 800x400
     * bitmap (ratio 2) gets height 504. When withImage is false, the longer side is set to 180dp.
     * If 180dp is 540px, a 300x600 bitmap (ratio 0.5) becomes 270x540 and a square one becomes
     * 540x540.
     */
    void updateCoverSize(boolean withImage) {
        if (activity != null) {
            if (withImage) {
                WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);

                // The cast requires the loader to have put a BitmapDrawable into coverImage.
                BitmapDrawable drawable = (BitmapDrawable) coverImage.getDrawable();
                float height = drawable.getBitmap().getHeight();
                float width = drawable.getBitmap().getWidth();

                if (height > 0) {
                    float ratio = width / height;
                    if (ratio > 0) {
                        ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
                        int w = size.x - UiHelper.dipToPxInt(activity, 24);
                        lp.height = (int) (w / ratio);
                        lp.width = w;
                        coverImage.setLayoutParams(lp);
                    }
                } else {
                    // A zero-height bitmap leaves the layout params unchanged and only requests a
                    // new layout pass.
                    coverImage.requestLayout();
                }
            } else {
                BitmapDrawable drawable = (BitmapDrawable) coverImage.getDrawable();
                float height = drawable.getBitmap().getHeight();
                float width = drawable.getBitmap().getWidth();

                if (height > 0) {
                    float ratio = width / height;
                    ViewGroup.LayoutParams lp = coverImage.getLayoutParams();

                    float w, h;
                    if (height > width) {
                        h = UiHelper.dipToPxInt(activity, 180);
                        w = h * ratio;
                    } else if (height < width) {
                        w = UiHelper.dipToPxInt(activity, 180);
                        h = w / ratio;
                    } else {
                        w = UiHelper.dipToPxInt(activity, 180);
                        h = UiHelper.dipToPxInt(activity, 180);
                    }
                    lp.width = (int) w;
                    lp.height = (int) h;
                    coverImage.setLayoutParams(lp);
                }
            }
        }
    }

    private void updateImages() {
        CircleTopicInfo topicInfo = detailFragment.getTopicInfo();
        if (topicInfo != null) {
            // Official topics never show images here, even when imageList is filled.
            if (!ListUtils.isEmpty(topicInfo.imageList) && !topicInfo.isOfficialTopic()) {
                if (detailFragment.getTopicInfo().imageList.size() == 1) {
                    imageGrid.setVisibility(View.GONE);
                    coverImage.setVisibility(View.VISIBLE);
                    // Removes the adapter from the hidden grid so it no longer binds rows for this
                    // topic.
                    imageGrid.setAdapter(null);
                    coverImage.setOnClickListener(new CoverClickListener(this));

                    String thumbUrl = detailFragment.getTopicInfo().getThubImageUrlList().get(0);
                    String imageUrl = detailFragment.getTopicInfo().getImageUrlList().get(0);

                    // An empty full-size URL makes WifiReloadCallback keep the thumbnail instead
                    // of reloading the cover.
                    boolean blank = TextUtils.isEmpty(imageUrl);
                    ManagerProxy.getManager(ImageLoader2.class).loadImage(activity, thumbUrl, coverImage,
                            R.drawable.zz, new WifiReloadCallback(this, blank, imageUrl));
                } else {
                    // Thumbnails are shown in the grid, and the full-size URLs go along as extra
                    // URLs on the same adapter.
                    imageAdapter.setImageUrls(detailFragment.getTopicInfo().getThubImageUrlList());
                    imageAdapter.setExtraUrls(detailFragment.getTopicInfo().getImageUrlList());

                    imageGrid.setAdapter(imageAdapter);
                    imageAdapter.notifyDataSetChanged();

                    coverImage.setVisibility(View.GONE);
                    imageGrid.setVisibility(View.VISIBLE);
                }
            } else {
                coverImage.setVisibility(View.GONE);
                imageGrid.setVisibility(View.GONE);
            }
        }
    }

    final void reloadCover(String url) {
        // Resets the size to wrap_content so the full image is not squeezed into the thumbnail's
        // 180dp box before CoverImageLoadCallback sizes it again.
        ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        coverImage.setLayoutParams(lp);
        ManagerProxy.getManager(ImageLoader2.class).loadImage(activity, url, coverImage,
                R.drawable.zz, new CoverImageLoadCallback(this));
    }

    final boolean isWifiConnected() {
        return ManagerProxy.getManager(INetworkManager.class).getNetworkState() == NetworkType.WIFI;
    }

    private void refreshImages() {
        updateImages();
    }

    public int getLayoutId() {
        return R.layout.aih;
    }

    /**
     * The argument is only null-checked and used for the adapter's comment count. Every update
     * reads detailFragment.getTopicInfo() itself, so the two must be the same object. The order
     * matters: updateContent must follow loadOfficialWebContent because both set the visibility of
     * contentText.
     */
    public void bindTopic(CircleTopicInfo topic) {
        if (topic != null) {
            updateAuthor();
            loadOfficialWebContent();
            updateCommentCount();
            updateTitle();
            updateContent();
            refreshImages();
            loadLikeUsers();
            detailFragment.getCommentAdapter().setCommentCount(topic.commentCount);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void registerListeners() {
        // Both handlers are registered with this object as the source, so the single removeSource
        // call in unregisterListeners removes them together.
        EventCenter.addHandlerWithSource(this, circleInputListener);
        EventCenter.addHandlerWithSource(this, sendProgressListener);
    }

    public void unregisterListeners() {
        EventCenter.removeSource(this);
    }

    /**
     * A count of 0 shows the empty view; any other count shows the loading spinner. The comment
     * section is made visible in both branches, which undoes hideCommentLink.
     */
    public void updateCommentCount() {
        int commentCount = 0;
        if (detailFragment.getTopicInfo() != null) {
            commentCount = detailFragment.getTopicInfo().commentCount;
        }
        commentCountText.setText(ResourceHelper.getString(R.string.axe, commentCount));

        if (commentCount == 0) {
            UiHelper.setVisible(commentEmptyView);
            UiHelper.setGone(commentLoadingView);
            UiHelper.setVisible(commentSection);
        } else {
            UiHelper.setVisible(commentSection);
            UiHelper.setGone(commentEmptyView);
            UiHelper.setVisible(commentLoadingView);
        }
    }

    public void hideCommentLink() {
        if (commentSection != null) {
            UiHelper.setGone(commentSection);
        }
    }

    public void destroyWebView() {
        Log.d(TAG, "infodetailinfo -> destory");
        if (webView != null) {
            // Resetting the progress to 0 brings back the state that loadOfficialWebContent checks
            // before loading. Once webView is null, pauseWebView and resumeWebView do nothing.
            webProgressBar.setProgress(0);
            webView.destroy();
            webView = null;
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            Log.d(TAG, "infodetailinfo -> onResume" + webView.getVisibility());
            webView.onResume();
        }
    }

    public GameCircleTopicView(Activity activity, FgmGameCircleItemDetail fragment) {
        this.activity = activity;
        // Inflated without a parent, so the caller must attach rootView, obtained through
        // getRootView, to its own hierarchy.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        detailFragment = fragment;

        // Views and the adapter must exist before bindTopic touches them.
        findViews();

        bindTopic(detailFragment.getTopicInfo());
    }
}
