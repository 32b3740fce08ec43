/*
 * Gives TextWatcher's two per-keystroke callbacks empty bodies, so subclasses implement only
 * afterTextChanged, which stays abstract.
 */
package com.solrino.commonbusiness.login;

import android.text.TextWatcher;

/**
 * TextWatcher whose callers only override afterTextChanged.
 */
public abstract class CustomTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
