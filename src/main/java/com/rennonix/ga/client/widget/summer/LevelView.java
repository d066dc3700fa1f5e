/*
 * A horizontal, centred row made of a badge image followed by a level image. The badge stays
 * hidden until setLevelImageResource sets a level picture. After that it is shown, and this class
 * never hides it again.
 */
package com.rennonix.ga.client.widget.summer;

import com.rennonix.ga.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class LevelView extends LinearLayout {

    private ImageView levelImageView;
    ImageView badgeView;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            return;
        }

        initViews(context);
    }

    private void initViews(Context context) {
        // The badge is added first, so it sits to the left of the level image, with a right margin
        // taken from resources between the two.
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.level_view_badge_margin_right);
        badgeParams.setMargins(0, 0, rightMargin, 0);

        badgeView = new ImageView(context);
        badgeView.setImageDrawable(getResources().getDrawable(R.drawable.level_view_badge));
        badgeView.setLayoutParams(badgeParams);
        badgeView.setVisibility(GONE);
        addView(badgeView);

        LayoutParams levelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        levelImageView = new ImageView(context);
        levelImageView.setLayoutParams(levelParams);
        addView(levelImageView);

        setGravity(Gravity.CENTER);
    }

    public void setLevelImageResource(int resId) {
        levelImageView.setImageResource(resId);
        badgeView.setVisibility(VISIBLE);
    }
}
