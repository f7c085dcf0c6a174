package com.pribevia.statelayout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int emptyImg=2130968716;
        public static final int emptyText=2130968717;
        public static final int errorImg=2130968719;
        public static final int errorText=2130968720;
        public static final int loadingText=2130968833;
        public static final int loginImg=2130968834;
        public static final int loginText=2130968835;
        public static final int noNetworkImg=2130968852;
        public static final int noNetworkText=2130968853;
        public static final int timeOutImg=2130968962;
        public static final int timeOutText=2130968963;
    }
    public static final class color {
        public static final int content_color=2131099730;
        public static final int retry_color=2131099792;
        public static final int tip_color=2131099817;
    }
    public static final class dimen {
        public static final int layout_margin=2131165334;
        public static final int retry_tip=2131165363;
        public static final int text_tip=2131165369;
    }
    public static final class drawable {
        public static final int bg_loading=2131230811;
        public static final int ic_state_empty=2131230868;
        public static final int ic_state_error=2131230869;
        public static final int ic_state_loading=2131230870;
        public static final int ic_state_login=2131230871;
        public static final int ic_state_no_network=2131230872;
        public static final int ic_state_time_out=2131230873;
    }
    public static final class id {
        public static final int button=2131296356;
        public static final int iv_img=2131296423;
        public static final int loading_layout=2131296453;
        public static final int tv_message=2131296595;
        public static final int tv_retry=2131296614;
    }
    public static final class layout {
        public static final int layout_empty=2131427422;
        public static final int layout_error=2131427424;
        public static final int layout_loading=2131427425;
        public static final int layout_login=2131427426;
        public static final int layout_no_network=2131427427;
        public static final int layout_time_out=2131427434;
    }
    public static final class string {
        public static final int btn_login=2131623988;
        public static final int empty_tip=2131623993;
        public static final int error_tip=2131623994;
        public static final int loading_tip=2131624000;
        public static final int no_login_tip=2131624003;
        public static final int no_network_tip=2131624004;
        public static final int retry_tip=2131624010;
        public static final int time_out_tip=2131624013;
    }
    public static final class styleable {
        public static final int[] StateLayout={
            2130968716, 2130968717, 2130968719, 2130968720, 
            2130968833, 2130968834, 2130968835, 2130968852, 
            2130968853, 2130968962, 2130968963
        };
        public static final int StateLayout_emptyImg=0;
        public static final int StateLayout_emptyText=1;
        public static final int StateLayout_errorImg=2;
        public static final int StateLayout_errorText=3;
        public static final int StateLayout_loadingText=4;
        public static final int StateLayout_loginImg=5;
        public static final int StateLayout_loginText=6;
        public static final int StateLayout_noNetworkImg=7;
        public static final int StateLayout_noNetworkText=8;
        public static final int StateLayout_timeOutImg=9;
        public static final int StateLayout_timeOutText=10;
    }
}
