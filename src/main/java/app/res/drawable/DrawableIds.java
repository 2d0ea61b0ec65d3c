/*
 * Maps drawable names to fixed int ids, one public static final int field per drawable, in a final
 * class with no methods, so callers read an id by field name. Most fields are compile-time
 * constants. launch_icon and the four pin fields are instead assigned in static blocks. Fields are
 * declared in ASCII order of their names, and their values rise strictly in that order, all
 * sharing the upper half 0x7f06, so no two names share an id. The values are not contiguous: some
 * numbers inside the range are held by no field.
 */
package app.res.drawable;

/** Drawable resource ids. */

public final class DrawableIds {
  /**
   * Like every field here that has an initializer, this is a constant variable. javac copies
   * 0x7f060000 into each class that reads it, reading it does not initialize DrawableIds, and it
   * can serve as a switch case label. A changed value therefore reaches another class only when
   * that class is recompiled, and a class built against the old value keeps using the old one.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f060000;

  public static final int abc_action_bar_item_background_material=0x7f060001;

  public static final int abc_btn_borderless_material=0x7f060002;

  public static final int abc_btn_check_material=0x7f060003;

  public static final int abc_btn_check_to_on_mtrl_000=0x7f060004;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f060005;

  public static final int abc_btn_colored_material=0x7f060006;

  public static final int abc_btn_default_mtrl_shape=0x7f060007;

  public static final int abc_btn_radio_material=0x7f060008;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f060009;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f06000a;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f06000b;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f06000c;

  public static final int abc_cab_background_internal_bg=0x7f06000d;

  public static final int abc_cab_background_top_material=0x7f06000e;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f06000f;

  public static final int abc_control_background_material=0x7f060010;

  public static final int abc_dialog_material_background=0x7f060011;

  public static final int abc_edit_text_material=0x7f060012;

  public static final int abc_ic_ab_back_material=0x7f060013;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f060014;

  public static final int abc_ic_clear_material=0x7f060015;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f060016;

  public static final int abc_ic_go_search_api_material=0x7f060017;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f060018;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f060019;

  public static final int abc_ic_menu_overflow_material=0x7f06001a;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f06001b;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f06001c;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f06001d;

  public static final int abc_ic_search_api_material=0x7f06001e;

  /**
   * The star drawables come in three sizes in name order 16dp, 36dp and 48dp, so full stars run
   * from 0x7f06001f to 0x7f060021. Half stars follow at 0x7f060022 to 0x7f060024 because star_b
   * sorts before star_h.
   */
  public static final int abc_ic_star_black_16dp=0x7f06001f;

  public static final int abc_ic_star_black_36dp=0x7f060020;

  public static final int abc_ic_star_black_48dp=0x7f060021;

  public static final int abc_ic_star_half_black_16dp=0x7f060022;

  public static final int abc_ic_star_half_black_36dp=0x7f060023;

  public static final int abc_ic_star_half_black_48dp=0x7f060024;

  public static final int abc_ic_voice_search_api_material=0x7f060025;

  public static final int abc_item_background_holo_dark=0x7f060026;

  public static final int abc_item_background_holo_light=0x7f060027;

  public static final int abc_list_divider_mtrl_alpha=0x7f060028;

  public static final int abc_list_focused_holo=0x7f060029;

  public static final int abc_list_longpressed_holo=0x7f06002a;

  public static final int abc_list_pressed_holo_dark=0x7f06002b;

  public static final int abc_list_pressed_holo_light=0x7f06002c;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f06002d;

  public static final int abc_list_selector_background_transition_holo_light=0x7f06002e;

  public static final int abc_list_selector_disabled_holo_dark=0x7f06002f;

  public static final int abc_list_selector_disabled_holo_light=0x7f060030;

  public static final int abc_list_selector_holo_dark=0x7f060031;

  public static final int abc_list_selector_holo_light=0x7f060032;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f060033;

  public static final int abc_popup_background_mtrl_mult=0x7f060034;

  public static final int abc_ratingbar_indicator_material=0x7f060035;

  public static final int abc_ratingbar_material=0x7f060036;

  public static final int abc_ratingbar_small_material=0x7f060037;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f060038;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f060039;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f06003a;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f06003b;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f06003c;

  public static final int abc_seekbar_thumb_material=0x7f06003d;

  public static final int abc_seekbar_tick_mark_material=0x7f06003e;

