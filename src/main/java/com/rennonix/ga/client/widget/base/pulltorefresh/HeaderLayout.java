/*
 * Implements a pull-to-refresh header whose content depends on a PullMode. NORMAL and PREPARED
 * show a two-unit countdown with a rule link, REPEATED shows a count and the lottery time, and END
 * shows the rule link with extra bottom spacing. setMode must be called first, because
 * setCountDownTime, setOffset, onScrollChanged and onPullStart do nothing for modes they do not
 * handle. During a REPEATED pull, setOffset and onScrollChanged push the content group up with a
 * bottom margin once the pull passes the group height, and the lottery time is swapped for the
 * hint; onRefreshEnd restores both.
 */
package com.rennonix.ga.client.widget.base.pulltorefresh;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.HeaderClickListener2;
import unnamed.MemberCountFormatter;
import unnamed.PullMode;
import unnamed.RefreshHeader;
import unnamed.UiHelper;

public class HeaderLayout extends FrameLayout implements RefreshHeader {

    private static final String TAG = HeaderLayout.class.getSimpleName();

    private TextView countText;

    private TextView contentText;

    private TextView normalText;

    private TextView countdownValue1;
    private TextView countdownUnit1;
    private TextView countdownValue2;
    private TextView countdownUnit2;

    private TextView lotteryTimeText1;
    private TextView lotteryTimeText2;

    /**
     * Null until setMode runs, and until then every mode check fails.
     */
    private PullMode mode;

    private TextView ruleLink;
    private View normalGroup;
    private View lotteryHintGroup;
    private View repeatedGroup;
    private View contentGroup;

