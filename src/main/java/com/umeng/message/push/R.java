package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131100203;
        public static final int upush_notification_title_color = 2131100204;

        private color() {
        }
    }

    public static final class id {
        public static final int upush_notification_banner;
        public static final int upush_notification_content;
        public static final int upush_notification_large_iv;
        public static final int upush_notification_title;
        public static final int upush_notification_content_layout = 2131300516;
        public static final int upush_notification_top_layout = 2131300522;
        public static final int upush_notification_shade_iv = 2131300519;
        public static final int upush_notification_app_name = 2131300513;
        public static final int upush_notification_small_icon = 2131300520;
        public static final int upush_notification_date = 2131300517;

        static {
            upush_notification_banner = 2131300514;
            upush_notification_content = 2131300515;
            upush_notification_large_iv = 2131300518;
            upush_notification_title = 2131300521;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout;
        public static final int upush_notification_shade_layout;

        static {
            upush_notification_banner_layout = 2131493799;
            upush_notification_shade_layout = 2131493800;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820757;

        private string() {
        }
    }
}
