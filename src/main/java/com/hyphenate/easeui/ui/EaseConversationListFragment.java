package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;

/**
 * The list of chats; subclasses wire the taps in setUpView. It reloads whenever it shows again.
 */
public class EaseConversationListFragment extends Fragment {

    public EaseConversationList conversationListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setUpView();
    }

    public void initView() {
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
    }

    public void setUpView() {
        conversationListView.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        if (conversationListView != null) {
            conversationListView.refresh();
        }
    }
}
