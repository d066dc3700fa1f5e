/*
 * Activity registered under route "servicecontact" with no parameters; onCreate only defers to
 * BaseActivity.
 */
package com.rennonix.ga.client.contact;

import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ActivityRoute;

@ActivityRoute(uri = "servicecontact", params = {}, paramTypes = 1)
public class ServiceContactActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
