/*
 * A character span that switches on the paint's fake-bold flag, so every character in its range is
 * drawn with thicker strokes.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 伪粗体：用画笔加粗描画，字体没有粗体字重时也能显得粗一些（车源价格、标题等）。
 */
public class FakeBoldSpan extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
    }
}
