/*
 * Static helpers that draw a level on a LevelView, either from a GrowInfo or from a numeric level
 * id, and that pick medal icon URLs and the medal shown next to a user. A level id splits into a
 * big level (by tens) and a small level 1..10, whose icon table is indexed from 0. Medal display
 * uses the info's taillight id when it is positive; otherwise it searches the medal list from its
 * end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.rennonix.ga.client.widget.summer.LevelView;

public class LevelViewHelper {

  private static final int[] BIG_LEVEL_BACKGROUNDS = new int[]{R.drawable.level_view_bg_0, R.drawable.level_view_bg_1, R.drawable.level_view_bg_2, R.drawable.level_view_bg_3, R.drawable.level_view_bg_4};
  private static final int[] SMALL_LEVEL_ICONS = new int[]{R.drawable.level_view_small_icon_1, R.drawable.level_view_small_icon_2, R.drawable.level_view_small_icon_3, R.drawable.level_view_small_icon_4, R.drawable.level_view_small_icon_5, R.drawable.level_view_small_icon_6, R.drawable.level_view_small_icon_7, R.drawable.level_view_small_icon_8, R.drawable.level_view_small_icon_9, R.drawable.level_view_small_icon_10};

  /**
   * Returns quietly on null input. Only the big level's upper bound (4) and the small level's
   * lower bound are clamped, so callers must keep big level at least 0 and small level at most 10.
   */
  public static void bindLevel(GrowInfo growInfo, LevelView view) {
    if (growInfo == null) {
      return;
    }
    if (view == null) {
      return;
    }
    int bigLevel = growInfo.getBigLevel();
    int smallLevel = growInfo.getSmallLevel() - 1;
    smallLevel = smallLevel < 0 ? 0 : smallLevel;
    if (bigLevel > 4) {
      bigLevel = 4;
    }
    view.setBackgroundResource(BIG_LEVEL_BACKGROUNDS[bigLevel]);
    view.setLevelImageResource(SMALL_LEVEL_ICONS[smallLevel]);
  }

  /**
   * Ids count from 1. Id 23 gives big index (23-1)/10 = 2 and small level 3, table index 2. Id 30
   * gives big 29/10 = 2 and small 10, index 9. Id 0 passes the check; Java's truncating division
   * makes its big index 0, and small index 0 is clamped to 0.
   */
  public static void bindLevelById(int levelId, LevelView view) {
    if (levelId < 0) {
      return;
    }
    if (view == null) {
      return;
    }
    int bigLevel = getBigLevelIndex(levelId);
    int smallLevel = getSmallLevelIndex(levelId) - 1;
    smallLevel = smallLevel < 0 ? 0 : smallLevel;
    if (bigLevel > 4) {
      bigLevel = 4;
    }
    view.setBackgroundResource(BIG_LEVEL_BACKGROUNDS[bigLevel]);
    view.setLevelImageResource(SMALL_LEVEL_ICONS[smallLevel]);
  }

  private static int getBigLevelIndex(int levelId) {
    return (levelId - 1) / 10;
  }

  private static int getSmallLevelIndex(int levelId) {
    if (levelId == 0) {
      return 0;
    }
    int mod = levelId % 10;
    return mod == 0 ? 10 : mod;
  }

  /**
   * Appends a density suffix to the medal icon path: above 320 dpi the xxhdpi variant, otherwise
   * xhdpi. For example, 480 dpi gives icon + "-small.xxhdpi".
   */
  public static String getSmallIconUrl(MedalInfo info, Activity activity) {
    int densityDpi = UiHelper.getDensityDpi(activity.getResources());
    String url = info.icon;
    if (densityDpi > 320) {
      url += "-small.xxhdpi";
    } else {
      url += "-small.xhdpi";
    }
    return url;
  }

  /**
   * Same density rule as getSmallIconUrl, but applied to titleIcon with the "-title" suffixes.
   */
  public static String getTitleIconUrl(MedalInfo info, Context c) {
    int densityDpi = UiHelper.getDensityDpi(c.getResources());
    String url = info.titleIcon;
    if (densityDpi > 320) {
      url += "-title.xxhdpi";
    } else {
      url += "-title.xhdpi";
    }
    return url;
  }

  /**
   * A positive taillight id picks that medal directly; otherwise findValidMedal searches the list.
   * The view is shown, and the title icon loaded, only for a medal whose hidden flag is true. A
   * missing medal, or one with hidden false, makes the view GONE.
   */
  public static void showMedalIcon(Context c, GrowInfo growInfo, ImageView icon) {
    if (growInfo == null) {
      return;
    }
    MedalInfo medalInfo = null;
    int taillightIcon = growInfo.getTaillightId();
    if (taillightIcon > 0) {
      medalInfo = ManagerProxy.getManager(GrowInfoService.class).getMedalInfo(taillightIcon);
    } else {
      medalInfo = findValidMedal(growInfo);
    }
    if (medalInfo != null && medalInfo.hidden) {
      icon.setVisibility(View.VISIBLE);
      String url = getTitleIconUrl(medalInfo, c);
      ManagerProxy.getManager(ImageLoader2.class).loadImage(c, url, icon, 0);
    } else {
      icon.setVisibility(View.GONE);
    }
  }

  /**
   * Walks the medal list from last to first and stops at the first medal with hidden set. If none
   * matches, it returns the lookup for the first list entry, which the caller rejects because it
   * is null or not hidden. An empty list gives null.
   */
  private static MedalInfo findValidMedal(GrowInfo growInfo) {
    MedalInfo medalInfo = null;
    for (int i = growInfo.getMedalList().size(); i > 0; i--) {
      int id = growInfo.getMedalList().get(i - 1);
      medalInfo = ManagerProxy.getManager(GrowInfoService.class).getMedalInfo(id);
      if (medalInfo != null && medalInfo.hidden) {
        break;
      }
    }
    return medalInfo;
  }

}