  public static final int abc_seekbar_track_material=0x7f06003f;

  public static final int abc_spinner_mtrl_am_alpha=0x7f060040;

  public static final int abc_spinner_textfield_background_material=0x7f060041;

  public static final int abc_switch_thumb_material=0x7f060042;

  public static final int abc_switch_track_mtrl_alpha=0x7f060043;

  public static final int abc_tab_indicator_material=0x7f060044;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f060045;

  public static final int abc_text_cursor_material=0x7f060046;

  public static final int abc_text_select_handle_left_mtrl_dark=0x7f060047;

  public static final int abc_text_select_handle_left_mtrl_light=0x7f060048;

  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f060049;

  public static final int abc_text_select_handle_middle_mtrl_light=0x7f06004a;

  public static final int abc_text_select_handle_right_mtrl_dark=0x7f06004b;

  public static final int abc_text_select_handle_right_mtrl_light=0x7f06004c;

  /**
   * Sorting is by character code, not by word. abc_text_select_handle_* (0x7f060047 to 0x7f06004c)
   * precedes abc_textfield_* (from 0x7f06004d) because the underscore, 0x5f, is below the letter
   * f, 0x66.
   */
  public static final int abc_textfield_activated_mtrl_alpha=0x7f06004d;

  public static final int abc_textfield_default_mtrl_alpha=0x7f06004e;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f06004f;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f060050;

  public static final int abc_textfield_search_material=0x7f060051;

  public static final int abc_vector_test=0x7f060052;

  public static final int arrow=0x7f060053;

  public static final int badge=0x7f060054;

  public static final int btn_add=0x7f060055;

  /**
   * The states of one button share a prefix, so btn_bestel_default, _pressed and _selected take
   * three consecutive ids, 0x7f060056 to 0x7f060058. The btn_blue set has four because it adds
   * _disabled at 0x7f06005a.
   */
  public static final int btn_bestel_default=0x7f060056;

  public static final int btn_bestel_pressed=0x7f060057;

  public static final int btn_bestel_selected=0x7f060058;

  public static final int btn_blue_default=0x7f060059;

  public static final int btn_blue_disabled=0x7f06005a;

  public static final int btn_blue_pressed=0x7f06005b;

  public static final int btn_blue_selected=0x7f06005c;

  public static final int btn_info_active=0x7f06005d;

  public static final int btn_info_default=0x7f06005e;

  public static final int btn_info_pressed=0x7f06005f;

  public static final int btn_next_default=0x7f060060;

  public static final int btn_next_pressed=0x7f060061;

  public static final int btn_next_selected=0x7f060062;

  public static final int btn_prev_default=0x7f060063;

  public static final int btn_prev_pressed=0x7f060064;

  public static final int btn_prev_selected=0x7f060065;

  public static final int btn_refresh_default=0x7f060066;

  public static final int btn_refresh_pressed=0x7f060067;

  public static final int btn_refresh_selected=0x7f060068;

  /**
   * Left segment drawables precede right ones, and on each side the plain name comes first, then
   * _active, then _pressed. Left takes 0x7f060069 to 0x7f06006b and right takes 0x7f06006c to
   * 0x7f06006e.
   */
  public static final int btn_sgm_control_left=0x7f060069;

  public static final int btn_sgm_control_left_active=0x7f06006a;

  public static final int btn_sgm_control_left_pressed=0x7f06006b;

  public static final int btn_sgm_control_right=0x7f06006c;

  public static final int btn_sgm_control_right_active=0x7f06006d;

  public static final int btn_sgm_control_right_pressed=0x7f06006e;

  public static final int bva_icon_gevi_un=0x7f06006f;

  /**
   * Checkbox states sort active, default, disabled, green_active, pressed, selected and take
   * 0x7f060070 to 0x7f060075. green_active sits between disabled and pressed because its state
   * part begins with g.
   */
  public static final int checkbox_active=0x7f060070;

  public static final int checkbox_default=0x7f060071;

  public static final int checkbox_disabled=0x7f060072;

  public static final int checkbox_green_active=0x7f060073;

  public static final int checkbox_pressed=0x7f060074;

  public static final int checkbox_selected=0x7f060075;

  public static final int common_full_open_on_phone=0x7f060076;

  public static final int common_ic_googleplayservices=0x7f060077;

