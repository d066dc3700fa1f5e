/*
 * Handles a tap on the footer: it shows a toast, then, when a page listener exists, advances the
 * adapter's loadedCount by 10 and requests that offset.
 */
package unnamed;

import android.view.View;

class FootClickListener implements View.OnClickListener {
    private final GuildRecruitAdapter owner;

    FootClickListener(GuildRecruitAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UiHelper.showToastMessage(this.owner.fragment.getActivity(), "click foot");
        if (this.owner.loadMoreListener != null) {
            this.owner.loadedCount += 10;
            this.owner.loadMoreListener.onPageRequest(this.owner.loadedCount, false);
        }
    }
}