    public HeaderLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the layout into this frame itself, then caches the child views used later. The rule
     * link gets its underlined text and click listener here, before any mode is set.
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.fragment_pull_header, this);

        contentGroup = findViewById(R.id.header_content);
        countText = (TextView) findViewById(R.id.pull_down_count);
        contentText = (TextView) findViewById(R.id.pull_down_content);

        ruleLink = (TextView) findViewById(R.id.rule_link);

        normalGroup = findViewById(R.id.countdown_group);
        normalText = (TextView) findViewById(R.id.hint_text);

        countdownValue1 = (TextView) findViewById(R.id.countdown_value_1);
        countdownUnit1 = (TextView) findViewById(R.id.countdown_unit_1);
        countdownValue2 = (TextView) findViewById(R.id.countdown_value_2);
        countdownUnit2 = (TextView) findViewById(R.id.countdown_unit_2);

        repeatedGroup = findViewById(R.id.lottery_time_group);
        lotteryTimeText1 = (TextView) findViewById(R.id.lottery_time_text_1);

        lotteryHintGroup = findViewById(R.id.lottery_hint_group);
        lotteryTimeText2 = (TextView) findViewById(R.id.lottery_time_text_2);

        setRuleLinkText();
        bindListeners();
    }

    private void bindListeners() {
        ruleLink.setOnClickListener(new HeaderClickListener2(this));
    }

    @Override
    public void setCount(int count) {
        // Shows the count after an "X " prefix, so 3 becomes "X 3".
        String media = String.format("X %d", count);
        countText.setText(media);
    }

    @Override
    public void setMode(PullMode mode) {
        this.mode = mode;

        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) contentText.getLayoutParams();
        // The content text's bottom margin is reset on every mode change, and only END gives it a
        // value: 24 dp converted to pixels.
        lParams.bottomMargin = 0;
        if (mode == PullMode.NORMAL) {
            normalGroup.setVisibility(View.VISIBLE);
            normalText.setVisibility(View.VISIBLE);
            repeatedGroup.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
            ruleLink.setVisibility(View.VISIBLE);
        } else if (mode == PullMode.REPEATED) {
            normalGroup.setVisibility(View.GONE);
            normalText.setVisibility(View.GONE);
            repeatedGroup.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            lotteryTimeText1.setVisibility(View.VISIBLE);
            lotteryHintGroup.setVisibility(View.GONE);
            ruleLink.setVisibility(View.GONE);
            // REPEATED starts with the lottery time rather than the hint, and with a count of 1.
            setCount(1);
        } else if (mode == PullMode.PREPARED) {
            normalGroup.setVisibility(View.VISIBLE);
            normalText.setVisibility(View.VISIBLE);
            repeatedGroup.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.GONE);
            ruleLink.setVisibility(View.VISIBLE);
        } else if (mode == PullMode.END) {
            countText.setVisibility(View.GONE);
            repeatedGroup.setVisibility(View.GONE);
            ruleLink.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            normalGroup.setVisibility(View.GONE);
            normalText.setVisibility(View.GONE);
            lParams.bottomMargin = UiHelper.dipToPxInt(getContext(), 24);
        }
    }

    private void setRuleLinkText() {
        String linkText = "查看活动规则 >";
        SpannableString ss = new SpannableString(linkText);
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleLink.setText(ss);
    }

    @Override
    public void setCountDownTime(int days, int hours, int minutes, int seconds) {
        // Shows the two largest units that apply, picked by the first nonzero of days and hours.
        // For example, 2 days 5 hours fills the day and hour slots with 2 and 5, and 0 days 3
        // hours 15 minutes shows 3 and 15. Anything under an hour shows minutes and seconds. Other
        // modes ignore the call.
        if (mode == PullMode.NORMAL || mode == PullMode.PREPARED) {
            if (days > 0) {
                countdownValue1.setText(String.valueOf(days));
                countdownUnit1.setText("天");
                countdownValue2.setText(String.valueOf(hours));
                countdownUnit2.setText("小时");
            } else if (hours > 0) {
                countdownValue1.setText(String.valueOf(hours));
                countdownUnit1.setText("时");
                countdownValue2.setText(String.valueOf(minutes));
                countdownUnit2.setText("分");
            } else {
                countdownValue1.setText(String.valueOf(minutes));
                countdownUnit1.setText("分");
                countdownValue2.setText(String.valueOf(seconds));
                countdownUnit2.setText("秒");
            }
        }
    }

    @Override
    public void setContentText(String contentText) {
        if (this.contentText.getVisibility() != View.VISIBLE) {
            this.contentText.setVisibility(View.VISIBLE);
        }

        this.contentText.setText(contentText);
    }

    /**
     * showLotteryHint and showLotteryTime are exact opposites, leaving one of lotteryTimeText1 and
     * lotteryHintGroup visible and the other gone. Visibility is only set when it differs.
     */
    private void showLotteryHint() {
        if (lotteryTimeText1.getVisibility() != View.GONE) {
            lotteryTimeText1.setVisibility(View.GONE);
        }

        if (lotteryHintGroup.getVisibility() != View.VISIBLE) {
            lotteryHintGroup.setVisibility(View.VISIBLE);
        }
    }

    private void showLotteryTime() {
        if (lotteryTimeText1.getVisibility() != View.VISIBLE) {
            lotteryTimeText1.setVisibility(View.VISIBLE);
        }

        if (lotteryHintGroup.getVisibility() != View.GONE) {
            lotteryHintGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLotteryTime(long lotteryTime) {
        // The first text wraps the formatted time in the lottery_time_text template, and the
        // second shows the formatted time alone.
        lotteryTimeText1.setText(formatLotteryTime(lotteryTime));
        lotteryTimeText2.setText(formatTime(lotteryTime));
    }

    private String formatLotteryTime(long lotteryTime) {
        return getResources().getString(R.string.lottery_time_text, MemberCountFormatter.formatTime(lotteryTime));
    }

    private String formatTime(long time) {
        return MemberCountFormatter.formatTime(time);
    }

    @Override
    public int getRepeatCount() {
        return getResources().getDimensionPixelSize(R.dimen.pull_down_header_height_repeat);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Uses raw screen coordinates because the rule link's bounds come from
        // getLocationOnScreen. Returns true only when the touch falls on the visible rule link,
        // edges included.
        return isPointInView(ruleLink, event.getRawX(), event.getRawY());
    }

    private boolean isPointInView(View view, float x, float y) {
        boolean handle = false;

        if (ruleLink.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int left = location[0];
            int right = left + view.getWidth();
            int top = location[1];
            int bottom = top + view.getHeight();
            if (!(x < left || x > right || y < top || y > bottom)) {
                handle = true;
            }
        }

        return handle;
    }

    @Override
    public void onScrollChanged(int left) {
        // Take a 200 px content group and 20 dp at 40 px: a scroll of -250 gives 250 - 160 = 90 px
        // of bottom margin. Results that are not positive are skipped, so the margin is not
        // lowered here; setOffset and onRefreshEnd bring it back down.
        if (mode == PullMode.REPEATED) {
            int height = contentGroup.getHeight();
            int topPadding = getRefreshOffset();

            int offset = Math.abs(left);

            int contentMargin = offset - (height - topPadding);
            if (contentMargin > 0) {
                ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) contentGroup.getLayoutParams();
                lParams.bottomMargin = contentMargin;
                contentGroup.requestLayout();
            }
        }
    }

    @Override
    public void setOffset(int offset) {
        // An offset of exactly 0 shows the lottery time, and any other offset shows the hint.
        if (mode == PullMode.REPEATED) {
            if (offset == 0) {
                showLotteryTime();
            } else {
                showLotteryHint();
            }

            int height = contentGroup.getHeight();
            int topPadding = getRefreshOffset();
            int contentMargin = Math.abs(offset) - (height - topPadding);
            // Unlike onScrollChanged, a negative result is clamped to 0 and written, so small
            // offsets also reset the margin.
            if (contentMargin < 0) {
                contentMargin = 0;
            }

            ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) contentGroup.getLayoutParams();
            lParams.bottomMargin = contentMargin;
            contentGroup.requestLayout();
        }
    }

    /**
     * This 20 dp allowance, converted to pixels for this context's density, must be passed by the
     * pull before the content margin grows.
     */
    private int getRefreshOffset() {
        return UiHelper.dipToPxInt(getContext(), 20);
    }

    @Override
    public void onPullStart() {
        if (mode == PullMode.NORMAL) {
            contentText.setVisibility(View.VISIBLE);
        } else if (mode == PullMode.REPEATED) {
            if (lotteryTimeText1.getVisibility() == View.VISIBLE) {
                showLotteryHint();
            }
        }
    }

    @Override
    public void onRefreshStart() {
        // do nothing
    }

    @Override
    public void onRelease() {
        // do nothing
    }

    @Override
    public void onRefreshEnd() {
        // Ending a refresh restores the lottery time in REPEATED mode and clears the content
        // group's bottom margin in every mode.
        if (mode == PullMode.NORMAL) {
            contentText.setVisibility(View.VISIBLE);
        } else if (mode == PullMode.REPEATED) {
            showLotteryTime();
        }
        ((MarginLayoutParams) contentGroup.getLayoutParams()).bottomMargin = 0;
    }

    @Override
    public int getHeaderHeight() {
        return contentGroup.getHeight();
    }

    @Override
    public int getContentHeight() {
        return getHeaderHeight();
    }

    @Override
    public void setHeight(int barHeight) {
        // Needs existing layout params, which the view has, for example, once it has been added to
        // a parent.
        this.getLayoutParams().height = barHeight;
        requestLayout();
    }

    @Override
    public View getHeaderView() {
        return this;
    }

}