  /**
   * Within the common_signin_btn drawables the dark and light variants of one state are
   * neighbours, for example icon_disabled_focus_dark at 0x7f06007a and icon_disabled_focus_light
   * at 0x7f06007b. icon_dark, at 0x7f060078, comes before icon_disabled_dark because da sorts
   * before di.
   */
  public static final int common_signin_btn_icon_dark=0x7f060078;

  public static final int common_signin_btn_icon_disabled_dark=0x7f060079;

  public static final int common_signin_btn_icon_disabled_focus_dark=0x7f06007a;

  public static final int common_signin_btn_icon_disabled_focus_light=0x7f06007b;

  public static final int common_signin_btn_icon_disabled_light=0x7f06007c;

  public static final int common_signin_btn_icon_focus_dark=0x7f06007d;

  public static final int common_signin_btn_icon_focus_light=0x7f06007e;

  public static final int common_signin_btn_icon_light=0x7f06007f;

  public static final int common_signin_btn_icon_normal_dark=0x7f060080;

  public static final int common_signin_btn_icon_normal_light=0x7f060081;

  public static final int common_signin_btn_icon_pressed_dark=0x7f060082;

  public static final int common_signin_btn_icon_pressed_light=0x7f060083;

  public static final int common_signin_btn_text_dark=0x7f060084;

  public static final int common_signin_btn_text_disabled_dark=0x7f060085;

  public static final int common_signin_btn_text_disabled_focus_dark=0x7f060086;

  public static final int common_signin_btn_text_disabled_focus_light=0x7f060087;

  public static final int common_signin_btn_text_disabled_light=0x7f060088;

  public static final int common_signin_btn_text_focus_dark=0x7f060089;

  public static final int common_signin_btn_text_focus_light=0x7f06008a;

  public static final int common_signin_btn_text_light=0x7f06008b;

  public static final int common_signin_btn_text_normal_dark=0x7f06008c;

  public static final int common_signin_btn_text_normal_light=0x7f06008d;

  public static final int common_signin_btn_text_pressed_dark=0x7f06008e;

  public static final int common_signin_btn_text_pressed_light=0x7f06008f;

  /**
   * Digits compare by character, not by numeric value, so etiket_14_large at 0x7f060090 precedes
   * etiket_1_large at 0x7f060099. After etiket_1 the next characters are 4 (0x34) and the
   * underscore (0x5f). For the same reason etiket_3 follows etiket_23 and lands at 0x7f0600a5.
   */
  public static final int etiket_14_large=0x7f060090;

  public static final int etiket_14_medium=0x7f060091;

  public static final int etiket_14_small=0x7f060092;

  public static final int etiket_15_large=0x7f060093;

  public static final int etiket_15_medium=0x7f060094;

  public static final int etiket_15_small=0x7f060095;

  public static final int etiket_16_large=0x7f060096;

  public static final int etiket_16_medium=0x7f060097;

  public static final int etiket_16_small=0x7f060098;

  public static final int etiket_1_large=0x7f060099;

  public static final int etiket_1_medium=0x7f06009a;

  public static final int etiket_1_small=0x7f06009b;

  public static final int etiket_21_large=0x7f06009c;

  public static final int etiket_21_medium=0x7f06009d;

  public static final int etiket_21_small=0x7f06009e;

  public static final int etiket_22_large=0x7f06009f;

  public static final int etiket_22_medium=0x7f0600a0;

  public static final int etiket_22_small=0x7f0600a1;

  public static final int etiket_23_large=0x7f0600a2;

  public static final int etiket_23_medium=0x7f0600a3;

  public static final int etiket_23_small=0x7f0600a4;

  public static final int etiket_3_large=0x7f0600a5;

  public static final int etiket_3_medium=0x7f0600a6;

  public static final int etiket_3_small=0x7f0600a7;

  public static final int etiket_41_large=0x7f0600a8;

  public static final int etiket_41_medium=0x7f0600a9;

  public static final int etiket_41_small=0x7f0600aa;

  public static final int etiket_42_large=0x7f0600ab;

  public static final int etiket_42_medium=0x7f0600ac;

  public static final int etiket_42_small=0x7f0600ad;

  public static final int etiket_43_large=0x7f0600ae;

  public static final int etiket_43_medium=0x7f0600af;

  public static final int etiket_43_small=0x7f0600b0;

