/*
 * Lets the user look up a contact by keyword and invite friends through QQ, QZone, WeChat or
 * WeChat Moments. Views are bound in onCreateView. The account name and invite URL are loaded in
 * onActivityCreated, which downloads a short URL only if ShareUtil returned none. A search swaps
 * the contact layout for the result layout and calls ContactService.searchContact. onSearchResult
 * then opens the single matching user, fills the adapter with several matches, or shows the empty
 * view.
 */
package com.rennonix.ga.client.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.user.detail.UserDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountService;
import unnamed.ContactService;
import unnamed.FileDownloader;
import unnamed.ImageLoader2;
import unnamed.LoadingDialogs;
import unnamed.ManagerProxy;
import unnamed.SearchClickListener;
import unnamed.SearchCallback;
import unnamed.SearchEditorActionListener;
import unnamed.SearchInviteCallback;
import unnamed.SearchItemClickListener;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultCallback;
import unnamed.SearchTextWatcher;
import unnamed.SimpleContactInfo;
import unnamed.ShareParams2;
import unnamed.ShareUtil;
import unnamed.UiHelper;

public class SearchContactFragment extends BaseFragment {
    private int mode = 0;
    private int defaultMode = 1;
    private ViewGroup searchContainer;
    LinearLayout listLayout;
    private ViewGroup searchResultLayout;
    private SearchResultAdapter adapter = new SearchResultAdapter(this, null);
    Button searchButton;
    private View.OnClickListener clickListener = new SearchClickListener(this);
    private TextView inviteText;
    private View rootView;
    private String inviteUrl;
    /**
     * Empty or null means no short link yet, and fetchShortUrl then downloads from inviteUrl.
     */
    private String shortUrl;
    /**
     * Set by shareInvite and cleared only through setSharing; while it is true, further invite
     * shares are ignored.
     */
    private boolean isSharing = false;
    private EditText searchInput;
    private View clearButton;
    private String myAccount;
    private String myName;
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    // Accessors used by the listener and callback classes.
    public static EditText getSearchInput(SearchContactFragment searchContactFragment) {
        return searchContactFragment.searchInput;
    }

    public static View getClearButton(SearchContactFragment searchContactFragment) {
        return searchContactFragment.clearButton;
    }

    public static int getDefaultMode(SearchContactFragment searchContactFragment) {
        return searchContactFragment.defaultMode;
    }

    public static int getMode(SearchContactFragment searchContactFragment) {
        return searchContactFragment.mode;
    }

    /**
     * Returns the value it sets, so a caller can assign and test the flag in one expression.
     */
    public static boolean setSharing(SearchContactFragment searchContactFragment, boolean sharing) {
        searchContactFragment.isSharing = sharing;
        return sharing;
    }

    public static String setShortUrl(SearchContactFragment searchContactFragment, String shortUrl) {
        searchContactFragment.shortUrl = shortUrl;
        return shortUrl;
    }

    public static String getShortUrl(SearchContactFragment searchContactFragment) {
        return searchContactFragment.shortUrl;
    }

    public static String getInviteUrl(SearchContactFragment searchContactFragment) {
        return searchContactFragment.inviteUrl;
    }

    public static void invokeShareToQq(SearchContactFragment searchContactFragment, String url) {
        searchContactFragment.shareToQq(url);
    }

    public static void invokeShareToWechat(SearchContactFragment searchContactFragment, String url) {
        searchContactFragment.shareToWechat(url);
    }

    public static void invokeShowContactList(SearchContactFragment searchContactFragment) {
        searchContactFragment.showContactList();
    }

    public static SearchResultAdapter getAdapter(SearchContactFragment searchContactFragment) {
        return searchContactFragment.adapter;
    }

    public static void invokeShareInvite(SearchContactFragment searchContactFragment, int sharePlatform, String[] args) {
        searchContactFragment.shareInvite(sharePlatform, args);
    }

    public static void invokeShowInviteToast(SearchContactFragment searchContactFragment) {
        searchContactFragment.showInviteToast();
    }

    public static void invokeSearch(SearchContactFragment searchContactFragment) {
        searchContactFragment.searchContact3();
    }

    public static void invokeOnSearchResult(SearchContactFragment searchContactFragment, Object[] data) {
        searchContactFragment.onSearchResult(data);
    }

    public static void invokeSetButtonEnabled(SearchContactFragment searchContactFragment, boolean enabled) {
        searchContactFragment.setButtonEnabled(enabled);
    }

