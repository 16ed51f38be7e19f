package com.lanneza.third.fx.qipa;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2130968614;
        public static final int colorPrimary = 2130968615;
        public static final int colorPrimaryDark = 2130968616;
        public static final int transparent = 2130968734;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034313;
        public static final int activity_vertical_margin = 2131034325;

        private dimen() {
        }
    }

    public static final class id {
        public static final int btn_config_switch = 2131165607;
        public static final int btn_config_switch_platform = 2131165636;
        public static final int btn_float_dismiss = 2131165580;
        public static final int btn_float_show = 2131165411;
        public static final int btn_host_show = 2131165495;
        public static final int btn_host_show_platform = 2131165398;
        public static final int btn_login = 2131165528;
        public static final int btn_logout = 2131165602;
        public static final int btn_pay = 2131165401;
        public static final int btn_report = 2131166037;
        public static final int btn_report_create_role = 2131166015;
        public static final int btn_report_create_role_page = 2131166042;
        public static final int btn_report_enter_game = 2131165539;
        public static final int btn_report_server_page = 2131165442;
        public static final int btn_report_upgrade_level = 2131166031;
        public static final int btn_splash = 2131165430;
        public static final int btn_stimulate_ad = 2131165672;
        public static final int btn_switch_account = 2131165730;
        public static final int btn_vip = 2131166043;
        public static final int btn_vip_check = 2131166022;
        public static final int edit_level = 2131165839;
        public static final int edit_money = 2131165736;

        private id() {
        }
    }

    public static final class layout {
        public static final int wxfx_activity_main = 2131296447;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131492864;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131361832;
        public static final int fx_app_name = 2131361901;
        public static final int sy_demo_btn_Splash = 2131361998;
        public static final int sy_demo_btn_ad_up_data = 2131361873;
        public static final int sy_demo_btn_enter_game = 2131361857;
        public static final int sy_demo_btn_float_dismiss = 2131361985;
        public static final int sy_demo_btn_float_show = 2131361879;
        public static final int sy_demo_btn_host_show = 2131361905;
        public static final int sy_demo_btn_host_show_platform = 2131361981;
        public static final int sy_demo_btn_login = 2131361874;
        public static final int sy_demo_btn_logout = 2131361861;
        public static final int sy_demo_btn_pay = 2131361918;
        public static final int sy_demo_btn_pay_success_report = 2131361962;
        public static final int sy_demo_btn_platform_release = 2131361900;
        public static final int sy_demo_btn_release = 2131361945;
        public static final int sy_demo_btn_report_long = 2131361976;
        public static final int sy_demo_btn_role_create = 2131361992;
        public static final int sy_demo_btn_role_create_page = 2131361957;
        public static final int sy_demo_btn_role_up_level = 2131361967;
        public static final int sy_demo_btn_server_select = 2131361866;
        public static final int sy_demo_btn_switch_account = 2131361917;
        public static final int sy_demo_edit_default_Level = 2131361851;
        public static final int sy_demo_edit_default_money = 2131361953;
        public static final int sy_demo_edit_level_default_hint = 2131361977;
        public static final int sy_demo_edit_money_default_hint = 2131361920;
        public static final int sy_demo_vip = 2131361950;
        public static final int sy_demo_vip_check = 2131361934;
        public static final int sy_xml_Perm_test = 2131361964;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131427790;
        public static final int AppTheme = 2131427788;
        public static final int Theme_Sdk_FullScreen = 2131624296;
        public static final int Theme_Third_QiPa_v2 = 2131624297;

        private style() {
        }
    }
}