  public static final int etiket_51_large=0x7f0600b1;

  public static final int etiket_51_medium=0x7f0600b2;

  public static final int etiket_51_small=0x7f0600b3;

  public static final int etiket_52_large=0x7f0600b4;

  public static final int etiket_52_medium=0x7f0600b5;

  public static final int etiket_52_small=0x7f0600b6;

  public static final int etiket_61_large=0x7f0600b7;

  public static final int etiket_61_medium=0x7f0600b8;

  public static final int etiket_61_small=0x7f0600b9;

  public static final int etiket_62_large=0x7f0600ba;

  public static final int etiket_62_medium=0x7f0600bb;

  public static final int etiket_62_small=0x7f0600bc;

  /**
   * Each etiket name has a large, medium and small entry, in that order, on three consecutive ids.
   * For etiket_7e these are 0x7f0600bd, 0x7f0600be and 0x7f0600bf, and etiket_7x continues at
   * 0x7f0600c0.
   */
  public static final int etiket_7e_large=0x7f0600bd;

  public static final int etiket_7e_medium=0x7f0600be;

  public static final int etiket_7e_small=0x7f0600bf;

  public static final int etiket_7x_large=0x7f0600c0;

  public static final int etiket_7x_medium=0x7f0600c1;

  public static final int etiket_7x_small=0x7f0600c2;

  public static final int etiket_8_large=0x7f0600c3;

  public static final int etiket_8_medium=0x7f0600c4;

  public static final int etiket_8_small=0x7f0600c5;

  public static final int etiket_9_large=0x7f0600c6;

  public static final int etiket_9_medium=0x7f0600c7;

  public static final int etiket_9_small=0x7f0600c8;

  /**
   * etiket_9a_* starts at 0x7f0600c9, after etiket_9_* (0x7f0600c6 to 0x7f0600c8), because the
   * underscore sorts below the letter a. Named entries such as etiket_coolant_* come after every
   * numbered one because digits sort below letters.
   */
  public static final int etiket_9a_large=0x7f0600c9;

  public static final int etiket_9a_medium=0x7f0600ca;

  public static final int etiket_9a_small=0x7f0600cb;

  public static final int etiket_coolant_large=0x7f0600cc;

  public static final int etiket_coolant_medium=0x7f0600cd;

  public static final int etiket_coolant_small=0x7f0600ce;

  public static final int etiket_dezekantboven_zwart_large=0x7f0600cf;

  public static final int etiket_dezekantboven_zwart_medium=0x7f0600d0;

  public static final int etiket_dezekantboven_zwart_small=0x7f0600d1;

  public static final int etiket_ehs_large=0x7f0600d2;

  public static final int etiket_ehs_medium=0x7f0600d3;

  public static final int etiket_ehs_small=0x7f0600d4;

  public static final int etiket_eq_large=0x7f0600d5;

  public static final int etiket_eq_medium=0x7f0600d6;

  public static final int etiket_eq_small=0x7f0600d7;

  /**
   * eq_triple_star sorts after eq_small because, at the first differing character, t is above s.
   * Its ids 0x7f0600d8 to 0x7f0600da therefore follow the plain eq_* block rather than sitting
   * inside it.
   */
  public static final int etiket_eq_triple_star_large=0x7f0600d8;

  public static final int etiket_eq_triple_star_medium=0x7f0600d9;

  public static final int etiket_eq_triple_star_small=0x7f0600da;

  public static final int etiket_geglading_large=0x7f0600db;

  public static final int etiket_geglading_medium=0x7f0600dc;

  public static final int etiket_geglading_small=0x7f0600dd;

  public static final int etiket_lq_large=0x7f0600de;

  public static final int etiket_lq_medium=0x7f0600df;

  public static final int etiket_lq_small=0x7f0600e0;

  /**
   * etiket_lqy_* comes after etiket_lq_*. Both begin with lq, and the underscore (0x5f) sorts
   * below y, giving 0x7f0600de to 0x7f0600e0 for lq and 0x7f0600e1 to 0x7f0600e3 for lqy.
   */
  public static final int etiket_lqy_large=0x7f0600e1;

  public static final int etiket_lqy_medium=0x7f0600e2;

  public static final int etiket_lqy_small=0x7f0600e3;

  public static final int etiket_verstof_large=0x7f0600e4;

  public static final int etiket_verstof_medium=0x7f0600e5;

