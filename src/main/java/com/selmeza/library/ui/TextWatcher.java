package com.selmeza.library.ui;

/**
 * android.text.TextWatcher with empty before/on callbacks; subclasses override afterTextChanged.
 */
public abstract class TextWatcher implements android.text.TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
