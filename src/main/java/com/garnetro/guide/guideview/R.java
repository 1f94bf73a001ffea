package com.garnetro.guide.guideview;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int action_settings = 0x7f110073;
        public static final int app_name = 0x7f1100e6;
        public static final int hello_world = 0x7f11053a;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f070056;
        public static final int activity_vertical_margin = 0x7f070057;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0e0182;
    }
}
