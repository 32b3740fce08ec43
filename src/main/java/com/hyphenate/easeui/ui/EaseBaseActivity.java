package com.hyphenate.easeui.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the chat kit's own screens (the big-image viewer): a plain FragmentActivity, so a
 * subclass may set its content before onCreate.
 */
public class EaseBaseActivity extends FragmentActivity {
}
