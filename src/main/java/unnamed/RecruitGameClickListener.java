/*
 * Card click that opens the circle detail screen for the circle id taken from a recruiting game's
 * jump URL.
 */
package unnamed;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

class RecruitGameClickListener implements View.OnClickListener {

    final RecruitGameView card;

    RecruitGameClickListener(RecruitGameView card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // ContentUris.parseId reads the last path segment as a number, so a URL ending in /42
        // gives 42, which is then narrowed to int; a non-numeric last segment makes parseId throw.
        Long id = ContentUris.parseId(Uri.parse(card.info.mJumpUrl));
        int circleId = (int) id.longValue();
        NavigationUtil.startGameCircleDetailActivity(card.context, circleId, 1, 0);

    }
}
