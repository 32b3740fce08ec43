/*
 * Shows a dialog fragment listing cars for the chat partner named in the
 * ChatCarHistoryChatUserName intent extra. The activity only sets its layout, hosts that fragment,
 * and finishes through BaseActivity's two-argument finish, passing zeros.
 */
package com.selvovel.u2market.chatcarhistory;

import android.os.Bundle;
import android.view.View;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.u2market.R;

public class ChatCarHistoryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_car_history);
        ChatCarHistoryFragment.newInstance(getIntent().getStringExtra("ChatCarHistoryChatUserName")).show(getSupportFragmentManager(),"chatCarHistoryFragment");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void finish() {
        super.finish(0, 0);
    }
}
