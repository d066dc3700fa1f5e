/*
 * Hosts SearchInterestGroupGameFragment without a title bar, adding it only on a fresh start so
 * that a restored activity does not stack a second copy.
 */
package com.rennonix.ga.client.group.interest.game;

import android.os.Bundle;
import android.view.Window;

import com.rennonix.ga.client.common.app.BaseActivity;

public class SearchInterestGroupGameActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      SearchInterestGroupGameFragment.show(getSupportFragmentManager());
    }
  }
}