  public static final int etiket_verstof_small=0x7f0600e6;

  public static final int expander_ic_maximized=0x7f0600e7;

  public static final int expander_ic_minimized=0x7f0600e8;

  /**
   * The six flag drawables take consecutive ids 0x7f0600e9 to 0x7f0600ee in the name order de, dk,
   * en, fr, nl, tr.
   */
  public static final int flag_de=0x7f0600e9;

  public static final int flag_dk=0x7f0600ea;

  public static final int flag_en=0x7f0600eb;

  public static final int flag_fr=0x7f0600ec;

  public static final int flag_nl=0x7f0600ed;

  public static final int flag_tr=0x7f0600ee;

  public static final int gevi_bord_bottom=0x7f0600ef;

  public static final int gevi_bord_top=0x7f0600f0;

  public static final int gridview=0x7f0600f1;

  public static final int gridview_pressed=0x7f0600f2;

  /**
   * header_dg_bg at 0x7f0600f4 follows header_dg at 0x7f0600f3 because a name that is a prefix of
   * another sorts first. The same rule places listview before listview_borders further down.
   */
  public static final int header_dg=0x7f0600f3;

  public static final int header_dg_bg=0x7f0600f4;

  public static final int header_text=0x7f0600f5;

  public static final int ic_dialog_map=0x7f0600f6;

  public static final int ic_dialog_map_pressed=0x7f0600f7;

  public static final int ic_menu_search_holo_light=0x7f0600f8;

  public static final int ic_menu_search_holo_light_pressed=0x7f0600f9;

  public static final int ic_plusone_medium_off_client=0x7f0600fa;

  public static final int ic_plusone_small_off_client=0x7f0600fb;

  public static final int ic_plusone_standard_off_client=0x7f0600fc;

  public static final int ic_plusone_tall_off_client=0x7f0600fd;

  /**
   * icon_appstore at 0x7f0600fe follows every ic_* field because the underscore after ic sorts
   * below the o of icon.
   */
  public static final int icon_appstore=0x7f0600fe;

  public static final int icon_beurtvaartadres=0x7f0600ff;

  public static final int icon_disclaimer=0x7f060100;

  public static final int icon_etiketten=0x7f060101;

  public static final int icon_feedback=0x7f060102;

  public static final int icon_geschiedenis=0x7f060103;

  /**
   * The id steps by two here: icon_geschiedenis holds 0x7f060103, icon_instellingen holds
   * 0x7f060105, and no field holds 0x7f060104. From this field on, an id's offset from 0x7f060000
   * no longer equals the field's position in the class. With the later gaps, the field count also
   * cannot be worked out from the lowest and highest ids.
   */
  public static final int icon_instellingen=0x7f060105;

  public static final int icon_lijst=0x7f060106;

  public static final int icon_locaties=0x7f060107;

  public static final int icon_nieuws=0x7f060108;

  public static final int icon_nummers=0x7f060109;

  public static final int icon_over=0x7f06010a;

  public static final int icon_persoonlijk=0x7f06010b;

  public static final int icon_quiz=0x7f06010c;

  public static final int icon_shop=0x7f06010d;

  public static final int icon_stoffen=0x7f06010e;

  public static final int icon_taal=0x7f06010f;

  public static final int icon_tank_cleaning=0x7f060110;

  public static final int icon_tell_a_friend=0x7f060111;

  public static final int icon_transportlijst=0x7f060112;

  /**
   * The three tunnel icons sort green, grey, red and take 0x7f060113 to 0x7f060115. green precedes
   * grey because e sorts below y.
   */
  public static final int icon_tunnels_green=0x7f060113;

  public static final int icon_tunnels_grey=0x7f060114;

  public static final int icon_tunnels_red=0x7f060115;

  public static final int icon_videos=0x7f060116;

  public static final int input_gevi=0x7f060117;

  public static final int input_un=0x7f060118;

  /**
   * intput_gevi, at 0x7f060119, is a separate id from input_gevi at 0x7f060117. It sorts after
   * input_un because p is below t, so the two names do not select the same drawable.
   */
  public static final int intput_gevi=0x7f060119;

  /**
   * launch_icon is a blank final assigned in a static block, so it is not a constant variable. The
   * compiler does not inline it, and each read fetches this class's field at run time, first
   * triggering initialization of DrawableIds if that has not happened. It cannot appear as a case
   * label or an annotation value, so a switch over drawable ids must handle it in an if/else
   * branch.
   */
  public static final int launch_icon;

