/*
 * Click handler that copies the current text of the share fragment's title view to the clipboard,
 * then shows a toast telling the user the text was copied and can be pasted into the game.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.share.ShareChannelFragment;

/**
 * 复制链接回调.
 */
public class CopyLinkClickListener implements View.OnClickListener {

    final ShareChannelFragment fragment;

    public CopyLinkClickListener(ShareChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ClipboardUtils.setClipboardText(fragment.getActivity(), ShareChannelFragment.getTitleView(fragment).getText()
                .toString());

        UiHelper.showToastMessage(fragment.getActivity(), "已复制，快粘贴到游戏中吧");

    }
}
