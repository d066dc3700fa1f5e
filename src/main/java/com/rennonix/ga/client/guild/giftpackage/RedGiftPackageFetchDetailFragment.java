/*
 * Shows one red gift package and the accounts that have fetched from it. onCreate reads the gift
 * and red package ids from the arguments and takes the cached package detail from the gift
 * service. onCreateView inflates the layout once, fills the list from any cached fetch detail and
 * writes the header, count and empty state. Each onResume asks the service for fresh fetch detail
 * through a callback that holds this fragment. The static accessors let that callback and the
 * other helper classes read or replace the fetch detail, reach the adapter and title view, and
 * redraw the count.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.giftpkg.RedGiftPackageDetail;
import com.rennonix.ga.model.giftpkg.RedGiftPackageFetchDetail;

import unnamed.AccountInfoLoader;
import unnamed.FetchAccountClickListener;
import unnamed.FetchTitleCallback;
import unnamed.FetchedUserAdapter;
import unnamed.GiftPackageService;
import unnamed.GuildGameService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.RedGiftFetchDetailCallback;
import unnamed.TimeUtils;

public class RedGiftPackageFetchDetailFragment extends BaseFragment {
    private View rootView;
    private TextView titleView;
    private TextView introView;
    private TextView nameView;
    private RoundedImageView avatarView;
    private TextView timeView;
    private View emptyLayout;
    private ImageView emptyIcon;
    private TextView countText;
    private TextView totalView;

    private GiftPackageService giftService;
    private ListView listView;
    private FetchedUserAdapter adapter;

    /**
     * Null when the service has no cached entry for these ids; bindData then leaves the header,
     * count and empty state untouched.
     */
    private RedGiftPackageDetail detail;
    private RedGiftPackageFetchDetail fetchDetail;

    /**
     * getInt returns 0 for a missing key, so absent ids silently become 0.
     */
    private int giftId;
    private int redPackageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftService = ManagerProxy.getManager(GiftPackageService.class);
        loadArguments();

    }

    private void loadArguments() {
        // Arguments are expected from newInstance; args is dereferenced with no null check.
        Bundle args = getArguments();
        giftId = args.getInt("gift_id");
        redPackageId = args.getInt("red_package_id");
        detail = giftService.getRedGiftPackageDetail(giftId, redPackageId);
    }

    public static RedGiftPackageFetchDetailFragment newInstance(Bundle data) {
        RedGiftPackageFetchDetailFragment fragment = new RedGiftPackageFetchDetailFragment();

        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so views are looked up and data bound only on
        // the first call; later calls return the same tree.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frag_red_gift_fetch_detail, null);
            bindViews();
            bindData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed when the user comes back to this screen,
        // not only on first display.
        giftService.requestRedGiftPackageFetchDetail(giftId, redPackageId, new RedGiftFetchDetailCallback(this, this));
    }

    private void bindViews() {
        titleView = (TextView) rootView.findViewById(R.id.title_text);

        introView = (TextView) rootView.findViewById(R.id.title_text2);
        nameView = (TextView) rootView.findViewById(R.id.title_text1);
        avatarView = (RoundedImageView) rootView.findViewById(R.id.avatar);
        timeView = (TextView) rootView.findViewById(R.id.title_text3);

        countText = (TextView) rootView.findViewById(R.id.count_text);

        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);
        totalView = (TextView) rootView.findViewById(R.id.total_count);

        listView = (ListView) rootView.findViewById(R.id.list);
        adapter = new FetchedUserAdapter(this, getActivity());
        // Cached fetch detail lets the list show immediately, before the request from onResume
        // answers; when it is null the adapter starts empty.
        fetchDetail = giftService.getRedGiftPackageFetchDetail(giftId, redPackageId);
        if (fetchDetail != null) {
            adapter.setUsers(fetchDetail.fetchAccountList);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FetchAccountClickListener(this));
    }

    private void bindData() {
        if (detail != null) {
            // The title text is not set here; the sender's account info is loaded and handed to
            // FetchTitleCallback.
            AccountInfoLoader.load(detail.senderAccount, this, new FetchTitleCallback(this));

            introView.setText(detail.giftPackageIntro);
            nameView.setText(detail.giftPackageName);
            timeView.setText(getString(R.string.exchange_period, TimeUtils.formatTimestamp(detail.exchangeBegin),
                    TimeUtils.formatTimestamp(detail.exchangeEnd)));
            Game game = ManagerProxy.getManager(GuildGameService.class)
                    .getGameInfo(detail.gameId);
            // The icon is loaded only when the game service knows the game; otherwise the avatar
            // keeps its layout default.
            if (game != null) {
                ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(getActivity(),
                        game.gameIcon, avatarView);
            }

            // Both run only with a non-null detail; updateEmptyState reads detail without checking
            // it.
            updateCount();
            updateEmptyState();
        }
    }

    /**
     * Lets outside classes redraw the count after they change the adapter's users.
     */
    public static void refreshCount(RedGiftPackageFetchDetailFragment fragment) {
        fragment.updateCount();
    }

    private void updateCount() {
        String content = getString(R.string.red_package_fetch_const, adapter.getCount());
        // The span starts where the count's text first appears in the formatted string and covers
        // all of its digits. The format must contain the count, or index is -1.
        String countValue = String.valueOf(adapter.getCount());
        int index = content.indexOf(countValue);
        SpannableString spannable = new SpannableString(content);

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), index, index + countValue.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countText.setText(spannable);

        // Shows fetched over total, e.g. 3 fetched of 10 gives "3/10"; skipped when detail is
        // null.
        if (detail != null) {
            totalView.setText(adapter.getCount() + "/" + detail.totalNumber);
        }
    }

    private void updateEmptyState() {
        // Status 7 is checked first, so it wins over the leftNumber test; leftNumber 0 shows the
        // second image only when status is not 2.
        if (detail.status == 7) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(R.drawable.img_overtime);
            timeView.setTextColor(getResources().getColor(R.color.txt_orange));
        } else if (detail.leftNumber == 0 && detail.status != 2) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyIcon.setImageResource(R.drawable.img_giftrightoutempty);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public static TextView getTitleView(RedGiftPackageFetchDetailFragment fragment) {
        return fragment.titleView;
    }

    public static RedGiftPackageFetchDetail getFetchDetail(RedGiftPackageFetchDetailFragment fragment) {
        return fragment.fetchDetail;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static RedGiftPackageFetchDetail setFetchDetail(RedGiftPackageFetchDetailFragment fragment,
            RedGiftPackageFetchDetail detail) {
        fragment.fetchDetail = detail;
        return detail;
    }

    public static FetchedUserAdapter getAdapter(RedGiftPackageFetchDetailFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
