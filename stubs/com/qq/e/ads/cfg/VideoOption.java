// Stand-in for Tencent GDT's VideoOption: how an ad video plays.
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            return this;
        }

        public Builder setNeedProgressBar(boolean needProgressBar) {
            return this;
        }

        public Builder setEnableUserControl(boolean enableUserControl) {
            return this;
        }

        /**
         * The setters keep nothing, so this option holds no setting, unlike GDT's.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
