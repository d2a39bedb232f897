package com.dx.adclear;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int phone_bg=0x7f020001;
        public static final int tab_1=0x7f020002;
        public static final int tab_2=0x7f020003;
    }
    public static final class id {
        public static final int appName=0x7f050001;
        public static final int icon=0x7f050000;
        public static final int tabFirst=0x7f050002;
    }
    public static final class layout {
        public static final int list_item=0x7f030000;
        public static final int main=0x7f030001;
        public static final int ui_treaty=0x7f030002;
    }
    public static final class main {
        public static final int FrameL1=0x7f060000;
        public static final int TabL=0x7f060002;
        public static final int lv=0x7f060005;
        public static final int search_btn=0x7f060003;
        public static final int sure_btn=0x7f060004;
        public static final int title_v=0x7f060001;
    }
    public static final class string {
        public static final int app_integral=0x7f040001;
        public static final int app_name=0x7f040000;
    }
    public static final class type {
        public static final int title_T=0x7f070000;
    }
    public static final class ui_treaty {
        public static final int RL1=0x7f080004;
        public static final int V1=0x7f080001;
        public static final int V2=0x7f080003;
        public static final int V3=0x7f080005;
        public static final int V4=0x7f080006;
        public static final int V6=0x7f080007;
        public static final int btn=0x7f080002;
        public static final int title=0x7f080000;
    }
}
