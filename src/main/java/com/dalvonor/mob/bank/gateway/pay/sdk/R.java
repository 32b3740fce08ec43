package com.dalvonor.mob.bank.gateway.pay.sdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int bill99_bank_activity_transparent = 2131427357;
        public static int bill99_bank_loading_dialog = 2131427358;

        private layout() {
        }
    }

    public static final class color {
        public static int bill99_bank_black = 2131034145;
        public static int bill99_bank_common_bg = 2131034146;
        public static int bill99_bank_dialog_text_color = 2131034147;
        public static int bill99_bank_gray1 = 2131034148;
        public static int bill99_bank_red = 2131034149;
        public static int bill99_bank_translucent_background = 2131034150;
        public static int bill99_bank_white = 2131034151;

        private color() {
        }
    }

    public static final class drawable {
        public static int bill99_bank_toast_bg = 2131165263;

        private drawable() {
        }
    }

    public static final class id {
        public static int bill99_bank_loading_progress = 2131230791;
        public static int bill99_bank_loading_text = 2131230792;
        public static int bill99_bank_webview = 2131230793;

        private id() {
        }
    }

    public static final class string {
        public static int bill99_bank_common_loading = 2131558433;
        public static int bill99_bank_dialog_cancel = 2131558434;
        public static int bill99_bank_dialog_sure = 2131558435;
        public static int bill99_bank_intent_loading = 2131558436;
        public static int bill99_bank_sdk_name = 2131558437;

        private string() {
        }
    }

    public static final class style {
        public static int bill99_bank_custom_dialog_style = 2131624327;
        public static int bill99_bank_translucent = 2131624328;

        private style() {
        }
    }
}
