/*
 * Shows a guild's header details, with the web and notice parts of its layout turned off: icon,
 * name, display id, member and gift counts, and manifesto. onCreateView inflates once and hides
 * the join button, hint rows and bottom layout. On every call it then fills the views from
 * GuildService's cached info and requests fresh info with a GuildInfoOtherCallback; onResume
 * requests again. fillViews writes a GuildDetailInfo into the views, and outside code can call it
 * through the static fillViewsOf.
 */
package com.rennonix.ga.client.guild.home.other;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import unnamed.GuildInfoOtherCallback;
import unnamed.GuildInfoOtherClickListener;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class GuildInfoOtherFragment extends BaseFragment {
    private View rootView;
    private long guildId;
    private GuildDetailInfo guildInfo;
    private GuildService guildService;
    private RoundedImageView guildIcon;
    private TextView guildName;
    private TextView guildDisplayId;
    private TextView memberCount;
    private TextView giftCount;
    private TextView hintText;
    private TextView manifestoText;
    private View topSpacer;
    private View manifestoRow;
    private Button actionButton;
    private RelativeLayout bottomLayout;

    private View contentView;
    private View webContainer;
    private WebView webView;

    /**
     * Created when the field is initialized and attached to the icon on the first inflation.
     */
    private View.OnClickListener iconClickListener = new GuildInfoOtherClickListener(this);

    public static RoundedImageView getGuildIcon(GuildInfoOtherFragment fragment) {
        return fragment.guildIcon;
    }

    public static GuildDetailInfo setGuildInfo(GuildInfoOtherFragment fragment, GuildDetailInfo guildInfo) {
        fragment.guildInfo = guildInfo;
        return guildInfo;
    }

    public static GuildDetailInfo getGuildInfo(GuildInfoOtherFragment fragment) {
        return fragment.guildInfo;
    }

    public static void fillViewsOf(GuildInfoOtherFragment fragment, GuildDetailInfo guildInfo) {
        fragment.fillViews(guildInfo);
    }

    public static GuildInfoOtherFragment newInstance(long guildId) {
        GuildInfoOtherFragment fragment = new GuildInfoOtherFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGuildInfo();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every call, outside the rootView check, so guildId is set before the request
        // later in this method.
        guildId = getArguments().getLong("com.rennonix.ga.extra.guildID", 0);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guild_other_info, container, false);
            manifestoRow = rootView.findViewById(R.id.guild_manifesto_row);
            guildIcon = (RoundedImageView) rootView.findViewById(R.id.guild_icon);
            guildName = (TextView) rootView.findViewById(R.id.guild_name);
            guildDisplayId = (TextView) rootView.findViewById(R.id.guild_display_id);
            memberCount = (TextView) rootView.findViewById(R.id.guild_member_count);
            giftCount = (TextView) rootView.findViewById(R.id.guild_gift_count);
            manifestoText = (TextView) rootView.findViewById(R.id.guild_manifesto_text);
            bottomLayout = (RelativeLayout) rootView.findViewById(R.id.guild_info_bottom_layout);
            hintText = (TextView) rootView.findViewById(R.id.guild_check_whether_reopen_hint);
            guildIcon.setOnClickListener(iconClickListener);
            // The hint row, join button, bottom layout and hint text are hidden once, at
            // inflation, and nothing in this class shows them again.
            rootView.findViewById(R.id.guild_info_hint_row).setVisibility(View.GONE);
            actionButton = (Button) rootView.findViewById(R.id.join_guild_btn);
            actionButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);

            webContainer = rootView.findViewById(R.id.web_container);
            webView = (WebView) rootView.findViewById(R.id.guild_info_webview);
            contentView = rootView.findViewById(R.id.guild_info_content);
            topSpacer = rootView.findViewById(R.id.top_spacer);
        }

        // Read again on each call: cached info, if there is any, is shown right away, and
        // refreshGuildInfo then asks the service for an update.
        guildService = ManagerProxy.getManager(GuildService.class);
        guildInfo = guildService.getGuildInfo(guildId);
        if (guildInfo != null) {
            fillViews(guildInfo);
        }
        // With onResume also calling this, the first display sends two requests: one from here and
        // one from onResume.
        refreshGuildInfo();

        // On every call this shows the content view and hides the web container, the web view and
        // both dividers, whatever state they were in before.
        contentView.setVisibility(View.VISIBLE);
        webContainer.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        // The value 60 is passed to setTopMargin, which runs it through UiHelper.dipToPxInt before
        // applying it.
        setTopMargin(60);
        rootView.findViewById(R.id.guild_info_notice_divider).setVisibility(View.GONE);
        rootView.findViewById(R.id.guild_info_webview_divider).setVisibility(View.GONE);

        return rootView;
    }

    private void setTopMargin(int margin) {
        // The cast requires topSpacer's parent to be a RelativeLayout; any other parent makes it
        // throw ClassCastException. Only the top margin is set; the left, right and bottom margins
        // are reset to 0.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topSpacer.getLayoutParams();
        lp.setMargins(0, UiHelper.dipToPxInt(getActivity(), margin), 0, 0);
        // Setting the params again is what makes the view apply the changed margin.
        topSpacer.setLayoutParams(lp);
    }

    private void refreshGuildInfo() {
        requestGuildInfo();
    }

    @Override
    protected void addEvents() {
        super.addEvents();
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @SuppressLint("StringFormatMatches")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void fillViews(GuildDetailInfo guildInfo) {
        // A null argument, for example one passed through fillViewsOf, only logs a warning and
        // leaves the views unchanged.
        if (guildInfo == null) {
            Log.w(tag, "guild info is null, skip fill view.");
            return;
        }
        manifestoRow.setVisibility(View.VISIBLE);
        manifestoText.setVisibility(View.VISIBLE);

        // An empty manifesto is replaced by the guild_no_manifesto string, so the manifesto
        // template is always filled with some text.
        if(StringUtils.isEmpty(guildInfo.manifesto)) {
            manifestoText.setText(getString(R.string.guild_manifesto_text, getString(R.string.guild_no_manifesto)));
        } else {
            manifestoText.setText(getString(R.string.guild_manifesto_text, guildInfo.manifesto));
        }

        guildName.setText(guildInfo.guildName);
        // String.valueOf turns each value into text before it is displayed.
        guildDisplayId.setText(String.valueOf(guildInfo.guildDisplayId));
        memberCount.setText(String.valueOf(guildInfo.memberCount));
        giftCount.setText(String.valueOf(guildInfo.giftCount));
        // Loads the icon for the guild's account into guildIcon, using the activity as context.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getActivity(), guildInfo.getAccount(), guildIcon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void requestGuildInfo() {
        // Each call builds a new callback bound to this fragment.
        guildService.requestGuildInfo(guildId, new GuildInfoOtherCallback(this, this));
    }
}
