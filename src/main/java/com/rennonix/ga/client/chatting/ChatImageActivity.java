/*
 * Full-screen pager over the image messages of one chat. It takes the target account and a message
 * id from the intent and loads that chat's messages from ChatService. It keeps only messages of
 * type 2 in the public imageMsgs list, in their original order, then moves the pager to the image
 * whose contentIndex matches the id.
 */
package com.rennonix.ga.client.chatting;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatImagePagerAdapter;
import unnamed.ChatMessage;
import unnamed.ChatService;
import unnamed.ManagerProxy;

public class ChatImageActivity extends BaseActivity{

	private ViewPager viewPager;
	private int clientMsgId;
	private String targetAccount;
	
	public List<ChatMessage> imageMsgs = new ArrayList<ChatMessage>();
	private ChatImagePagerAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen flags are set before setContentView so the layout is laid out without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_chat_image);
		clientMsgId = getIntent().getIntExtra("MSG_CLIENT_ID", 0);
		targetAccount = getIntent().getStringExtra("TARGET_ACCOUNT");
		viewPager = (ViewPager) findViewById(R.id.id_view_pager);
		viewPager.setPageMargin(24);
		adapter = new ChatImagePagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setPageMarginDrawable(R.color.chat_bg);
		List<ChatMessage> list = ManagerProxy.getManager(ChatService.class).getChattingMsgList(targetAccount);
		// A null message list leaves imageMsgs empty, and the pager keeps its default first
		// position.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				ChatMessage msg = list.get(i);
				if (msg.msgType == 2) {
					imageMsgs.add(msg);
				}
			}
		}
		if (imageMsgs.size() > 0) {
			// With no match the position stays at the list size, one past the last index; for
			// example, 4 images and no match gives 4.
			int currentPosition = imageMsgs.size(); // 未找到时定位到最后
			for (int i = 0; i < imageMsgs.size(); i++) {
				if (imageMsgs.get(i).contentIndex == clientMsgId) {
					currentPosition = i;
					break;
				}
			}
			viewPager.setCurrentItem(currentPosition);
			adapter.notifyDataSetChanged();
		}
	}

}
