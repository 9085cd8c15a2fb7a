package com.umeng;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int progress_bar_parent = 2131298875;
        public static final int root = 2131299071;
        public static final int socialize_image_view = 2131299260;
        public static final int socialize_text_view = 2131299261;
        public static final int umeng_back = 2131300490;
        public static final int umeng_del = 2131300491;
        public static final int umeng_image_edge = 2131300492;
        public static final int umeng_share_btn = 2131300493;
        public static final int umeng_share_icon = 2131300494;
        public static final int umeng_socialize_follow = 2131300495;
        public static final int umeng_socialize_follow_check = 2131300496;
        public static final int umeng_socialize_share_bottom_area = 2131300497;
        public static final int umeng_socialize_share_edittext = 2131300498;
        public static final int umeng_socialize_share_titlebar = 2131300499;
        public static final int umeng_socialize_share_word_num = 2131300500;
        public static final int umeng_socialize_titlebar = 2131300503;
        public static final int umeng_title = 2131300504;
        public static final int umeng_web_title = 2131300505;
        public static final int webView = 2131300646;

        private id() {
        }
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231583;
        public static final int umeng_socialize_btn_bg = 2131231584;
        public static final int umeng_socialize_copy = 2131231585;
        public static final int umeng_socialize_copyurl = 2131231586;
        public static final int umeng_socialize_delete = 2131231587;
        public static final int umeng_socialize_edit_bg = 2131231588;
        public static final int umeng_socialize_menu_default = 2131231591;
        public static final int umeng_socialize_more = 2131231592;
        public static final int umeng_socialize_share_music = 2131231598;
        public static final int umeng_socialize_share_video = 2131231600;
        public static final int umeng_socialize_share_web = 2131231601;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493760;
        public static final int umeng_socialize_oauth_dialog = 2131493794;
        public static final int umeng_socialize_share = 2131493795;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820757;
        public static final int umeng_socialize_sharetodouban = 2131822369;
        public static final int umeng_socialize_sharetolinkin = 2131822370;
        public static final int umeng_socialize_sharetorenren = 2131822371;
        public static final int umeng_socialize_sharetosina = 2131822372;
        public static final int umeng_socialize_sharetotencent = 2131822373;
        public static final int umeng_socialize_sharetotwitter = 2131822374;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886640;
        public static final int umeng_socialize_popup_dialog = 2131886956;

        private style() {
        }
    }
}
