package com.selvovel.homemine.mine.vehicletools.violation;

import android.text.method.PasswordTransformationMethod;

/**
 * Display transformations of the violation query inputs.
 */
public class InputTransformations {

    /**
     * Shows each typed character as a dot; the text itself is kept as typed.
     */
    public static class HiddenTextTransformation extends PasswordTransformationMethod {
    }
}
