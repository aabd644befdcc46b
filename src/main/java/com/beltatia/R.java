package com.beltatia;

public final class R {
    private R() {
    }

    public static final class color {
        public static int splashBackground = 0x7f05026d;

        private color() {
        }
    }

    public static final class drawable {
        public static int launch_screen = 0x7f0700a1;
        public static int launch_screen_bitmap = 0x7f0700a2;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f0700c9;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f0700ca;
        public static int notification_icon = 0x7f0700d2;
        public static int rn_edit_text_material = 0x7f0700da;
        public static int src_components_style_images_arrow = 0x7f0700dc;
        public static int src_components_style_images_arrowdown = 0x7f0700dd;
        public static int src_components_style_images_arrowup = 0x7f0700de;
        public static int src_components_style_images_check = 0x7f0700df;
        public static int src_components_style_images_cross = 0x7f0700e0;
        public static int src_components_style_images_error = 0x7f0700e1;
        public static int src_images_antitheft = 0x7f0700e2;
        public static int src_images_icon_v2_common_add = 0x7f0700e3;
        public static int src_images_icon_v2_common_arrow_down = 0x7f0700e4;
        public static int src_images_icon_v2_common_arrow_right = 0x7f0700e5;
        public static int src_images_icon_v2_common_back = 0x7f0700e6;
        public static int src_images_icon_v2_common_calendar = 0x7f0700e7;
        public static int src_images_icon_v2_common_closeeye = 0x7f0700e8;
        public static int src_images_icon_v2_common_lock_black = 0x7f0700e9;
        public static int src_images_icon_v2_common_lock_white = 0x7f0700ea;
        public static int src_images_icon_v2_common_openeye = 0x7f0700eb;
        public static int src_images_icon_v2_common_pwd_icon = 0x7f0700ec;
        public static int src_images_icon_v2_common_scan = 0x7f0700ed;
        public static int src_images_icon_v2_common_search_icon = 0x7f0700ee;
        public static int src_images_icon_v2_common_setting_icon = 0x7f0700ef;
        public static int src_images_icon_v2_common_username_icon = 0x7f0700f0;
        public static int src_images_icon_v2_logo_back_logo = 0x7f0700f1;
        public static int src_images_icon_v2_logo_logo1 = 0x7f0700f2;
        public static int src_images_icon_v2_logo_logo_new = 0x7f0700f3;
        public static int src_images_icon_v2_main_example = 0x7f0700f4;
        public static int src_images_icon_v2_main_fence = 0x7f0700f5;
        public static int src_images_icon_v2_main_location = 0x7f0700f6;
        public static int src_images_icon_v2_main_main_bg = 0x7f0700f7;
        public static int src_images_icon_v2_main_main_bg_line = 0x7f0700f8;
        public static int src_images_icon_v2_main_main_header_bg = 0x7f0700f9;
        public static int src_images_icon_v2_main_main_item_line = 0x7f0700fa;
        public static int src_images_icon_v2_main_searchcar = 0x7f0700fb;
        public static int src_images_icon_v2_main_track = 0x7f0700fc;
        public static int src_images_icon_v2_main_video = 0x7f0700fd;
        public static int src_images_icon_v2_msg_warn = 0x7f0700fe;
        public static int src_images_icon_v2_my_about = 0x7f0700ff;
        public static int src_images_icon_v2_my_about_icon = 0x7f070100;
        public static int src_images_icon_v2_my_bind = 0x7f070101;
        public static int src_images_icon_v2_my_failure = 0x7f070102;
        public static int src_images_icon_v2_my_help = 0x7f070103;
        public static int src_images_icon_v2_my_modpwd = 0x7f070104;
        public static int src_images_icon_v2_my_my_form_bg = 0x7f070105;
        public static int src_images_icon_v2_my_nologin = 0x7f070106;
        public static int src_images_icon_v2_my_scanline = 0x7f070107;
        public static int src_images_icon_v2_my_setting = 0x7f070108;
        public static int src_images_icon_v2_my_userlogin_btn_bg = 0x7f070109;
        public static int src_images_icon_v2_tabbar_home = 0x7f07010a;
        public static int src_images_icon_v2_tabbar_home_active = 0x7f07010b;
        public static int src_images_icon_v2_tabbar_msg = 0x7f07010c;
        public static int src_images_icon_v2_tabbar_msg_active = 0x7f07010d;
        public static int src_images_icon_v2_tabbar_my = 0x7f07010e;
        public static int src_images_icon_v2_tabbar_my_active = 0x7f07010f;
        public static int src_images_icon_v2_tabbar_social = 0x7f070110;
        public static int src_images_icon_v2_tabbar_social_active = 0x7f070111;
        public static int src_images_icons_endloc = 0x7f070112;
        public static int src_images_icons_fail = 0x7f070113;
        public static int src_images_icons_info = 0x7f070114;
        public static int src_images_icons_mile = 0x7f070115;
        public static int src_images_icons_sad = 0x7f070116;
        public static int src_images_icons_smile = 0x7f070117;
        public static int src_images_icons_speed = 0x7f070118;
        public static int src_images_icons_startloc = 0x7f070119;
        public static int src_images_icons_stop = 0x7f07011a;
        public static int src_images_icons_success = 0x7f07011b;
        public static int src_images_icons_time = 0x7f07011c;
        public static int src_images_instruction_anniu = 0x7f07011d;
        public static int src_images_instruction_anniu1_english = 0x7f07011e;
        public static int src_images_instruction_windows_android = 0x7f07011f;
        public static int src_images_instruction_windows_android_english = 0x7f070120;
        public static int src_images_instruction_windows_ios = 0x7f070121;
        public static int src_images_instruction_windows_ios_english = 0x7f070122;
        public static int src_images_status_icon_cloud_white = 0x7f070123;
        public static int src_images_status_icon_gps_white = 0x7f070124;
        public static int src_images_status_icon_gps_white_none = 0x7f070125;
        public static int src_images_status_icon_signal_white_1 = 0x7f070126;
        public static int src_images_status_icon_signal_white_2 = 0x7f070127;
        public static int src_images_status_icon_signal_white_3 = 0x7f070128;
        public static int src_images_status_icon_signal_white_4 = 0x7f070129;
        public static int src_images_status_icon_signal_white_none = 0x7f07012a;
        public static int src_images_status_icon_simw = 0x7f07012b;
        public static int src_images_status_icon_tf_error_white = 0x7f07012c;
        public static int src_images_status_icon_tf_white = 0x7f07012d;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 0x7f090034;
        public static int react_native_inspector_proxy_port = 0x7f090035;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0e001d;
        public static int default_web_client_id = 0x7f0e0072;
        public static int facebook_app_id = 0x7f0e0077;
        public static int facebook_client_token = 0x7f0e0078;
        public static int fb_login_protocol_scheme = 0x7f0e0079;
        public static int firebase_database_url = 0x7f0e007b;
        public static int gcm_defaultSenderId = 0x7f0e007c;
        public static int google_api_key = 0x7f0e007d;
        public static int google_app_id = 0x7f0e007e;
        public static int google_crash_reporting_api_key = 0x7f0e007f;
        public static int google_storage_bucket = 0x7f0e0080;
        public static int project_id = 0x7f0e00db;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f0f000a;

        private style() {
        }
    }

    public static final class xml {
        public static int filepaths = 0x7f110001;
        public static int locale_config = 0x7f110002;

        private xml() {
        }
    }
}
