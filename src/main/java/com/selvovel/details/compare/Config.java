/*
 * Plain mutable settings with defaults of spacing 30, maximum stack 3, initial stack 0 and factor
 * 1.0, plus an Align enum mapping LEFT and TOP to 1 and RIGHT and BOTTOM to -1.
 */
package com.selvovel.details.compare;

public class Config {

    public int space = 30;
    public int maxStackCount = 3;
    public int initialStackCount = 0;
    public float parallex = 1.0f;
    public Align align;
    public float secondaryScale;
    public float scaleRatio;

    public enum Align {
        LEFT(1), RIGHT(-1), TOP(1), BOTTOM(-1);

        public int layoutDirection;

        Align(int layoutDirection) {

            this.layoutDirection = layoutDirection;
        }
    }
}
