package com.obtedor.pullups;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int target_days=0x7f060002;
        public static final int target_entries=0x7f060000;
        public static final int target_values=0x7f060001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int number_color=0x7f070000;
    }
    public static final class drawable {
        public static final int backrepeat=0x7f020000;
        public static final int board_bottom=0x7f020001;
        public static final int board_middle=0x7f020002;
        public static final int board_top=0x7f020003;
        public static final int board_top_alternative=0x7f020004;
        public static final int bronze=0x7f020005;
        public static final int custom_imagebutton=0x7f020006;
        public static final int custom_progress_bar=0x7f020007;
        public static final int custom_textbutton=0x7f020008;
        public static final int facebook_icon=0x7f020009;
        public static final int gold=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int pattern=0x7f02000c;
        public static final int silver=0x7f02000d;
        public static final int sportheader=0x7f02000e;
        public static final int sporthowto=0x7f02000f;
        public static final int sportlevel=0x7f020010;
        public static final int sportlevel1=0x7f020011;
        public static final int sportlevel2=0x7f020012;
        public static final int sportlevel3=0x7f020013;
        public static final int sportlevel4=0x7f020014;
    }
    public static final class id {
        public static final int about=0x7f0a0036;
        public static final int about_done_button=0x7f0a0001;
        public static final int allowads_checkbox=0x7f0a002c;
        public static final int board_bottom_image=0x7f0a0008;
        public static final int board_top=0x7f0a0002;
        public static final int countdown=0x7f0a001f;
        public static final int date=0x7f0a000a;
        public static final int daytotal=0x7f0a0015;
        public static final int done_button=0x7f0a0025;
        public static final int empty2=0x7f0a0000;
        public static final int facebook_button=0x7f0a0019;
        public static final int feedback=0x7f0a000e;
        public static final int female_radio=0x7f0a0032;
        public static final int firsttable=0x7f0a001d;
        public static final int gender=0x7f0a0030;
        public static final int header_image=0x7f0a001c;
        public static final int initial_done_button=0x7f0a0033;
        public static final int instructions1=0x7f0a0022;
        public static final int instructions2=0x7f0a0024;
        public static final int instructions3=0x7f0a001e;
        public static final int instructions4=0x7f0a0020;
        public static final int isready_button=0x7f0a0009;
        public static final int log=0x7f0a0037;
        public static final int mainLayout=0x7f0a001b;
        public static final int male_radio=0x7f0a0031;
        public static final int moreapps=0x7f0a0034;
        public static final int nobreak_button=0x7f0a0021;
        public static final int ok_button=0x7f0a0006;
        public static final int progress_text=0x7f0a0011;
        public static final int progresstable=0x7f0a0010;
        public static final int quit_button=0x7f0a0017;
        public static final int rate=0x7f0a0038;
        public static final int repeats_managed=0x7f0a002f;
        public static final int reset_everything_button=0x7f0a002d;
        public static final int scrollthing=0x7f0a0003;
        public static final int sets=0x7f0a0014;
        public static final int setstable=0x7f0a0013;
        public static final int settings=0x7f0a0035;
        public static final int settings_done_button=0x7f0a002e;
        public static final int sharefeedback_checkbox=0x7f0a002b;
        public static final int sportheader=0x7f0a0004;
        public static final int start_button=0x7f0a001a;
        public static final int target0_button=0x7f0a0026;
        public static final int target1_button=0x7f0a0027;
        public static final int target2_button=0x7f0a0028;
        public static final int target3_button=0x7f0a0029;
        public static final int target_spinner=0x7f0a002a;
        public static final int timecolon=0x7f0a000b;
        public static final int todo=0x7f0a0023;
        public static final int too_easy_button=0x7f0a0007;
        public static final int too_hard_button=0x7f0a0005;
        public static final int total=0x7f0a000c;
        public static final int totalcolon=0x7f0a000d;
        public static final int training_progress=0x7f0a0012;
        public static final int trophy=0x7f0a000f;
        public static final int tryother_button=0x7f0a0018;
        public static final int welcome=0x7f0a0016;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int feedback=0x7f030001;
        public static final int intro=0x7f030002;
        public static final int log=0x7f030003;
        public static final int logitem=0x7f030004;
        public static final int main=0x7f030005;
        public static final int pause=0x7f030006;
        public static final int repeats=0x7f030007;
        public static final int selection=0x7f030008;
        public static final int settings=0x7f030009;
        public static final int test=0x7f03000a;
    }
    public static final class menu {
        public static final int menu=0x7f090000;
    }
    public static final class raw {
        public static final int whistle=0x7f050000;
    }
    public static final class string {
        public static final int about_label=0x7f080046;
        public static final int about_shortcut=0x7f080047;
        public static final int about_title=0x7f080048;
        public static final int aboutpushups_header=0x7f080049;
        public static final int aboutpushups_text=0x7f08004a;
        public static final int aboutrittr_header=0x7f080050;
        public static final int aboutrittr_text=0x7f080051;
        public static final int ad_unit_id=0x7f080003;
        public static final int adjustgoal_header=0x7f080038;
        public static final int adjustgoal_text=0x7f080039;
        public static final int allowads_checkbox=0x7f08003e;
        public static final int allowads_header=0x7f08003d;
        public static final int allowads_text=0x7f08003f;
        public static final int app_name=0x7f080000;
        public static final int bronze_part1=0x7f08001a;
        public static final int bronze_part2=0x7f08001b;
        public static final int bronze_trophy_name=0x7f080021;
        public static final int cancel=0x7f08002d;
        public static final int changelater_text=0x7f080007;
        public static final int continue_button=0x7f08002c;
        public static final int daytotal_text=0x7f080028;
        public static final int disclaimer_header=0x7f080052;
        public static final int disclaimer_text=0x7f080053;
        public static final int done_button_text=0x7f080030;
        public static final int empty=0x7f080001;
        public static final int emptylog=0x7f080002;
        public static final int facebook_button_text=0x7f080020;
        public static final int facebook_caption=0x7f080024;
        public static final int facebook_description=0x7f080025;
        public static final int feedback_received=0x7f080013;
        public static final int feedback_text=0x7f080031;
        public static final int female_text=0x7f08000b;
        public static final int fitnesstest_text=0x7f080008;
        public static final int gold_part1=0x7f08001e;
        public static final int gold_part2=0x7f08001f;
        public static final int gold_trophy_name=0x7f080023;
        public static final int goodbye=0x7f080014;
        public static final int howmany_text=0x7f080006;
        public static final int howtodopushups1_text=0x7f08004e;
        public static final int howtodopushups2_text=0x7f08004f;
        public static final int howtodopushups_header=0x7f08004d;
        public static final int howtousetheapp_header=0x7f08004b;
        public static final int howtousetheapp_text=0x7f08004c;
        public static final int initial_test_required=0x7f08005c;
        public static final int instructions1_text=0x7f080029;
        public static final int instructions2_text=0x7f08002b;
        public static final int instructions3_text=0x7f08002e;
        public static final int instructions4_text=0x7f08002f;
        public static final int intro_text=0x7f080005;
        public static final int keepyourstrengthend=0x7f080019;
        public static final int log_label=0x7f080055;
        public static final int log_shortcut=0x7f080056;
        public static final int log_title=0x7f080057;
        public static final int male_text=0x7f08000a;
        public static final int moreapps_shortcut=0x7f08005b;
        public static final int ok_button_text=0x7f080032;
        public static final int proceed_button=0x7f080009;
        public static final int program_finished_part1=0x7f080016;
        public static final int program_finished_part2=0x7f080017;
        public static final int progress_text_part1=0x7f08000c;
        public static final int progress_text_part2=0x7f08000d;
        public static final int quit_button=0x7f080011;
        public static final int rate_label=0x7f080058;
        public static final int rate_shortcut=0x7f080059;
        public static final int rate_title=0x7f08005a;
        public static final int ready_button=0x7f080004;
        public static final int replacewithdrawnprogressbar=0x7f08000e;
        public static final int reseteverything_button=0x7f080041;
        public static final int reseteverything_header=0x7f080040;
        public static final int reseteverything_text=0x7f080042;
        public static final int returntoapp_button=0x7f080054;
        public static final int savesettings_button=0x7f080043;
        public static final int security_question=0x7f080045;
        public static final int setscompleted_text=0x7f080015;
        public static final int setstocomplete_text=0x7f080026;
        public static final int settings_label=0x7f080035;
        public static final int settings_shortcut=0x7f080036;
        public static final int settings_title=0x7f080037;
        public static final int sharefeedback_checkbox=0x7f08003b;
        public static final int sharefeedback_header=0x7f08003a;
        public static final int sharefeedback_text=0x7f08003c;
        public static final int silver_part1=0x7f08001c;
        public static final int silver_part2=0x7f08001d;
        public static final int silver_trophy_name=0x7f080022;
        public static final int start_button=0x7f080010;
        public static final int start_todays_exercises=0x7f08000f;
        public static final int target_spinner_prompt=0x7f080044;
        public static final int todo_text=0x7f08002a;
        public static final int too_easy_button_text=0x7f080034;
        public static final int too_hard_button_text=0x7f080033;
        public static final int total_text=0x7f080027;
        public static final int tryotherapps_button=0x7f080018;
        public static final int welcome=0x7f080012;
    }
    public static final class xml {
        public static final int schedule=0x7f040000;
    }
}
