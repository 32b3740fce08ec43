/*
 * Extends the chat SDK's conversation list with taps and long presses. A tap opens ChatActivity
 * for that conversation. A long press asks for confirmation before deleting the conversation and
 * refreshing the list. The dialog field holds the confirmation dialog built most recently, and the
 * button listener dismisses it through that field.
 */
package com.hyphenate.easeui.hx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.selvovel.commonmodules.view.MyDialog;

public class ConversationListFragment extends EaseConversationListFragment{

    public MyDialog dialog;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setUpView() {
        super.setUpView();
        // Registers the list for a context menu as well as for the long-click listener set below.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                // The conversation id is passed on as the userId extra.
                String userId = conversation.conversationId();
                Intent mIntent = new Intent(getActivity(), ChatActivity.class);
                mIntent.putExtra("userId", userId);
                startActivity(mIntent);
            }
        });

        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // One listener serves both buttons and tells them apart by view id; any other id
                // does nothing.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int viewId = v.getId();
                        if (viewId == R.id.dialog_negtive) {
                            dialog.dismiss();
                        } else if (viewId == R.id.dialog_positive) {
                            dialog.dismiss();
                            // 删除和某个user会话，如果需要保留聊天记录，传false
                            EMConversation item = conversationListView.getItem(position);
                            if (null == item) {
                                return;
                            }

                            // A failed delete is only printed, and refresh still runs afterwards.
                            try {
                                EMClient.getInstance().chatManager().deleteConversation(item.conversationId(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refresh();
                        }
                    }
                };

                MyDialog.Builder builder = new MyDialog.Builder(getActivity());
                builder.setMessage("删除会话？");
                builder.setNegativeButton("取消", listener);
                builder.setPositiveButton("删除", listener);
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                // Neither back nor an outside tap closes the dialog, so only the two buttons can
                // close it.
                dialog.setCancelable(false);
                if (!getActivity().isFinishing()) {
                    dialog.show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }
}
