package com.sylario.formframeworks;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020090;
    }
    public static final class id {
        public static final int email=0x7f08007b;
        public static final int password1=0x7f08007c;
        public static final int password2=0x7f08007d;
        public static final int submit=0x7f08007e;
    }
    public static final class layout {
        public static final int basic_signup_form=0x7f03001e;
        public static final int main=0x7f03002e;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int email_value_validator_hint=0x7f050002;
        public static final int password_field_rule_error=0x7f050008;
        public static final int password_size_error=0x7f050007;
        public static final int password_size_hint_both=0x7f050006;
        public static final int password_size_hint_max=0x7f050005;
        public static final int password_size_hint_min=0x7f050004;
        public static final int required_field=0x7f050001;
        public static final int wrong_format_email_value=0x7f050003;
    }
}
