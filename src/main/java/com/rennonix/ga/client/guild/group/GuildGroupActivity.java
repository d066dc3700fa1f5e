/*
 * Hosts the guild group main screen in the container_fl view. onCreate sets the layout, then shows
 * the main fragment, which is built once by GuildGroupFragment.loadCategories and kept in a field.
 */
package com.rennonix.ga.client.guild.group;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

public class GuildGroupActivity extends SimpleTitledActivity {
	private BaseFragment mainFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.act_guild_group);
		showGroupMainFragment();
	}

	private void showGroupMainFragment() {
	    if (mainFragment == null) {
	        mainFragment = GuildGroupFragment.loadCategories();
        }
        replaceFragment(mainFragment);
	}

	private void replaceFragment(BaseFragment fragment) {
	    // A null fragment is skipped with no transaction; replace removes whatever fragment the
	    // container held.
	    if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_fl, fragment);
            transaction.commit();
        }
	}
}
