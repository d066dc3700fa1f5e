/*
 * Hosts a titled screen for guild member settings that inflates its layout and reads an int type
 * extra, which falls back to 1 when absent, as start() always launches it without extras.
 */
package com.rennonix.ga.client.guild.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

public class GuildMemberAdminSettingActivity extends SimpleTitledActivity {
  private int type;

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, GuildMemberAdminSettingActivity.class));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guild_member_setting);
    type = getIntent().getIntExtra("type", 1);
    switch (type) {
      default: return;
    }
  }
}
