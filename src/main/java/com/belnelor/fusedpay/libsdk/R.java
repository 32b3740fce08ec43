package com.belnelor.fusedpay.libsdk;

public final class R {
    private R() {
    } // private to inhibit instantiation of this static class

    public static final class string {
        public static int bill99_app_name = 2131558432;

        private string() {
        }
    }
}
