package com.fendania.wallpaper.payrim;

public final class R {
    public static final class array {
        public static final int Snowflake_color_list=0x7f050006;
        public static final int Snowflake_color_value=0x7f050007;
        public static final int Snowflake_falling_speed_list=0x7f050002;
        public static final int Snowflake_falling_speed_value=0x7f050003;
        public static final int Snowflake_moving_list=0x7f050004;
        public static final int Snowflake_moving_value=0x7f050005;
        public static final int Snowflake_number_list=0x7f050000;
        public static final int Snowflake_number_value=0x7f050001;
        public static final int paper_bg_list=0x7f050008;
        public static final int paper_bg_value=0x7f050009;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bbg1=0x7f020000;
        public static final int bbg2=0x7f020001;
        public static final int bbg3=0x7f020002;
        public static final int flower1=0x7f020003;
        public static final int flower2=0x7f020004;
        public static final int flower3=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int recommend1=0x7f020007;
        public static final int recommend2=0x7f020008;
        public static final int recommend3=0x7f020009;
        public static final int share=0x7f02000a;
    }
    public static final class id {
        public static final int main_layout=0x7f070002;
        public static final int recommend_image=0x7f070000;
        public static final int recommend_text=0x7f070001;
    }
    public static final class layout {
        public static final int image_preference=0x7f030000;
        public static final int preference_main=0x7f030001;
    }
    public static final class string {
        public static final int Snowflake_color_blue=0x7f060021;
        public static final int Snowflake_color_random=0x7f06001f;
        public static final int Snowflake_color_red=0x7f060020;
        public static final int Snowflake_color_summary=0x7f06001d;
        public static final int Snowflake_color_summary_prefix=0x7f06001e;
        public static final int Snowflake_color_title=0x7f06001c;
        public static final int Snowflake_color_yellow=0x7f060022;
        public static final int Snowflake_direction_downward=0x7f060015;
        public static final int Snowflake_direction_upward=0x7f060014;
        public static final int Snowflake_falling_speed_summary=0x7f06000c;
        public static final int Snowflake_falling_speed_summary_prefix=0x7f06000d;
        public static final int Snowflake_falling_speed_title=0x7f06000b;
        public static final int Snowflake_moving_direction_summary=0x7f060012;
        public static final int Snowflake_moving_direction_summary_prefix=0x7f060013;
        public static final int Snowflake_moving_direction_title=0x7f060011;
        public static final int Snowflake_number_few=0x7f06000a;
        public static final int Snowflake_number_many=0x7f060008;
        public static final int Snowflake_number_normal=0x7f060009;
        public static final int Snowflake_number_summary=0x7f060006;
        public static final int Snowflake_number_summary_prefix=0x7f060007;
        public static final int Snowflake_number_title=0x7f060005;
        public static final int Snowflake_speed_fast=0x7f06000e;
        public static final int Snowflake_speed_medium=0x7f06000f;
        public static final int Snowflake_speed_slow=0x7f060010;
        public static final int app_name=0x7f060000;
        public static final int category1=0x7f060003;
        public static final int category2=0x7f060004;
        public static final int paper_bg_1=0x7f060019;
        public static final int paper_bg_2=0x7f06001a;
        public static final int paper_bg_3=0x7f06001b;
        public static final int paper_bg_summary=0x7f060017;
        public static final int paper_bg_summary_prefix=0x7f060018;
        public static final int paper_bg_title=0x7f060016;
        public static final int paper_share_to=0x7f060026;
        public static final int recommend1_title=0x7f060023;
        public static final int recommend2_title=0x7f060024;
        public static final int recommend3_title=0x7f060025;
        public static final int share_text_content=0x7f060029;
        public static final int share_text_prefix=0x7f060028;
        public static final int share_title=0x7f060027;
        public static final int wallpaper_description=0x7f060001;
        public static final int wallpaper_settings=0x7f060002;
    }
    public static final class xml {
        public static final int leafpaper=0x7f040000;
        public static final int wallpaper_setting=0x7f040001;
    }
}
