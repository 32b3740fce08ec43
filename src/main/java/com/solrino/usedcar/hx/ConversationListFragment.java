/*
 * Extends the library conversation list so that a tap opens ChatActivity for that conversation and
 * a long press asks in a dialog whether to delete it. Confirming deletes the conversation through
 * the chat manager by its id and then refreshes the list. The dialog field links the two
 * listeners: the long-press handler creates and shows the dialog, and the shared button listener
 * dismisses it. Every lifecycle override brackets its super call with before/after instrumentation
 * hooks, and onCreateView may return a view wrapped by that instrumentation.
 */
package com.solrino.usedcar.hx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.solrino.usedcar.R;
import com.selvovel.agent.Fragmentv4Instrumentation;
import com.selvovel.commonmodules.view.ConfirmDialog;

public class ConversationListFragment extends EaseConversationListFragment {

    /**
     * Holds the latest confirm dialog; it is replaced on each long press and dismissed by either
     * of its buttons.
     */
    ConfirmDialog dialog;
    public Fragmentv4Instrumentation instrumentation = new Fragmentv4Instrumentation();

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // The list is registered for a context menu, but the long-click listener below returns
        // true, so a long press is handled by that listener.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The conversation id is sent to ChatActivity as the userId extra.
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", username);
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // One listener serves both buttons and branches on the clicked view's id; any
                // other id does nothing.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        int id = v.getId();
                        if (id == R.id.bt_confirm_cancel) {
                            dialog.dismiss();
                        } else if (id == R.id.bt_confirm_ok) {
                            dialog.dismiss();
                            // The item is looked up again at confirm time by the captured
                            // position, and a null result ends the click without deleting
                            // anything.
                            EMConversation tobeDeleteCons = conversationListView.getItem(position);
                            if(tobeDeleteCons == null){
                                // Calling exit before the early return keeps every enter call
                                // matched by an exit call.
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            // A failing delete is only printed, and refresh still runs afterward.
                            try {
                                EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refresh();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                };
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
                builder.setMessage("删除会话？");
                builder.setNegativeButton("取消", onClickListener);
                builder.setPositiveButton("删除", onClickListener);
                dialog = builder.create();
                // Neither a touch outside nor the back key closes the dialog, so only its two
                // buttons do.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
                // Returning true marks the long press as consumed.
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The hooks run before and after the super call, and each one is checked for null first.
        if (instrumentation != null) {
            instrumentation.onActivityCreatedBefore();
        }
        super.onActivityCreated(savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onActivityCreatedAfter();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (instrumentation != null) {
            instrumentation.onAttachBefore(this);
        }
        super.onAttach(activity);
        if (instrumentation != null) {
            instrumentation.onAttachAfter();
        }
    }

    @Override
    public void onCreate(Bundle state) {
        if (instrumentation != null) {
            instrumentation.onCreateBefore();
        }
        super.onCreate(state);
        if (instrumentation != null) {
            instrumentation.onCreateAfter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onCreateViewBefore();
        }
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onCreateViewAfter();
        }
        // When instrumentation is present, the view returned by injectContentView is used in place
        // of the base view.
        return instrumentation != null ? instrumentation.injectContentView(contentView) : contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (instrumentation != null) {
            instrumentation.onPauseBefore();
        }
        super.onPause();
        if (instrumentation != null) {
            instrumentation.onPauseAfter();
        }
    }

    @Override
    public void onResume() {
        if (instrumentation != null) {
            instrumentation.onResumeBefore();
        }
        super.onResume();
        if (instrumentation != null) {
            instrumentation.onResumeAfter();
        }
    }

    @Override
    public void onStart() {
        if (instrumentation != null) {
            instrumentation.onStartBefore();
        }
        super.onStart();
        if (instrumentation != null) {
            instrumentation.onStartAfter();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (instrumentation != null) {
            instrumentation.onViewCreatedBefore();
        }
        super.onViewCreated(view, savedInstanceState);
        if (instrumentation != null) {
            instrumentation.onViewCreatedAfter();
        }
    }

}
