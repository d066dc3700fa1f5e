/*
 * Hosts the channel search results screen: it copies the "search_word" intent extra into the
 * arguments of a new UserChannelSearchFragment, sets a centred title on the title bar, and treats
 * a tap on the left title icon as a back press.
 */
package com.rennonix.ga.client.user.channel.search;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;

import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.widget.base.TitleBarView;

import unnamed.TitleMode;

public class UserChannelSearchActivity extends BaseTitleActivity {
    @Override
    protected Fragment onFragmentCreate() {
        // If the extra is absent, a null word is stored, and the fragment reads that null back
        // from its arguments.
        String searchWord = getIntent().getStringExtra("search_word");
        Bundle bundle = new Bundle();
        bundle.putString("search_word", searchWord);
        UserChannelSearchFragment fragment = new UserChannelSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void initTitleBar(TitleBarView titleBar) {
        titleBar.setMode(TitleMode.MODE_CENTER);
        titleBar.setTitleText("搜索房间");
    }

    @Override
    public void onTitleViewClick(String tag) {
        // Only the left icon's tag is handled, and any other title tag is ignored.
        if (tag.equals("LEFT_FIRST_ICON")) {
            onBackPressed();
        }
    }
}
