/*
 * Renders a row of small TextView tags for a game into a LinearLayout: an optional status tag,
 * then up to three game tags whose backgrounds come from a fixed palette. One shared instance
 * keeps a map from the tag list's string form to an index array, so an equal tag list is drawn
 * with the same colors each time. Only games whose isNewGame() is true get any tags. The container
 * is cleared on every call, so a reused row never keeps tags from an earlier game.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.RandomArrayUtil;
import com.rennonix.ga.model.game.CircleGameInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于圈子游戏标签渲染。使得同一类游戏，渲染出来的标签颜色保持一致
 */
public class CircleGameTagRenderer {

    /**
     * Keyed by gameTagList.toString(), so two lists with equal elements in the same order share
     * one entry; entries are added but never removed.
     */
    private Map<String, int[]> tagRandomCache = new HashMap<>();

    private static CircleGameTagRenderer instance;

    private CircleGameTagRenderer() {
    }

    /**
     * Creates the single instance on first use; synchronized, so two threads calling at the same
     * moment can't each create one.
     */
    public synchronized static CircleGameTagRenderer getInstance() {

        if (instance == null) {
            instance = new CircleGameTagRenderer();
        }

        return instance;
    }

    private static final int[] tagBackgrounds = {
            R.drawable.game_circle_tag_bg_lavender,
            R.drawable.game_circle_tag_bg_red,
            R.drawable.game_circle_tag_bg_aqua_marine,
            R.drawable.game_circle_tag_bg_orange,
            R.drawable.game_circle_tag_bg_blue
    };

    /**
     * The container is emptied before the null and isNewGame checks, so a recycled container ends
     * up empty even when the method returns early.
     */
    public void renderGameTags(Context context, LinearLayout container, CircleGameInfo gameInfo) {

        container.removeAllViews();
        if (gameInfo == null || !gameInfo.isNewGame()) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A pixel size is read here and later applied with COMPLEX_UNIT_PX, so the value is not
        // scaled a second time.
        float textSize = context.getResources().getDimensionPixelSize(R.dimen.game_circle_nname_text_size);
        int hpadding = context.getResources().getDimensionPixelOffset(R.dimen.game_circle_nname_padding_hor);
        int vpadding = context.getResources().getDimensionPixelOffset(R.dimen.game_circle_nname_padding_ver);
        int rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.game_circle_nname_margin_right);

        params.setMargins(0, 0, rightMargin, 0);

        String gameStatusText = "";
        int backgroundId = 0;
        // Only gameStatus 1 and 2 get a status tag; any other value leaves backgroundId at 0, and
        // the check below skips the status view.
        if (gameInfo.gameStatus == 1) {
            gameStatusText = context.getString(R.string.voice_room_game_recruiting);
            backgroundId = R.drawable.game_circle_tag_bg_invite_state;
        } else if (gameInfo.gameStatus == 2) {
            gameStatusText = context.getString(R.string.voice_room_game_in_battle);
            backgroundId = R.drawable.game_circle_tag_bg_start_state;
        }
        if (backgroundId != 0) {
            TextView status = new TextView(context);

            status.setText(gameStatusText);
            status.setGravity(Gravity.CENTER);
            status.setBackgroundResource(backgroundId);

            status.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            status.setPadding(hpadding, vpadding, hpadding, vpadding);
            status.setTextColor(context.getResources().getColor(R.color.signin_gift_num_color));

            container.addView(status, params);
        }

        if (gameInfo.gameTagList == null || gameInfo.gameTagList.isEmpty()) {
            return;
        }

        // 同一组标签复用同一套随机颜色顺序
        String key = gameInfo.gameTagList.toString();
        // On a cache miss, a new index array of the palette's length comes from RandomArrayUtil;
        // each entry is used as an index into tagBackgrounds.
        int[] offests = tagRandomCache.get(key);
        if (offests == null) {
            offests = RandomArrayUtil.randomArrayIndex(tagBackgrounds.length);
        }

        int index = 0;
        for (String tag : gameInfo.gameTagList) {

            // index counts only game tags, so at most three are added (indexes 0, 1 and 2) next to
            // the status tag; five tags give three views.
            if (index > 2) {
                break;
            }

            TextView tv = new TextView(context);

            tv.setText(tag);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(tagBackgrounds[offests[index]]);

            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setPadding(hpadding, vpadding, hpadding, vpadding);
            tv.setTextColor(context.getResources().getColor(R.color.signin_gift_num_color));

            tv.setSingleLine();

            container.addView(tv, params);
            index++;
        }

        // The array is stored after rendering, whether it was found or just made, so the next call
        // with an equal list reuses it.
        tagRandomCache.put(key, offests);
    }
}
