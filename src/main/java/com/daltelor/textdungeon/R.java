package com.daltelor.textdungeon;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int actions0a=0x7f070036;
        public static final int actions0b=0x7f070037;
        public static final int actions0c=0x7f070038;
        public static final int actions0d=0x7f070039;
        public static final int actions1=0x7f07003a;
        public static final int actions10=0x7f070046;
        public static final int actions10a=0x7f070047;
        public static final int actions11=0x7f070048;
        public static final int actions12=0x7f070049;
        public static final int actions13=0x7f07004a;
        public static final int actions14=0x7f07004b;
        public static final int actions14a=0x7f07004c;
        public static final int actions15=0x7f07004d;
        public static final int actions16=0x7f07004e;
        public static final int actions17=0x7f07004f;
        public static final int actions18=0x7f070050;
        public static final int actions19=0x7f070051;
        public static final int actions19a=0x7f070052;
        public static final int actions19b=0x7f070053;
        public static final int actions2=0x7f07003b;
        public static final int actions20=0x7f070054;
        public static final int actions21=0x7f070055;
        public static final int actions22=0x7f070056;
        public static final int actions22a=0x7f070057;
        public static final int actions23=0x7f070058;
        public static final int actions24=0x7f070059;
        public static final int actions24a=0x7f07005a;
        public static final int actions25=0x7f07005b;
        public static final int actions25a=0x7f07005c;
        public static final int actions26=0x7f07005d;
        public static final int actions27=0x7f07005e;
        public static final int actions27a=0x7f07005f;
        public static final int actions27b=0x7f070060;
        public static final int actions28=0x7f070061;
        public static final int actions29=0x7f070062;
        public static final int actions29a=0x7f070063;
        public static final int actions29b=0x7f070064;
        public static final int actions3=0x7f07003c;
        public static final int actions30=0x7f070065;
        public static final int actions30a=0x7f070066;
        public static final int actions30b=0x7f070067;
        public static final int actions31=0x7f070068;
        public static final int actions32=0x7f070069;
        public static final int actions4=0x7f07003d;
        public static final int actions5=0x7f07003e;
        public static final int actions6=0x7f07003f;
        public static final int actions7=0x7f070040;
        public static final int actions7a=0x7f070041;
        public static final int actions7b=0x7f070042;
        public static final int actions8=0x7f070043;
        public static final int actions9=0x7f070044;
        public static final int actions9a=0x7f070045;
        public static final int actionsToRoom0a=0x7f07006a;
        public static final int actionsToRoom0b=0x7f07006b;
        public static final int actionsToRoom0c=0x7f07006c;
        public static final int actionsToRoom0d=0x7f07006d;
        public static final int actionsToRoom1=0x7f07006e;
        public static final int actionsToRoom10=0x7f07007a;
        public static final int actionsToRoom10a=0x7f07007b;
        public static final int actionsToRoom11=0x7f07007c;
        public static final int actionsToRoom12=0x7f07007d;
        public static final int actionsToRoom13=0x7f07007e;
        public static final int actionsToRoom14=0x7f07007f;
        public static final int actionsToRoom14a=0x7f070080;
        public static final int actionsToRoom15=0x7f070081;
        public static final int actionsToRoom16=0x7f070082;
        public static final int actionsToRoom17=0x7f070083;
        public static final int actionsToRoom18=0x7f070084;
        public static final int actionsToRoom19=0x7f070085;
        public static final int actionsToRoom19a=0x7f070086;
        public static final int actionsToRoom19b=0x7f070087;
        public static final int actionsToRoom2=0x7f07006f;
        public static final int actionsToRoom20=0x7f070088;
        public static final int actionsToRoom21=0x7f070089;
        public static final int actionsToRoom22=0x7f07008a;
        public static final int actionsToRoom22a=0x7f07008b;
        public static final int actionsToRoom23=0x7f07008c;
        public static final int actionsToRoom24=0x7f07008d;
        public static final int actionsToRoom24a=0x7f07008e;
        public static final int actionsToRoom25=0x7f07008f;
        public static final int actionsToRoom25a=0x7f070090;
        public static final int actionsToRoom26=0x7f070091;
        public static final int actionsToRoom27=0x7f070092;
        public static final int actionsToRoom27a=0x7f070093;
        public static final int actionsToRoom27b=0x7f070094;
        public static final int actionsToRoom28=0x7f070095;
        public static final int actionsToRoom29=0x7f070096;
        public static final int actionsToRoom29a=0x7f070097;
        public static final int actionsToRoom29b=0x7f070098;
        public static final int actionsToRoom3=0x7f070070;
        public static final int actionsToRoom30=0x7f070099;
        public static final int actionsToRoom30a=0x7f07009a;
        public static final int actionsToRoom30b=0x7f07009b;
        public static final int actionsToRoom31=0x7f07009c;
        public static final int actionsToRoom32=0x7f07009d;
        public static final int actionsToRoom4=0x7f070071;
        public static final int actionsToRoom5=0x7f070072;
        public static final int actionsToRoom6=0x7f070073;
        public static final int actionsToRoom7=0x7f070074;
        public static final int actionsToRoom7a=0x7f070075;
        public static final int actionsToRoom7b=0x7f070076;
        public static final int actionsToRoom8=0x7f070077;
        public static final int actionsToRoom9=0x7f070078;
        public static final int actionsToRoom9a=0x7f070079;
        public static final int narration=0x7f070000;
        public static final int roomNames=0x7f070001;
        public static final int sounds0a=0x7f070002;
        public static final int sounds0b=0x7f070003;
        public static final int sounds0c=0x7f070004;
        public static final int sounds0d=0x7f070005;
        public static final int sounds1=0x7f070006;
        public static final int sounds10=0x7f070012;
        public static final int sounds10a=0x7f070013;
        public static final int sounds11=0x7f070014;
        public static final int sounds12=0x7f070015;
        public static final int sounds13=0x7f070016;
        public static final int sounds14=0x7f070017;
        public static final int sounds14a=0x7f070018;
        public static final int sounds15=0x7f070019;
        public static final int sounds16=0x7f07001a;
        public static final int sounds17=0x7f07001b;
        public static final int sounds18=0x7f07001c;
        public static final int sounds19=0x7f07001d;
        public static final int sounds19a=0x7f07001e;
        public static final int sounds19b=0x7f07001f;
        public static final int sounds2=0x7f070007;
        public static final int sounds20=0x7f070020;
        public static final int sounds21=0x7f070021;
        public static final int sounds22=0x7f070022;
        public static final int sounds22a=0x7f070023;
        public static final int sounds23=0x7f070024;
        public static final int sounds24=0x7f070025;
        public static final int sounds24a=0x7f070026;
        public static final int sounds25=0x7f070027;
        public static final int sounds25a=0x7f070028;
        public static final int sounds26=0x7f070029;
        public static final int sounds27=0x7f07002a;
        public static final int sounds27a=0x7f07002b;
        public static final int sounds27b=0x7f07002c;
        public static final int sounds28=0x7f07002d;
        public static final int sounds29=0x7f07002e;
        public static final int sounds29a=0x7f07002f;
        public static final int sounds29b=0x7f070030;
        public static final int sounds3=0x7f070008;
        public static final int sounds30=0x7f070031;
        public static final int sounds30a=0x7f070032;
        public static final int sounds30b=0x7f070033;
        public static final int sounds31=0x7f070034;
        public static final int sounds32=0x7f070035;
        public static final int sounds4=0x7f070009;
        public static final int sounds5=0x7f07000a;
        public static final int sounds6=0x7f07000b;
        public static final int sounds7=0x7f07000c;
        public static final int sounds7a=0x7f07000d;
        public static final int sounds7b=0x7f07000e;
        public static final int sounds8=0x7f07000f;
        public static final int sounds9=0x7f070010;
        public static final int sounds9a=0x7f070011;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int image_height=0x7f050003;
        public static final int image_width=0x7f050002;
    }
    public static final class drawable {
        public static final int button_gradient=0x7f020000;
        public static final int td_icon=0x7f020001;
    }
    public static final class id {
        public static final int buttonLayout=0x7f0a0003;
        public static final int buttonTableLayout=0x7f0a0005;
        public static final int help=0x7f0a0008;
        public static final int mainLayout=0x7f0a0001;
        public static final int narrationTextView=0x7f0a0004;
        public static final int newActionButton=0x7f0a0000;
        public static final int restart=0x7f0a0007;
        public static final int subLayout=0x7f0a0002;
        public static final int tableRow0=0x7f0a0006;
    }
    public static final class layout {
        public static final int action_button=0x7f030000;
        public static final int activity_text_dungeon=0x7f030001;
        public static final int button_layout=0x7f030002;
        public static final int narration_textview=0x7f030003;
        public static final int space_view=0x7f030004;
        public static final int table_layout=0x7f030005;
    }
    public static final class menu {
        public static final int text_dungeon=0x7f090000;
    }
    public static final class raw {
        public static final int acid_bubble=0x7f040000;
        public static final int battlecry=0x7f040001;
        public static final int bottle_break=0x7f040002;
        public static final int castle_call=0x7f040003;
        public static final int chest_creak=0x7f040004;
        public static final int crossbow_shot=0x7f040005;
        public static final int crunching_bones=0x7f040006;
        public static final int dripping_water=0x7f040007;
        public static final int falling_bones=0x7f040008;
        public static final int falling_rock=0x7f040009;
        public static final int flipping_through_book=0x7f04000a;
        public static final int footsteps=0x7f04000b;
        public static final int goblin_breathing=0x7f04000c;
        public static final int goblin_cackle=0x7f04000d;
        public static final int goblin_death=0x7f04000e;
        public static final int goblin_scream=0x7f04000f;
        public static final int great_power=0x7f040010;
        public static final int hitting_wall=0x7f040011;
        public static final int item_received=0x7f040012;
        public static final int key_jiggle=0x7f040013;
        public static final int magic_death=0x7f040014;
        public static final int magic_missles=0x7f040015;
        public static final int magic_shield=0x7f040016;
        public static final int magic_smite=0x7f040017;
        public static final int moving_wood=0x7f040018;
        public static final int pick_hitting_rock=0x7f040019;
        public static final int rattling_bones=0x7f04001a;
        public static final int rise_of_spirit=0x7f04001b;
        public static final int shattering_stone=0x7f04001c;
        public static final int sniffing=0x7f04001d;
        public static final int spider_chattering=0x7f04001e;
        public static final int steeps_of_destiny=0x7f04001f;
        public static final int thud_underfoot=0x7f040020;
        public static final int unrolling_parchment=0x7f040021;
        public static final int waving_torch=0x7f040022;
        public static final int weapon_blow=0x7f040023;
        public static final int wind_and_tree=0x7f040024;
        public static final int yawn=0x7f040025;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int start_game=0x7f060001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