  static {
    launch_icon=0x7f06011a;
  }

  /**
   * launchscreen_bva is a constant variable again, so unlike launch_icon it is inlined, and
   * reading it from another class does not start initialization of DrawableIds. The ids jump from
   * 0x7f06011a to 0x7f06011d, and no field holds 0x7f06011b or 0x7f06011c.
   */
  public static final int launchscreen_bva=0x7f06011d;

  public static final int launchscreen_logos=0x7f06011e;

  /**
   * No field holds 0x7f06011f, so listview starts at 0x7f060120, right after launchscreen_logos at
   * 0x7f06011e.
   */
  public static final int listview=0x7f060120;

  public static final int listview_borders=0x7f060121;

  public static final int listview_borders_pressed=0x7f060122;

  public static final int listview_header_border_bottom=0x7f060123;

  public static final int listview_pressed=0x7f060124;

  public static final int listview_section=0x7f060125;

  public static final int listview_section_border_bottom=0x7f060126;

  public static final int listview_split_default=0x7f060127;

  public static final int listview_split_pressed=0x7f060128;

  /**
   * The notification_* group runs from 0x7f060129 to 0x7f060133. notify_panel_notification_icon_bg
   * follows at 0x7f060134 because notifi sorts before notify.
   */
  public static final int notification_action_background=0x7f060129;

  public static final int notification_bg=0x7f06012a;

  public static final int notification_bg_low=0x7f06012b;

  public static final int notification_bg_low_normal=0x7f06012c;

  public static final int notification_bg_low_pressed=0x7f06012d;

  public static final int notification_bg_normal=0x7f06012e;

  public static final int notification_bg_normal_pressed=0x7f06012f;

  public static final int notification_icon_background=0x7f060130;

  public static final int notification_template_icon_bg=0x7f060131;

  public static final int notification_template_icon_low_bg=0x7f060132;

  public static final int notification_tile_bg=0x7f060133;

  public static final int notify_panel_notification_icon_bg=0x7f060134;

  /**
   * The four pin fields are blank finals like launch_icon. Each is set in its own static block,
   * and the blocks run in textual order during class initialization, giving 0x7f060135 to
   * 0x7f060138. None of them is inlined into callers, and none can be a case label. Code that
   * reads them while DrawableIds is still being initialized, for example from a cycle of static
   * initializers, would see 0 instead of the id.
   */
  public static final int pin_tank_cleaning_blue;

  static {
    pin_tank_cleaning_blue=0x7f060135;
  }

  public static final int pin_tunnels_blue;

  static {
    pin_tunnels_blue=0x7f060136;
  }

  public static final int pin_tunnels_green;

  static {
    pin_tunnels_green=0x7f060137;
  }

  public static final int pin_tunnels_red;

  static {
    pin_tunnels_red=0x7f060138;
  }

  /**
   * From here on the fields are constant variables again. powered_by_google_dark yields 0x7f060139
   * even when read while DrawableIds is still being initialized, because the compiler substitutes
   * the constant at the read site. It can also serve as a case label where the pin ids cannot.
   */
  public static final int powered_by_google_dark=0x7f060139;

  public static final int powered_by_google_light=0x7f06013a;

  public static final int pro_without_badge=0x7f06013b;

  /**
   * The tab drawables come in active, default, pressed order, three ids per tab: tab_tankcleaning
   * takes 0x7f06013c to 0x7f06013e and tab_tunnels takes 0x7f06013f to 0x7f060141.
   */
  public static final int tab_tankcleaning_active=0x7f06013c;

  public static final int tab_tankcleaning_default=0x7f06013d;

  public static final int tab_tankcleaning_pressed=0x7f06013e;

  public static final int tab_tunnels_active=0x7f06013f;

  public static final int tab_tunnels_default=0x7f060140;

  public static final int tab_tunnels_pressed=0x7f060141;

  /**
   * whitelabel_splashscreen holds 0x7f060142, the highest id in the class. Because values rise
   * with declaration order, every other field is below it, and the lowest is
   * abc_ab_share_pack_mtrl_alpha at 0x7f060000.
   */
  public static final int whitelabel_splashscreen=0x7f060142;
}
