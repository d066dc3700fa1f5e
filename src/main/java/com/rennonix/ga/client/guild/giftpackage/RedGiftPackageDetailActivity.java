/*
 * Shows one red gift package, keyed by the gift_id and red_package_id extras, which default to 0
 * when absent. onCreate first draws from whatever detail the gift service already holds, then
 * requests a fresh one through a RedGiftDetailCallback built on this activity. The detail field is
 * the state that initActions, updateViews and updateGiftDescFirstFetch share. updateViews picks
 * the fragment that fills the container. A non-empty serial code gets DrawRedGiftPackageFragment,
 * anything else gets RedGiftPackageFragment, and both receive this activity's own extras.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.RedGiftPackageDetail;

import unnamed.AccountInfoLoader;
import unnamed.GiftPackageService;
import unnamed.GuildMemberNameCallback;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.RedGiftDetailCallback;
import unnamed.RedGiftShareClickListener;

/**
 * A red gift package sent in my guild: the draw page until I drew it, then the serial I got.
 * Extras: gift_id and red_package_id.
 */
public class RedGiftPackageDetailActivity extends SimpleTitledActivity {
    /**
     * Null until the service has a cached entry or the request answers; initActions and
     * updateGiftDescFirstFetch read it without a check, so they must run only after it is set.
     */
    public RedGiftPackageDetail detail;
    public TextView memberNameView;
    public int giftPackageId;
    public int redGiftPackageId;
    private RoundedImageView avatarView;
    private TextView descText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_gift_package_detail);
        giftPackageId = getIntent().getIntExtra("gift_id", 0);
        redGiftPackageId = getIntent().getIntExtra("red_package_id", 0);
        avatarView = (RoundedImageView) findViewById(R.id.avatar);
        memberNameView = (TextView) findViewById(R.id.title_name);
        descText = (TextView) findViewById(R.id.title_desc);
        GiftPackageService giftService = ManagerProxy.getManager(GiftPackageService.class);
        detail = giftService.getRedGiftPackageDetail(giftPackageId, redGiftPackageId);
        // initActions reads detail.senderAccount, so it runs only on a cache hit; updateViews
        // below runs either way and shows RedGiftPackageFragment when nothing is cached.
        if (detail != null) {
            initActions();
        }
        updateViews();
        // The request is sent even after a cache hit, so the screen can be redrawn once the
        // callback answers.
        giftService.requestRedGiftPackageDetail(giftPackageId, redGiftPackageId, new RedGiftDetailCallback(this, this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.red_gift_package_title));
    }

    public RedGiftPackageDetail getRedGiftPackageDetail() {
        return detail;
    }

    /**
     * Shows the sender and opens the fetch list on a tap on the count.
     */
    public void initActions() {
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this, detail.senderAccount, avatarView);
        AccountInfoLoader.load(detail.senderAccount, this, new GuildMemberNameCallback(this));
        descText.setOnClickListener(new RedGiftShareClickListener(this));
    }

    /**
     * A serial means I drew this package: its page shows; otherwise the draw page does.
     */
    public void updateViews() {
        if (detail != null) {
            // Fills the red_gift_left_count format with the left and total counts, e.g. leftNumber
            // 3 and totalNumber 10 pass 3 and 10.
            descText.setText(getString(R.string.red_gift_left_count, detail.leftNumber, detail.totalNumber));
        }
        // A null serial and an empty serial both count as none.
        if (detail != null && detail.serialCode != null && detail.serialCode.length() > 0) {
            toDrawRedGiftPackageFragment();
        } else {
            showFragment(RedGiftPackageFragment.newInstance(getIntent().getExtras()));
        }
    }

    /**
     * After my first draw: one less left, and the package counts as drawn by me.
     */
    public void updateGiftDescFirstFetch() {
        // Keeps the count from going below zero: at 0 it stays 0, while status still becomes 2 and
        // the text is redrawn.
        if (detail.leftNumber > 0) {
            detail.leftNumber--;
        }
        detail.status = 2;
        descText.setText(getString(R.string.red_gift_left_count, detail.leftNumber, detail.totalNumber));
    }

    public void toDrawRedGiftPackageFragment() {
        showFragment(DrawRedGiftPackageFragment.newInstance(getIntent().getExtras()));
    }

    private void showFragment(Fragment fragment) {
        // replace swaps out whatever fragment is in the container, so calling updateViews again
        // leaves a single fragment; commitAllowingStateLoss lets this commit even after the state
        // was saved, and such a change is not restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }
}
