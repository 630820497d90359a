package com.melnerex.illumes.lite;

public final class R {
    public static final class attr {
        public static final int angleOffset=0x7f010003;
        public static final int angleRange=0x7f010004;
        public static final int dividerWidth=0x7f010006;
        public static final int innerCircle=0x7f010002;
        public static final int innerRadius=0x7f010000;
        public static final int sliceDivider=0x7f010001;
        public static final int layoutMode=0x7f010005;
    }
    public static final class color {
        public static final int blue=0x7f060002;
        public static final int greeen=0x7f060001;
        public static final int red=0x7f060000;
        public static final int transparent=0x7f060005;
        public static final int white=0x7f060003;
        public static final int yellow=0x7f060004;
    }
    public static final class dimen {
        public static final int timerMarginBottom=0x7f070001;
        public static final int timerMarginTop=0x7f070000;
    }
    public static final class drawable {
        public static final int button_indicator=0x7f020000;
        public static final int camera_switch=0x7f020001;
        public static final int camerabutton_default=0x7f020002;
        public static final int camerabutton_pressed=0x7f020003;
        public static final int cancel=0x7f020004;
        public static final int cancel_pressed=0x7f020005;
        public static final int cancel_selector=0x7f020006;
        public static final int colorwheel_default=0x7f020007;
        public static final int d_c_d=0x7f020008;
        public static final int d_c_p=0x7f020009;
        public static final int d_p_d=0x7f02000a;
        public static final int d_p_p=0x7f02000b;
        public static final int delete=0x7f02000c;
        public static final int delete_box=0x7f02000d;
        public static final int delete_cancel=0x7f02000e;
        public static final int delete_cancel_pressed=0x7f02000f;
        public static final int delete_cancel_selector=0x7f020010;
        public static final int delete_ok=0x7f020011;
        public static final int delete_ok_pressed=0x7f020012;
        public static final int delete_ok_selector=0x7f020013;
        public static final int flash_off=0x7f020014;
        public static final int flash_on=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int ic_launcher_lite=0x7f020017;
        public static final int ok=0x7f020018;
        public static final int ok_pressed=0x7f020019;
        public static final int ok_selector=0x7f02001a;
        public static final int play_button=0x7f02001b;
        public static final int pro_default=0x7f02001c;
        public static final int pro_pressed=0x7f02001d;
        public static final int pro_selector=0x7f02001e;
        public static final int recording_bar=0x7f02001f;
        public static final int smallcolorbutton_default=0x7f020020;
        public static final int timer_1=0x7f020021;
        public static final int timer_10=0x7f020022;
        public static final int timer_2=0x7f020023;
        public static final int timer_3=0x7f020024;
        public static final int timer_4=0x7f020025;
        public static final int timer_5=0x7f020026;
        public static final int timer_6=0x7f020027;
        public static final int timer_7=0x7f020028;
        public static final int timer_8=0x7f020029;
        public static final int timer_9=0x7f02002a;
        public static final int timer_button=0x7f02002b;
        public static final int timer_button_pressed=0x7f02002c;
        public static final int timer_button_selector=0x7f02002d;
        public static final int timer_default=0x7f02002e;
        public static final int timer_dialog=0x7f02002f;
        public static final int timersymbol_big=0x7f020030;
        public static final int tutorial=0x7f020031;
        public static final int unlock_selector=0x7f020032;
        public static final int upgrade_cancel_default=0x7f020033;
        public static final int upgrade_cancel_pressed=0x7f020034;
        public static final int upgrade_dialog=0x7f020035;
        public static final int upgrade_unlock_default=0x7f020036;
        public static final int upgrade_unlock_pressed=0x7f020037;
        public static final int upgrade_upgrade_default=0x7f020038;
        public static final int upgrade_upgrade_pressed=0x7f020039;
        public static final int video_switch=0x7f02003a;
        public static final int videobutton_default=0x7f02003b;
    }
    public static final class id {
        public static final int backCameraParent=0x7f090003;
        public static final int blueButton=0x7f09000d;
        public static final int bottomButton=0x7f090025;
        public static final int cameraIndicator=0x7f090012;
        public static final int circleLayout=0x7f09000b;
        public static final int circleVisibilityButton=0x7f09000a;
        public static final int deleteCancel=0x7f090018;
        public static final int deleteDismiss=0x7f090017;
        public static final int deleteOk=0x7f090019;
        public static final int fronCameraTimerView=0x7f090005;
        public static final int frontCameraColorParent=0x7f090002;
        public static final int frontCameraParent=0x7f090007;
        public static final int frontCameraSwitch=0x7f090009;
        public static final int frontPictureMode=0x7f090011;
        public static final int frontTimerButton=0x7f090013;
        public static final int frontVideButton=0x7f090015;
        public static final int frontVideoParent=0x7f090008;
        public static final int galleryImage=0x7f09001f;
        public static final int galleryPager=0x7f09001a;
        public static final int goProdismiss=0x7f09001b;
        public static final int greenButton=0x7f09000c;
        public static final int imageDelete=0x7f090020;
        public static final int japajix=0x7f090021;
        public static final int mainContainer=0x7f090022;
        public static final int normal=0x7f090000;
        public static final int pie=0x7f090001;
        public static final int playButton=0x7f09002d;
        public static final int proCancel=0x7f09001c;
        public static final int proOk=0x7f09001e;
        public static final int proUnlock=0x7f09001d;
        public static final int recorderTextView=0x7f090006;
        public static final int redButton=0x7f090010;
        public static final int stateDialogParent=0x7f090023;
        public static final int thumbnailImage=0x7f09002c;
        public static final int timer10=0x7f090029;
        public static final int timer3=0x7f090027;
        public static final int timer5=0x7f090028;
        public static final int timerIndicator=0x7f090014;
        public static final int timerOff=0x7f090026;
        public static final int timerParentFrame=0x7f090024;
        public static final int timerSecondsIndicator=0x7f09002a;
        public static final int tutorialDismiss=0x7f09002b;
        public static final int videoDelete=0x7f09002e;
        public static final int videoIndicator=0x7f090016;
        public static final int whiteButton=0x7f09000f;
        public static final int wtfView=0x7f090004;
        public static final int yellowButton=0x7f09000e;
    }
    public static final class anim {
        public static final int kiosk_slide_in_left=0x7f040000;
        public static final int kiosk_slide_in_right=0x7f040001;
        public static final int kiosk_slide_out_left=0x7f040002;
        public static final int kiosk_slide_out_right=0x7f040003;
        public static final int ths_enter=0x7f040004;
        public static final int ths_out=0x7f040005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int delete_dialog=0x7f030001;
        public static final int galerry_activity=0x7f030002;
        public static final int go_pro_dialog=0x7f030003;
        public static final int image_fragment=0x7f030004;
        public static final int japajix=0x7f030005;
        public static final int main_activity=0x7f030006;
        public static final int state_dialog=0x7f030007;
        public static final int timer_dialog=0x7f030008;
        public static final int timer_view=0x7f030009;
        public static final int tutorial_dialog=0x7f03000a;
        public static final int video_fragment=0x7f03000b;
    }
    public static final class raw {
        public static final int flash_off_sound=0x7f050000;
        public static final int flash_on_sound=0x7f050001;
        public static final int image_sound=0x7f050002;
        public static final int tick4=0x7f050003;
        public static final int tick5=0x7f050004;
    }
    public static final class style {
        public static final int THSAnimateDialog=0x7f0a0000;
        public static final int ThsAnimation=0x7f0a0001;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
    }
    public static final class styleable {
        public static final int[] CircleLayout = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006
		};
        public static final int CircleLayout_angleOffset = 3;
        public static final int CircleLayout_angleRange = 4;
        public static final int CircleLayout_dividerWidth = 6;
        public static final int CircleLayout_innerCircle = 2;
        public static final int CircleLayout_innerRadius = 0;
        public static final int CircleLayout_layoutMode = 5;
        public static final int CircleLayout_sliceDivider = 1;
    }
}
