/*
 * Drives a growth panel: red diamond count, big and small level icons, experience labels and a
 * 0..100 progress bar for a MyGrowInfo. If there is no earlier value or it is equal, everything is
 * drawn at once; a different value goes through animateChange. animateChange animates the bar with
 * ObjectAnimator and hands the end to AnimationEndAction, which fades the gain labels and posts
 * count-up tasks to the main-thread handler. growInfo is the shared state: the later callbacks and
 * onFinish redraws read it, so it must hold the new value once animateChange returns.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;

public class GrowthProgressView {

  private static final String TAG = GrowthProgressView.class.getSimpleName();

  /**
   * The five-entry tables are indexed by big level 0..4, and each lookup clamps its index into
   * that range first.
   */
  private static final int[] BIG_LEVEL_ICONS = new int[]{R.drawable.growth_big_level_icon_0, R.drawable.growth_big_level_icon_1, R.drawable.growth_big_level_icon_2, R.drawable.growth_big_level_icon_3, R.drawable.growth_big_level_icon_4};
  private static final int[] LEVEL_BADGE_BACKGROUNDS = new int[]{R.drawable.growth_level_badge_bg_0, R.drawable.growth_level_badge_bg_1, R.drawable.growth_level_badge_bg_2, R.drawable.growth_level_badge_bg_3, R.drawable.growth_level_badge_bg_4};
  /**
   * Indexed by small level minus one, so small levels 1..10 map to entries 0..9.
   */
  private static final int[] SMALL_LEVEL_ICONS = new int[]{R.drawable.growth_small_level_icon_1, R.drawable.growth_small_level_icon_2, R.drawable.growth_small_level_icon_3, R.drawable.growth_small_level_icon_4, R.drawable.growth_small_level_icon_5, R.drawable.growth_small_level_icon_6, R.drawable.growth_small_level_icon_7, R.drawable.growth_small_level_icon_8, R.drawable.growth_small_level_icon_9, R.drawable.growth_small_level_icon_10};
  private static final int[] PROGRESS_DRAWABLES = new int[]{R.drawable.growth_progress_level_0, R.drawable.growth_progress_level_1, R.drawable.growth_progress_level_2, R.drawable.growth_progress_level_3, R.drawable.growth_progress_level_4};
  private static final int[] PROGRESS_TEXT_COLORS = new int[]{R.color.growth_progress_text_level_0, R.color.growth_progress_text_level_1, R.color.growth_progress_text_level_2, R.color.growth_progress_text_level_3, R.color.growth_progress_text_level_4};

  /**
   * Package-visible for the helper classes. handler runs their tasks on the main thread, growInfo
   * is the last value set, and activity supplies strings, colors and the finishing check.
   */
  Activity activity;
  MyGrowInfo growInfo;
  Handler handler;
  private TextView levelText;
  private TextView expText;
  private TextView nextExpText;
  private TextView progressText;
  private ProgressBar progressBar;
  private ImageView bigLevelIcon;
  private ImageView smallLevelIcon;
  /**
   * Start invisible (see the constructor) and are animated by AnimationEndAction after the bar
   * moves.
   */
  TextView gainExpText;
  TextView gainLevelText;
  private RelativeLayout levelBadgeLayout;
  private ImageView levelBadgeIcon;

  /**
   * Every child is looked up by id in the given view, so that layout must contain all of them. The
   * bar range is fixed at 0..100, which the percent math below assumes.
   */
  public GrowthProgressView(Activity activity, View view) {
    this.activity = activity;
    handler = new Handler(Looper.getMainLooper());
    levelText = (TextView) view.findViewById(R.id.level);
    expText = (TextView) view.findViewById(R.id.cur_exp);
    nextExpText = (TextView) view.findViewById(R.id.next_exp);
    progressText = (TextView) view.findViewById(R.id.progress_text);
    progressBar = (ProgressBar) view.findViewById(R.id.progress);
    bigLevelIcon = (ImageView) view.findViewById(R.id.big_level);
    smallLevelIcon = (ImageView) view.findViewById(R.id.small_level);
    gainExpText = (TextView) view.findViewById(R.id.gain_text);
    gainLevelText = (TextView) view.findViewById(R.id.gain_diamond_text);
    levelBadgeLayout = (RelativeLayout) view.findViewById(R.id.level_badge_layout);
    levelBadgeIcon = (ImageView) view.findViewById(R.id.level_badge_img);
    gainExpText.setVisibility(View.INVISIBLE);
    gainLevelText.setVisibility(View.INVISIBLE);
    progressBar.setMax(100);
    progressBar.setProgress(0);
  }

  public void setInfo(MyGrowInfo info) {
    setInfoAnimated(info, false);
  }

  /**
   * A null info changes nothing. With no earlier value, or one equal by equals, every part is
   * drawn at once; otherwise animateChange animates from the stored value. growInfo is replaced
   * only afterwards, because animateChange and its helpers read it as the old value.
   */
  public void setInfoAnimated(MyGrowInfo info, boolean animate) {
    Log.d(TAG, "lastInfo = " + growInfo);
    Log.d(TAG, "growInfo = " + info);
    if (info == null) {
      return;
    }
    if (growInfo == null || info.equals(growInfo)) {
      updateLevelText(info);
      updateLevelIcons(info);
      updateExpText(info);
      updateProgress(info, info.getBigLevel());
    } else {
      animateChange(info);
    }
    growInfo = info;
  }

  public void updateLevelText(MyGrowInfo info) {
    if (info != null) {
      levelText.setText(activity.getString(R.string.growth_red_diamond_count, info.getRedDiamonds()));
    }
  }

  /**
   * Clamps the small level to index 0..9 and the big level to 0..4 before indexing, so
   * out-of-range data shows the nearest icon. For example, small level 0 gives index -1, which is
   * clamped to 0.
   */
  public void updateLevelIcons(MyGrowInfo info) {
    if (info != null) {
      int bigLevel = info.getBigLevel();
      int smallLevel = info.getSmallLevel() - 1;
      smallLevel = smallLevel < 0 ? 0 : smallLevel > 9 ? 9 : smallLevel;
      bigLevel = bigLevel < 0 ? 0 : bigLevel > 4 ? 4 : bigLevel;
      bigLevelIcon.setImageResource(BIG_LEVEL_ICONS[bigLevel]);
      smallLevelIcon.setImageResource(SMALL_LEVEL_ICONS[smallLevel]);
    }
  }

  /**
   * Labels the current small level and, below level 10, the next one. At small level 10, the next
   * label is hidden and a badge is shown. Its background is big level plus one, clamped to 4, so
   * big levels 3 and 4 share the last background. Both labels take the text color of the clamped
   * big level.
   */
  public void updateExpText(MyGrowInfo info) {
    if (info != null) {
      int bigLevel = info.getBigLevel();
      bigLevel = bigLevel > 4 ? 4 : bigLevel < 0 ? 0 : bigLevel;
      int smallLevel = info.getSmallLevel();
      int nextSmallLevel = smallLevel + 1;

      expText.setText(activity.getString(R.string.growth_level_label, smallLevel));
      if (info.getSmallLevel() == 10) {
        nextExpText.setVisibility(View.GONE);
        levelBadgeLayout.setVisibility(View.VISIBLE);
        int badgeBackground = info.getBigLevel() + 1;
        badgeBackground = badgeBackground > 4 ? 4 : badgeBackground < 0 ? 0 : badgeBackground;
        levelBadgeLayout.setBackgroundResource(LEVEL_BADGE_BACKGROUNDS[badgeBackground]);
        levelBadgeIcon.setImageResource(R.drawable.growth_level_badge_icon);
      } else {
        levelBadgeLayout.setVisibility(View.GONE);
        nextExpText.setVisibility(View.VISIBLE);
        nextExpText.setText(activity.getString(R.string.growth_level_label, nextSmallLevel));
      }
      expText.setTextColor(activity.getResources().getColor(PROGRESS_TEXT_COLORS[bigLevel]));
      nextExpText.setTextColor(activity.getResources().getColor(PROGRESS_TEXT_COLORS[bigLevel]));
    }
  }

  private void setProgressText(int cur, int next) {
    progressText.setText(activity.getString(R.string.growth_progress_format, cur, next));
  }

  /**
   * Always writes the cur/next text. Only when the next-level amount is positive does it swap in
   * the big level's drawable, sized to the bar's current drawing rect, and set the percent. For
   * example, 30 of 120 gives 30*100/120 = 25. With a zero amount, the bar keeps what it showed
   * before.
   */
  public void updateProgress(MyGrowInfo info, int previousBigLevel) {
    if (info != null) {
      int bigLevel = info.getBigLevel();
      bigLevel = bigLevel > 4 ? 4 : bigLevel < 0 ? 0 : bigLevel;

      int curExp = info.getExpInCurrentLevel();
      int nextLevelExp = info.getExpToNextLevel();
      setProgressText(curExp, nextLevelExp);
      progressText.setTextColor(activity.getResources().getColor(PROGRESS_TEXT_COLORS[bigLevel]));
      if (nextLevelExp > 0) {
        Rect bounds = new Rect();
        progressBar.getDrawingRect(bounds);
        Drawable progressDrawable = activity.getResources().getDrawable(PROGRESS_DRAWABLES[bigLevel]);
        progressDrawable.setBounds(bounds);
        progressBar.setProgressDrawable(progressDrawable);
        // Setting 0 first makes the next call a change even when the percent equals the old value.
        progressBar.setProgress(0);
        int percent = curExp * 100 / nextLevelExp;
        progressBar.setProgress(percent);
      }
    }
  }

  /**
   * growInfo must already hold the previous value. The method sets the gain labels to the
   * differences and builds the count-up tasks and end callbacks. On a level rise, the bar first
   * fills from its current value to max, and ChainedAnimationEnd then starts a second animator
   * from 0 to the new percent. Otherwise one animator runs from the current value. With a zero
   * duration there is no animator, so it posts the diamond count-up, or failing that redraws
   * everything at once.
   */
  public void animateChange(MyGrowInfo info) {
    gainExpText.setText("+" + (info.getExperience() - growInfo.getExperience()));
    gainLevelText.setText("+" + (info.getRedDiamonds() - growInfo.getRedDiamonds()));
    TextCountUpTask levelTextTask = createLevelTextTask(info);
    SecondaryTextCountUpTask progressTextTask = createProgressTextTask(info);
    Animation.AnimationListener listener = createEndListener(info);
    AnimationEndCallback2 callBack = new AnimationEndAction(this, listener, levelTextTask, progressTextTask);
    boolean levelUp = false;
    if (info.getLevel() > growInfo.getLevel()) {
      levelUp = true;
    }
    Animator progressAnimator;
    int nextProgess = getNextProgress(info);

    int duration = 0;
    int start = 0;
    if (levelUp) {
      start = 0;
      // After a level-up, the second animator starts from an empty bar.
      duration = getAnimationDuration(0, nextProgess);
    } else {
      start = getProgress();
      duration = getAnimationDuration(getProgress(), nextProgess);
    }
    Log.d(TAG, "current = " + getProgress() + ";nextProgress = " + nextProgess + "; duration = " + duration);
    progressAnimator = createProgressAnimator(start, nextProgess, duration, callBack);
    if (levelUp) {
      int curProgress = getProgress();
      int maxProgress = getMaxProgress();
      int fillDuration = getAnimationDuration(curProgress, maxProgress);
      // If the second animator is null (zero duration), the chain calls callBack directly, so the
      // labels still fade and count up.
      ChainedAnimationEnd chained = new ChainedAnimationEnd(this, progressAnimator, callBack);
      Animator fillAnimator = createProgressAnimator(curProgress, maxProgress, fillDuration, chained);
      if (fillAnimator != null) {
        fillAnimator.start();
      }
    } else if (progressAnimator != null) {
      progressAnimator.start();
    } else if (levelTextTask != null) {
      handler.post(levelTextTask);
    } else {
      updateLevelText(info);
      updateLevelIcons(info);
      updateExpText(info);
      updateProgress(info, info.getBigLevel());
    }
  }

  /**
   * GrowAnimationListener gets the old level and the old big level; the old big level goes into
   * its startProgress field. This must run before growInfo is replaced.
   */
  private Animation.AnimationListener createEndListener(MyGrowInfo info) {
    int startLevel = growInfo.getLevel();
    int startBigLevel = growInfo.getBigLevel();
    return new GrowAnimationListener(this, startLevel, info, startBigLevel);
  }


  /**
   * Scales linearly from 2000 ms for a full 0..100 sweep; for example, 30 to 80 gives 2000*50/100
   * = 1000 ms. The result is 0 when the bar would not move forward, which makes
   * createProgressAnimator return null.
   */
  private int getAnimationDuration(int cur, int next) {
    Log.d(TAG, "current = " + cur + "; next = " + next);
    return next > cur ? 2000 * (next - cur) / 100 : 0;
  }

  /**
   * Target percent for the new value. A zero next-level amount keeps the bar where it is.
   * Otherwise the result is at least 1 (0 of 120 becomes 1), so a level-up's second animator from
   * 0 gets at least 20 ms.
   */
  private int getNextProgress(MyGrowInfo info) {
    int nextProgress;
    int nextMaxExp = info.getExpToNextLevel();
    if (nextMaxExp == 0) {
      nextProgress = getProgress();
    } else {
      nextProgress = info.getExpInCurrentLevel() * 100 / nextMaxExp;
      nextProgress = nextProgress <= 0 ? 1 : nextProgress;
    }
    return nextProgress;
  }

  int getProgress() {
    return progressBar.getProgress();
  }

  int getMaxProgress() {
    return progressBar.getMax();
  }

  /**
   * Returns null for a zero duration, so callers must check for null. Otherwise it animates the
   * bar's progress property from current to next, with next clamped into 0..max, using an
   * ease-in-out interpolator. The end goes through AnimatorEndListener to callback.
   */
  Animator createProgressAnimator(int current, int next, int duration, AnimationEndCallback2 callback) {
    if (duration == 0) {
      Log.w(TAG, "duration is 0, return null");
      return null;
    }
    if (next < 0) {
      next = 0;
    } else if (next > getMaxProgress()) {
      next = getMaxProgress();
    }
    Animator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{current, next});
    animator.setDuration(duration);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addListener(new AnimatorEndListener(this, callback));
    return animator;
  }

  /**
   * Counts the diamond label up from the old count by the gain, using "x %d". There is no task
   * when the count did not rise.
   */
  private TextCountUpTask createLevelTextTask(MyGrowInfo info) {
    int current = growInfo.getRedDiamonds();
    int offset = info.getRedDiamonds() - current;
    if (offset > 0) {
      return new TextCountUpTask(this, levelText, current, offset, "x %d");
    } else {
      return null;
    }
  }

  /**
   * On a level rise, counts from 0 to the experience in the new level against the new next amount.
   * Otherwise it counts from the old in-level value by the experience gained, against the old next
   * amount. The new next amount goes in as bonusTotal, so SecondaryTextCountUpTask switches
   * denominators once current reaches the old one. For example, 90/100 plus 30 shows 91/100 up to
   * 99/100, then 0/new up to 20/new.
   */
  private SecondaryTextCountUpTask createProgressTextTask(MyGrowInfo info) {
    int current;
    int remaining;
    int next;
    if (info.getLevel() > growInfo.getLevel()) {
      current = 0;
      remaining = info.getExpInCurrentLevel();
      next = info.getExpToNextLevel();
    } else {
      current = growInfo.getExpInCurrentLevel();
      remaining = info.getExperience() - growInfo.getExperience();
      next = growInfo.getExpToNextLevel();
    }
    if (remaining > 0) {
      String format = "%d/%d";
      return new SecondaryTextCountUpTask(this, progressText, current, remaining, format, next, info.getExpToNextLevel());
    } else {
      return null;
    }
  }

}
