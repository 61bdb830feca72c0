/*
 * Shows a ChatFragment in the fl_chat container and passes the intent's extras to it unchanged as
 * its arguments.
 */
package com.torsatix.nmtx.activity;

import com.cydeno.app.R;
import com.prinonia.NongmaiBaseActivity;
import com.ralletra.nmtx.hx.widget.ChatFragment;

/**
 * 聊天页面：以intent的extras（userId，货源卡片的order等）为参数承载ChatFragment
 */
public class ChatActivity extends NongmaiBaseActivity {

	@Override
	protected int setLayoutResID() {
		return R.layout.activity_chat;
	}

	@Override
	protected void initView() {
		setStatusVisibile(findViewById(R.id.statusHeigh));
		ChatFragment chatFragment = new ChatFragment();
		// getExtras gives null when the intent carries no extras, and the fragment then gets null
		// arguments.
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
	}

}