    public static synchronized SearchContactFragment newInstance() {
        return new SearchContactFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.setAdjustResize(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // Inflated with a null parent, so the layout params on the layout's root element are not
        // resolved against the container.
        root = inflater.inflate(R.layout.fragment_search_contact_container, null);
        this.rootView = root;
        // One shared click listener serves back, the invite text, both WeChat targets, QQ, clear
        // and search.
        root.findViewById(R.id.back_iv).setOnClickListener(this.clickListener);
        this.searchContainer = (ViewGroup) root.findViewById(R.id.search_container);
        this.searchResultLayout = (ViewGroup) this.searchContainer.findViewById(R.id.search_layout);
        this.listLayout = (LinearLayout) root.findViewById(R.id.list_layout);
        this.inviteText = (TextView) root.findViewById(R.id.invite_word);
        // the click listener opens the invite screen for this view
        this.inviteText.setOnClickListener(this.clickListener);
        root.findViewById(R.id.wechat_friend).setOnClickListener(this.clickListener);
        root.findViewById(R.id.wechat_circle).setOnClickListener(this.clickListener);
        root.findViewById(R.id.qq).setOnClickListener(this.clickListener);
        this.searchInput = (EditText) root.findViewById(R.id.search_et);
        this.clearButton = root.findViewById(R.id.clear_btn);
        this.clearButton.setOnClickListener(this.clickListener);
        this.searchButton = (Button) root.findViewById(R.id.search_btn);
        this.searchButton.setOnClickListener(this.clickListener);
        this.searchInput.addTextChangedListener(this.textWatcher);
        this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        setupList();
        // Without arguments, or with a from_type other than 0 or 1, the title keeps its layout
        // visibility; with arguments but no from_type, the default of 0 shows it.
        if (getArguments() != null) {
            int fromType = getArguments().getInt("from_type", 0);
            View titleView = root.findViewById(R.id.title_layout);
            if (fromType == 0) {
                titleView.setVisibility(View.VISIBLE);
            } else if (fromType == 1) {
                titleView.setVisibility(View.GONE);
            }
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        this.myName = ManagerProxy.getManager(AccountService.class).getMyInfo().displayName;
        // Set here rather than in onCreateView because it needs the account name, which is loaded
        // only at this point; inviteText is already bound by then.
        this.inviteText.setText(getString(R.string.common_invite_desc_with_name, this.myName));
        this.inviteUrl = ManagerProxy.getManager(AccountService.class).getMyInviteUrl();
        // A download starts only when ShareUtil returns an empty short form.
        this.shortUrl = ShareUtil.getInviteUrl(this.inviteUrl);
        this.fetchShortUrl();
    }

    private void fetchShortUrl() {
        if (TextUtils.isEmpty(shortUrl)) {
            FileDownloader.download(new SearchCallback(this, this), inviteUrl);
        }
    }

    /**
     * The flag is set before the loading dialog and download start, and it is not cleared here, so
     * calls do nothing until setSharing resets it. The same args serve as the download source and
     * are also handed to the callback along with the platform.
     */
    private void shareInvite(int sharePlatform, String... args) {
        if (!isSharing) {
            isSharing = true;
            LoadingDialogs.showLoadingDialog(getActivity());
            FileDownloader.download(new SearchInviteCallback(this, this, sharePlatform, args), args);
        }
    }

    /**
     * Does nothing once the fragment is detached, since getString and getActivity need a host. One
     * parameter set with title, text, both links and the user's small icon path is used for both
     * QQ and QZone, and the two WeChat names are passed as the separate items list.
     */
    private void shareToQq(String url) {
        if (isAdded()) {
            Map<Platform, ShareParams2> params = new HashMap();
            ShareParams2 param = new ShareParams2();
            param.title = getString(R.string.common_invite_desc_with_name_title);
            param.text = getString(R.string.common_invite_desc_with_name_content, new Object[]{myName, url});
            param.titleUrl = url;
            param.url = url;
            param.imagePath = ManagerProxy.getManager(ImageLoader2.class).getSmallIconFilePath(myAccount);
            params.put(ShareSDK.getPlatform(QQ.NAME), param);
            params.put(ShareSDK.getPlatform(QZone.NAME), param);
            String title = getString(R.string.contact_invite_friends);
            List<String> items = new ArrayList();
            items.add(Wechat.NAME);
            items.add(WechatMoments.NAME);
            ShareUtil.showShareToPlatforms(getActivity(), title, params, items);
        }
    }

    /**
     * Same shape as shareToQq, but only the text is set, for WeChat and Moments, and the QQ names
     * form the items list.
     */
    private void shareToWechat(String url) {
        if (isAdded()) {
            Map<Platform, ShareParams2> params = new HashMap();
            ShareParams2 param = new ShareParams2();
            param.text = getString(R.string.common_invite_desc_with_name_content, new Object[]{myName, url});
            params.put(ShareSDK.getPlatform(Wechat.NAME), param);
            params.put(ShareSDK.getPlatform(WechatMoments.NAME), param);
            String title = getString(R.string.contact_invite_wechat_friends);
            List<String> items = new ArrayList();
            items.add(QQ.NAME);
            items.add(QZone.NAME);
            ShareUtil.showShareToPlatforms(getActivity(), title, params, items);
        }
    }

    private void showInviteToast() {
        if (isAdded()) {
            InviteToastFragment.newInstance().show(getActivity().getSupportFragmentManager(), "");
            ((BaseActivity) getActivity()).compatStatusColor(R.color.transparent_color);
        }
    }

    /**
     * Ignored while searchButton is not bound.
     */
    private void setButtonEnabled(boolean enabled) {
        if (this.searchButton != null) {
            this.searchButton.setEnabled(enabled);
        }
    }

    private View emptyView;

    /**
     * setEmptyView lets the ListView switch the empty view's visibility whenever the adapter is
     * empty, so setEmptyVisible uses alpha instead. The view therefore stays invisible until a
     * search actually finds nothing.
     */
    private void setupList() {
        ListView lvSearchList = (ListView) this.searchResultLayout.findViewById(R.id.contact_list);
        lvSearchList.setOnItemClickListener(this.itemClickListener);
        this.emptyView = this.searchResultLayout.findViewById(R.id.search_empty_view);
        this.setEmptyVisible(false);
        lvSearchList.setEmptyView(this.emptyView);
        lvSearchList.setAdapter(this.adapter);
    }

    private void setEmptyVisible(boolean visible) {
        if (visible) {
            this.emptyView.setAlpha(1.0f);
        } else {
            this.emptyView.setAlpha(0.0f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no results held, returning to this screen clears the input and hides the result
        // layout; results that are showing are kept.
        if (this.adapter.getCount() == 0 && this.searchInput != null) {
            this.searchInput.setText("");
            if (this.searchResultLayout != null) {
                this.searchResultLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (this.searchButton != null) {
            this.searchButton.setOnClickListener(null);
        }
        if (this.searchInput != null) {
            this.searchInput.removeTextChangedListener(this.textWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ShareSDK with the host activity, after the base class has been torn down.
        ShareSDK.stopSDK(getActivity());
    }

    private void showContactList() {
        this.listLayout.setVisibility(View.VISIBLE);
        this.searchResultLayout.setVisibility(View.GONE);
    }

    private void showSearchResults() {
        this.listLayout.setVisibility(View.GONE);
        this.searchResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The result layout is shown before the key is checked, so a blank key still switches views
     * and only shows a toast. A non-blank key is trimmed, so "  abc " searches for "abc".
     */
    private void searchContact3() {
        showSearchResults();

        String key = this.searchInput.getText().toString();
        if (!StringUtils.isBlank(key) && getActivity() != null) {
            ManagerProxy.getManager(ContactService.class).searchContact(key.trim(), new SearchResultCallback(this, this));
        } else {
            UiHelper.showToastRes(getActivity(), R.string.new_search_empty_toast);
        }
    }

    /**
     * When present, data[0] must be a List of SimpleContactInfo. The adapter is cleared first in
     * every case. Exactly one match opens UserDetailActivity with that account and hides the
     * result layout, which leaves the adapter empty, so onResume later clears the input. Two or
     * more matches fill the adapter. An empty list or empty data shows the empty view.
     */
    private void onSearchResult(Object[] data) {
        this.searchResultLayout.setVisibility(View.VISIBLE);
        this.adapter.clear();
        if (data.length > 0) {
            List<SimpleContactInfo> users = (List) data[0];
            if (users.size() == 1) {
                SimpleContactInfo user = users.get(0);
                startActivity(new Intent(getActivity(), UserDetailActivity.class).putExtra("account", user.account));
                this.setEmptyVisible(false);
                this.searchResultLayout.setVisibility(View.GONE);
            } else if (users.size() > 1) {
                this.adapter.setItems(users);
                this.setEmptyVisible(false);
            } else {
                this.setEmptyVisible(true);
            }
        } else {
            this.setEmptyVisible(true);
        }
    }
}
