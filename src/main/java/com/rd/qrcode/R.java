package com.rd.qrcode;

public final class R {
    public static final class color {

        public static final int colorPrimary = 0x7f0d0013;
        public static final int colorPrimaryDark = 0x7f0d0014;
        public static final int colorAccent = 0x7f0d0012;
        public static final int possible_result_points = 0x7f0d002b;
        public static final int result_view = 0x7f0d0034;
        public static final int viewfinder_mask = 0x7f0d003f;
    }

    public static final class drawable {
        public static final int mm_title_back_btn = 0x7f02004c;
        public static final int mm_title_back_focused = 0x7f02004d;
        public static final int mm_title_back_normal = 0x7f02004e;
        public static final int mm_title_back_pressed = 0x7f02004f;
        public static final int mmtitle_bg_alpha = 0x7f020050;
    }

    public static final class id {
        public static final int auto_focus = 0x7f0e0005;
        public static final int decode = 0x7f0e0007;
        public static final int decode_failed = 0x7f0e0008;
        public static final int decode_succeeded = 0x7f0e0009;
        public static final int launch_product_query = 0x7f0e0010;
        public static final int quit = 0x7f0e0015;
        public static final int restart_preview = 0x7f0e0016;
        public static final int return_scan_result = 0x7f0e0017;
        public static final int search_book_contents_failed = 0x7f0e0018;
        public static final int search_book_contents_succeeded = 0x7f0e0019;
        public static final int webview = 0x7f0e001e;
        public static final int encode_failed = 0x7f0e000a;
        public static final int encode_succeeded = 0x7f0e000b;
        public static final int fab_expand_menu_button = 0x7f0e000c;
        public static final int fab_label = 0x7f0e000d;
        public static final int include1 = 0x7f0e0068;
        public static final int et_qr_string = 0x7f0e0069;
        public static final int button3 = 0x7f0e006b;
        public static final int button2 = 0x7f0e006a;
        public static final int button1 = 0x7f0e006c;
        public static final int result = 0x7f0e006d;
        public static final int qrcode_bitmap = 0x7f0e006e;
        public static final int button_back = 0x7f0e006f;
        public static final int textview_title = 0x7f0e0070;
        public static final int gridview = 0x7f0e000e;
        public static final int split = 0x7f0e001a;
        public static final int viewfinder_view = 0x7f0e0067;
        public static final int preview_view = 0x7f0e0066;
        public static final int about_version_code = 0x7f0e0000;
    }

    public static final class layout {
        public static final int activity_capture = 0x7f040019;
        public static final int activity_main = 0x7f04001a;
        public static final int activity_title = 0x7f04001b;
    }

    public static final class raw {
        public static final int beep = 0x7f070000;
    }

    public static final class string {
        public static final int scan_text = 0x7f08001f;
        public static final int app_name = 0x7f08001e;
    }
}
