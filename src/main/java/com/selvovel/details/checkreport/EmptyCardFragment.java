/*
 * Each instance returns a fresh empty FrameLayout and inflates no layout, so the pages cost almost
 * nothing to create.
 */
package com.selvovel.details.checkreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * A page with no content: the check report's view pager only carries the navigation tabs, one
 * page for each tab.
 */
public class EmptyCardFragment extends Fragment {

    /**
     * Returns a new fragment on every call, with no arguments set; instances are never shared.
     */
    public static EmptyCardFragment getInstance() {
        return new EmptyCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container and the saved state are not used, so a recreated page has nothing to
        // restore.
        return new FrameLayout(inflater.getContext());
    }
}
