package com.calvavan.messenger;

public final class R {

    public static final class color {
        public static int brand_navy = 2131099683;
        public static int icon_background = 2131099720;

        private color() {
        }
    }

    public static final class drawable {
        public static int brand_logo = 2131230806;
        public static int ic_notification = 2131230844;
        public static int launch_background = 2131230848;
        public static int splash_icon = 2131230862;
        public static int splash_logo = 2131230863;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int keep = 2131623939;
        public static int twor_message = 2131623940;
        public static int twor_msg_crystal = 2131623941;
        public static int twor_msg_drop = 2131623942;
        public static int twor_msg_marimba = 2131623943;
        public static int twor_msg_pop = 2131623944;
        public static int twor_ring_aurora = 2131623945;
        public static int twor_ring_crystal = 2131623946;
        public static int twor_ring_marimba = 2131623947;
        public static int twor_ring_pulse = 2131623948;
        public static int twor_ringtone = 2131623949;

        private raw() {
        }
    }

    public static final class string {
        public static int gcm_defaultSenderId = 2131689541;
        public static int google_api_key = 2131689545;
        public static int google_app_id = 2131689546;
        public static int google_crash_reporting_api_key = 2131689547;
        public static int google_storage_bucket = 2131689548;
        public static int project_id = 2131689549;

        private string() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2131755170;
        public static int NormalTheme = 2131755171;

        private style() {
        }
    }

    private R() {
    }
}
