/*
 * An immutable message: the constructor sets three public final fields that readers access
 * directly. ButtonType ties each button to a fixed string code, read through getValue, so readers
 * can take that code rather than the constant name.
 */
package com.selvovel.homemine.videorecommend.event;

/**
 * Posted when a car recommended with a video is opened: its 1-based rank, its id and the button
 * used.
 */
public class RecommendClickEvent {

    public enum ButtonType {
        IDBUTTON_PLAYING("1"),
        IDBUTTON_RECOMMOND("2");

        private final String value;

        ButtonType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public final String rank;
    public final String carId;
    public final ButtonType button;

    public RecommendClickEvent(String rank, String carId, ButtonType button) {
        this.rank = rank;
        this.carId = carId;
        this.button = button;
    }
}
