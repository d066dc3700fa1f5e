/*
 * Hosts SearchContactFragment under a title bar set to the new-search-friend string, passing the
 * from_type extra (default 0) on as its argument. The fragment is added only on a fresh start,
 * because after recreation the fragment manager restores it. Back closes the screen and, unless
 * the intent carries game_group_page, opens the home screen at item 1.
 */
package com.rennonix.ga.client.contact;

import android.os.Bundle;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;
import unnamed.KeyboardUtil;
import unnamed.NavigationUtil;
import unnamed.ActivityRoute;

@ActivityRoute(uri = "searchcontact", params = "from_type", paramTypes = 2)
public class SearchContactActivity extends BaseActivity {
    ConfirmDialog titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        titleBar = new ConfirmDialog(this);
        titleBar.setTitleRes(R.string.new_search_friend);
        if (savedInstanceState == null) {
            setupFragment();
        }
    }

    private void setupFragment() {
        SearchContactFragment fragment = SearchContactFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("from_type", getIntent().getIntExtra("from_type", 0));
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the base teardown runs, while the activity is still
        // intact.
        KeyboardUtil.hideFocusedSoftInput(SearchContactActivity.this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!getIntent().hasExtra("game_group_page")) {
            NavigationUtil.startHomeActivityWithItem(this, 1);
        }
    }
}
