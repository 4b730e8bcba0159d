package com.valmeza.mongkacalendar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968723;
        public static final int font = 2130968773;
        public static final int fontProviderAuthority = 2130968775;
        public static final int fontProviderCerts = 2130968776;
        public static final int fontProviderFetchStrategy = 2130968777;
        public static final int fontProviderFetchTimeout = 2130968778;
        public static final int fontProviderPackage = 2130968779;
        public static final int fontProviderQuery = 2130968780;
        public static final int fontStyle = 2130968781;
        public static final int fontWeight = 2130968782;
        public static final int item_select_background = 2130968811;
        public static final int keylines = 2130968812;
        public static final int layout_anchor = 2130968819;
        public static final int layout_anchorGravity = 2130968820;
        public static final int layout_behavior = 2130968821;
        public static final int layout_dodgeInsetEdges = 2130968858;
        public static final int layout_insetEdge = 2130968867;
        public static final int layout_keyline = 2130968868;
        public static final int pastnoselect = 2130968912;
        public static final int statusBarBackground = 2130968976;
        public static final int wheelview_dividerColor = 2130969087;
        public static final int wheelview_gravity = 2130969088;
        public static final int wheelview_lineSpacingMultiplier = 2130969089;
        public static final int wheelview_textColorCenter = 2130969090;
        public static final int wheelview_textColorOut = 2130969091;
        public static final int wheelview_textSize = 2130969092;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int action_bar_content_inset_material = 2131165259;
        public static final int action_bar_content_inset_with_nav = 2131165260;
        public static final int action_bar_default_height_material = 2131165261;
        public static final int action_bar_default_padding_end_material = 2131165262;
        public static final int action_bar_default_padding_start_material = 2131165263;
        public static final int action_bar_elevation_material = 2131165264;
        public static final int action_bar_icon_vertical_padding_material = 2131165265;
        public static final int action_bar_overflow_padding_end_material = 2131165266;
        public static final int action_bar_overflow_padding_start_material = 2131165267;
        public static final int action_bar_subtitle_bottom_margin_material = 2131165268;
        public static final int action_bar_subtitle_top_margin_material = 2131165269;
        public static final int action_button_min_height_material = 2131165270;
        public static final int action_button_min_width_material = 2131165271;
        public static final int action_button_min_width_overflow_material = 2131165272;
        public static final int button_elevation_material = 2131165279;
        public static final int button_inset_horizontal_material = 2131165280;
        public static final int button_inset_vertical_material = 2131165281;
        public static final int button_padding_horizontal_material = 2131165282;
        public static final int button_padding_vertical_material = 2131165283;
        public static final int button_pressed_z_material = 2131165284;
        public static final int compat_button_inset_horizontal_material = 2131165323;
        public static final int compat_button_inset_vertical_material = 2131165324;
        public static final int compat_button_padding_horizontal_material = 2131165325;
        public static final int compat_button_padding_vertical_material = 2131165326;
        public static final int compat_control_corner_material = 2131165327;
        public static final int control_corner_material = 2131165328;
        public static final int control_inset_material = 2131165329;
        public static final int control_padding_material = 2131165330;
        public static final int date_picker_date_label_size = 2131165332;
        public static final int date_picker_day_height = 2131165333;
        public static final int date_picker_day_of_week_height = 2131165334;
        public static final int date_picker_day_of_week_text_size = 2131165335;
        public static final int date_picker_day_selector_radius = 2131165336;
        public static final int date_picker_day_text_size = 2131165337;
        public static final int date_picker_day_width = 2131165338;
        public static final int date_picker_month_height = 2131165339;
        public static final int date_picker_month_text_size = 2131165340;
        public static final int date_picker_year_label_size = 2131165341;
        public static final int datepicker_component_width = 2131165342;
        public static final int datepicker_dialog_width = 2131165343;
        public static final int datepicker_header_height = 2131165344;
        public static final int datepicker_header_text_size = 2131165345;
        public static final int datepicker_list_year_activated_label_size = 2131165346;
        public static final int datepicker_list_year_label_size = 2131165347;
        public static final int datepicker_selected_date_day_size = 2131165348;
        public static final int datepicker_selected_date_month_size = 2131165349;
        public static final int datepicker_selected_date_year_size = 2131165350;
        public static final int datepicker_view_animator_height = 2131165351;
        public static final int datepicker_year_label_height = 2131165352;
        public static final int day_picker_button_margin_top = 2131165353;
        public static final int day_picker_padding_horizontal = 2131165354;
        public static final int day_picker_padding_top = 2131165355;
        public static final int dialog_list_padding_bottom_no_buttons = 2131165394;
        public static final int dialog_list_padding_top_no_title = 2131165395;
        public static final int dialog_padding_material = 2131165396;
        public static final int dialog_padding_top_material = 2131165397;
        public static final int dialog_title_divider_material = 2131165398;
        public static final int edit_text_inset_bottom_material = 2131165491;
        public static final int edit_text_inset_horizontal_material = 2131165492;
        public static final int edit_text_inset_top_material = 2131165493;
        public static final int floating_window_margin_bottom = 2131165497;
        public static final int floating_window_margin_left = 2131165498;
        public static final int floating_window_margin_right = 2131165499;
        public static final int floating_window_margin_top = 2131165500;
        public static final int floating_window_z = 2131165501;
        public static final int list_item_padding_end_material = 2131165522;
        public static final int list_item_padding_horizontal_material = 2131165523;
        public static final int list_item_padding_start_material = 2131165524;
        public static final int notification_action_icon_size = 2131165530;
        public static final int notification_action_text_size = 2131165531;
        public static final int notification_big_circle_margin = 2131165532;
        public static final int notification_content_margin_start = 2131165533;
        public static final int notification_large_icon_height = 2131165534;
        public static final int notification_large_icon_width = 2131165535;
        public static final int notification_main_column_padding_top = 2131165536;
        public static final int notification_media_narrow_margin = 2131165537;
        public static final int notification_right_icon_size = 2131165538;
        public static final int notification_right_side_padding_top = 2131165539;
        public static final int notification_small_icon_background_padding = 2131165540;
        public static final int notification_small_icon_size_as_large = 2131165541;
        public static final int notification_subtext_size = 2131165542;
        public static final int notification_top_pad = 2131165543;
        public static final int notification_top_pad_large_text = 2131165544;
        public static final int picker_bottom_margin = 2131165546;
        public static final int picker_top_margin = 2131165547;
        public static final int pickerview_textsize = 2131165548;
        public static final int pickerview_topbar_btn_textsize = 2131165549;
        public static final int pickerview_topbar_height = 2131165550;
        public static final int pickerview_topbar_padding = 2131165551;
        public static final int pickerview_topbar_title_textsize = 2131165552;
        public static final int preference_breadcrumbs_padding_end_material = 2131165555;
        public static final int preference_breadcrumbs_padding_start_material = 2131165556;
        public static final int preference_fragment_padding_side_material = 2131165557;
        public static final int preference_fragment_padding_vertical_material = 2131165558;
        public static final int preference_screen_header_padding_side_material = 2131165559;
        public static final int preference_screen_header_vertical_padding_material = 2131165560;
        public static final int preference_screen_side_margin_material = 2131165561;
        public static final int preference_screen_side_margin_negative_material = 2131165562;
        public static final int progress_bar_height_material = 2131165563;
        public static final int progress_bar_size_large = 2131165564;
        public static final int progress_bar_size_medium = 2131165565;
        public static final int progress_bar_size_small = 2131165566;
        public static final int seekbar_track_background_height_material = 2131165577;
        public static final int seekbar_track_progress_height_material = 2131165578;
        public static final int select_dialog_drawable_padding_start_material = 2131165579;
        public static final int select_dialog_padding_start_material = 2131165580;
        public static final int text_edit_floating_toolbar_elevation = 2131165582;
        public static final int text_edit_floating_toolbar_margin = 2131165583;
        public static final int text_line_spacing_multiplier_material = 2131165584;
        public static final int text_size_body_1_material = 2131165585;
        public static final int text_size_body_2_material = 2131165586;
        public static final int text_size_button_material = 2131165587;
        public static final int text_size_caption_material = 2131165588;
        public static final int text_size_display_1_material = 2131165589;
        public static final int text_size_display_2_material = 2131165590;
        public static final int text_size_display_3_material = 2131165591;
        public static final int text_size_display_4_material = 2131165592;
        public static final int text_size_headline_material = 2131165593;
        public static final int text_size_large_material = 2131165594;
        public static final int text_size_medium_material = 2131165595;
        public static final int text_size_menu_header_material = 2131165596;
        public static final int text_size_menu_material = 2131165597;
        public static final int text_size_small_material = 2131165598;
        public static final int text_size_subhead_material = 2131165599;
        public static final int text_size_subtitle_material_toolbar = 2131165600;
        public static final int text_size_title_material = 2131165601;
        public static final int text_size_title_material_toolbar = 2131165602;
        public static final int timepicker_am_top_padding = 2131165603;
        public static final int timepicker_ampm_horizontal_padding = 2131165604;
        public static final int timepicker_ampm_label_size = 2131165605;
        public static final int timepicker_center_dot_radius = 2131165606;
        public static final int timepicker_edit_text_size = 2131165607;
        public static final int timepicker_header_height = 2131165608;
        public static final int timepicker_pm_top_padding = 2131165609;
        public static final int timepicker_radial_picker_dimen = 2131165610;
        public static final int timepicker_radial_picker_horizontal_margin = 2131165611;
        public static final int timepicker_radial_picker_top_margin = 2131165612;
        public static final int timepicker_selector_dot_radius = 2131165613;
        public static final int timepicker_selector_radius = 2131165614;
        public static final int timepicker_selector_stroke = 2131165615;
        public static final int timepicker_separator_padding = 2131165616;
        public static final int timepicker_text_inset_inner = 2131165617;
        public static final int timepicker_text_inset_normal = 2131165618;
        public static final int timepicker_text_size_inner = 2131165619;
        public static final int timepicker_text_size_normal = 2131165620;
        public static final int timepicker_time_label_size = 2131165621;

        private dimen() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class drawable {
        public static final int bg_cal_selected = 2131230909;
        public static final int icon_arrow_left = 2131231415;
        public static final int icon_arrow_right = 2131231417;
        public static final int notification_action_background = 2131232040;
        public static final int notification_bg = 2131232041;
        public static final int notification_bg_low = 2131232042;
        public static final int notification_bg_low_normal = 2131232043;
        public static final int notification_bg_low_pressed = 2131232044;
        public static final int notification_bg_normal = 2131232045;
        public static final int notification_bg_normal_pressed = 2131232046;
        public static final int notification_icon_background = 2131232047;
        public static final int notification_template_icon_bg = 2131232048;
        public static final int notification_template_icon_low_bg = 2131232049;
        public static final int notification_tile_bg = 2131232050;
        public static final int notify_panel_notification_icon_bg = 2131232051;
        public static final int selector_pickerview_btn = 2131232252;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361815;
        public static final int action_container = 2131361823;
        public static final int action_divider = 2131361825;
        public static final int action_image = 2131361826;
        public static final int action_text = 2131361832;
        public static final int actions = 2131361834;
        public static final int async = 2131361849;
        public static final int blocking = 2131361901;
        public static final int bottom = 2131361904;
        public static final int btnCancel = 2131361933;
        public static final int btnSubmit = 2131361934;
        public static final int btn_cancel = 2131361960;
        public static final int btn_ok = 2131362052;
        public static final int buttonHorizontalDivider = 2131362157;
        public static final int buttonVerticalDivider = 2131362159;
        public static final int calendarview = 2131362160;
        public static final int calendarview_grid_gridview = 2131362161;
        public static final int calendarview_imgbutton_left = 2131362162;
        public static final int calendarview_imgbutton_right = 2131362163;
        public static final int calendarviewtext_month = 2131362164;
        public static final int cancelButton = 2131362166;
        public static final int cancel_action = 2131362167;
        public static final int center = 2131362182;
        public static final int chronometer = 2131362189;
        public static final int content_container = 2131362222;
        public static final int dataBinding = 2131362228;
        public static final int day = 2131362229;
        public static final int end = 2131362254;
        public static final int end_padder = 2131362255;
        public static final int forever = 2131362298;
        public static final int hour = 2131362337;
        public static final int icon = 2131362342;
        public static final int icon_group = 2131362345;
        public static final int info = 2131362394;
        public static final int italic = 2131362399;
        public static final int left = 2131362603;
        public static final int line1 = 2131362621;
        public static final int line3 = 2131362622;
        public static final int media_actions = 2131362797;
        public static final int min = 2131362802;
        public static final int month = 2131362804;
        public static final int none = 2131362816;
        public static final int normal = 2131362817;
        public static final int notification_background = 2131362818;
        public static final int notification_main_column = 2131362819;
        public static final int notification_main_column_container = 2131362820;
        public static final int okButton = 2131362821;
        public static final int onAttachStateChangeListener = 2131362823;
        public static final int onDateChanged = 2131362824;
        public static final int options1 = 2131362826;
        public static final int options2 = 2131362827;
        public static final int options3 = 2131362828;
        public static final int optionspicker = 2131362829;
        public static final int outmost_container = 2131362830;
        public static final int rel_main = 2131362870;
        public static final int right = 2131362874;
        public static final int right_icon = 2131362875;
        public static final int right_side = 2131362876;
        public static final int rv_topbar = 2131362931;
        public static final int second = 2131362959;
        public static final int start = 2131363000;
        public static final int status_bar_latest_event_content = 2131363007;
        public static final int tag_transition_group = 2131363027;
        public static final int text = 2131363037;
        public static final int text2 = 2131363038;
        public static final int textWatcher = 2131363048;
        public static final int time = 2131363057;
        public static final int timePicker = 2131363058;
        public static final int timepicker = 2131363059;
        public static final int title = 2131363074;
        public static final int top = 2131363082;
        public static final int tvTitle = 2131363154;
        public static final int tv_title = 2131363412;
        public static final int year = 2131363534;

        private id() {
        }
    }

    public static final class integer {
        public static final int animation_default_duration = 2131427330;
        public static final int cancel_button_image_alpha = 2131427333;
        public static final int status_bar_notification_info_maxnum = 2131427339;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_calendar = 2131492908;
        public static final int custom_calendarview = 2131493002;
        public static final int fragment_time = 2131493046;
        public static final int include_pickerview_topbar = 2131493061;
        public static final int layout_basepickerview = 2131493096;
        public static final int notification_action = 2131493131;
        public static final int notification_action_tombstone = 2131493132;
        public static final int notification_media_action = 2131493133;
        public static final int notification_media_cancel_action = 2131493134;
        public static final int notification_template_big_media = 2131493135;
        public static final int notification_template_big_media_custom = 2131493136;
        public static final int notification_template_big_media_narrow = 2131493137;
        public static final int notification_template_big_media_narrow_custom = 2131493138;
        public static final int notification_template_custom_big = 2131493139;
        public static final int notification_template_icon_group = 2131493140;
        public static final int notification_template_lines_media = 2131493141;
        public static final int notification_template_media = 2131493142;
        public static final int notification_template_media_custom = 2131493143;
        public static final int notification_template_part_chronometer = 2131493144;
        public static final int notification_template_part_time = 2131493145;
        public static final int pickerview_custom_options = 2131493149;
        public static final int pickerview_options = 2131493150;
        public static final int pickerview_time = 2131493151;
        public static final int slide_date_time_picker = 2131493188;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689672;
        public static final int cancel = 2131689727;
        public static final int ok = 2131690118;
        public static final int st_am = 2131690273;
        public static final int st_day = 2131690274;
        public static final int st_hour = 2131690292;
        public static final int st_minute = 2131690305;
        public static final int st_month = 2131690306;
        public static final int st_pm = 2131690330;
        public static final int st_second = 2131690349;
        public static final int st_year = 2131690378;
        public static final int status_bar_notification_info_overflow = 2131690387;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755014;
        public static final int AppTheme = 2131755015;
        public static final int BoldTxt = 2131755175;
        public static final int CustomDialog = 2131755187;
        public static final int Dialog = 2131755190;
        public static final int Item = 2131755196;
        public static final int Item_Sticky = 2131755197;
        public static final int Item_Top = 2131755198;
        public static final int Item_TopTransparent = 2131755199;
        public static final int MyDialog = 2131755215;
        public static final int PauseDialogAnimation = 2131755216;
        public static final int SelectLocationDialog = 2131755241;
        public static final int StationDialog = 2131755242;
        public static final int StatusBarBackground = 2131755243;
        public static final int TextAppearance_Compat_Notification = 2131755294;
        public static final int TextAppearance_Compat_Notification_Info = 2131755295;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755296;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755297;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755298;
        public static final int TextAppearance_Compat_Notification_Media = 2131755299;
        public static final int TextAppearance_Compat_Notification_Time = 2131755300;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755301;
        public static final int TextAppearance_Compat_Notification_Title = 2131755302;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755303;
        public static final int Widget_Compat_NotificationActionContainer = 2131755422;
        public static final int Widget_Compat_NotificationActionText = 2131755423;
        public static final int Widget_Support_CoordinatorLayout = 2131755435;
        public static final int XWindowTitle = 2131755437;
        public static final int custom_dialog2 = 2131755451;
        public static final int picker_view_scale_anim = 2131755456;
        public static final int picker_view_slide_anim = 2131755457;
        public static final int text = 2131755469;
        public static final int titleTxt = 2131755470;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {2130968812, 2130968976};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130968819, 2130968820, 2130968821, 2130968858, 2130968867, 2130968868};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968773, 2130968781, 2130968782};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] calendarview = {2130968811, 2130968912};
        public static final int calendarview_item_select_background = 0;
        public static final int calendarview_pastnoselect = 1;
        public static final int[] pickerview = {2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092};
        public static final int pickerview_wheelview_dividerColor = 0;
        public static final int pickerview_wheelview_gravity = 1;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 2;
        public static final int pickerview_wheelview_textColorCenter = 3;
        public static final int pickerview_wheelview_textColorOut = 4;
        public static final int pickerview_wheelview_textSize = 5;

        private styleable() {
        }
    }

    public static final class color {
        public static final int cal_bg_base = 2131099701;
        public static final int cal_bg_blue = 2131099702;
        public static final int cal_textcolor_base = 2131099703;
        public static final int cal_textcolor_disable = 2131099704;
        public static final int gray = 2131099780;
        public static final int notification_action_color_filter = 2131099837;
        public static final int notification_icon_bg_color = 2131099838;
        public static final int notification_material_background_media_default_color = 2131099839;
        public static final int pickerview_bgColor_default = 2131099840;
        public static final int pickerview_bgColor_overlay = 2131099841;
        public static final int pickerview_bg_topbar = 2131099842;
        public static final int pickerview_timebtn_nor = 2131099843;
        public static final int pickerview_timebtn_pre = 2131099844;
        public static final int pickerview_topbar_title = 2131099845;
        public static final int pickerview_wheelview_textcolor_center = 2131099846;
        public static final int pickerview_wheelview_textcolor_divider = 2131099847;
        public static final int pickerview_wheelview_textcolor_out = 2131099848;
        public static final int primary_text_default_material_dark = 2131099855;
        public static final int ripple_material_light = 2131099860;
        public static final int secondary_text_default_material_dark = 2131099866;
        public static final int secondary_text_default_material_light = 2131099867;

        private color() {
        }
    }

    public static final class anim {
        public static final int pickerview_dialog_scale_in = 2130771990;
        public static final int pickerview_dialog_scale_out = 2130771991;
        public static final int pickerview_slide_in_bottom = 2130771992;
        public static final int pickerview_slide_out_bottom = 2130771993;

        private anim() {
        }
    }

    public static final class array {
        public static final int cameraChoices = 2130903040;
        public static final int choices = 2130903041;

        private array() {
        }
    }
}
