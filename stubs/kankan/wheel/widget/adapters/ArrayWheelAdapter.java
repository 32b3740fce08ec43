// Stand-in for android-wheel's ArrayWheelAdapter (the app's fork): the items of a wheel, from an
// array, with the index of the item to show highlighted.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;

public class ArrayWheelAdapter<T> {

    private final T[] items;
    private final int currentIndex;
    private int textColor = Color.parseColor("#333333");
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items, int currentIndex) {
        this.items = items;
        this.currentIndex = currentIndex;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }

    /** The item drawn highlighted. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The colour of the highlighted item; the others are drawn lighter. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /** The text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
