/*
 * Holds named int constants in the range 0x7F090000 to 0x7F090037, declared in ascending value
 * order. The class is final and has only static members, so code reads them as LayoutIds.name.
 * Each is a compile-time constant, so javac copies its value into every class that uses it. A
 * changed value reaches those classes only after they are recompiled.
 */
package app.res.drawable;

public final class LayoutIds {

    /**
     * Lowest value in the table; every later constant is larger, and all share the upper 16 bits
     * 0x7F09, so only the low part differs.
     */
    public static final int abc_action_bar_title_item = 0x7F090000;

    public static final int abc_action_bar_up_container = 0x7F090001;

    public static final int abc_action_bar_view_list_nav_layout = 0x7F090002;

    public static final int abc_action_menu_item_layout = 0x7F090003;

    public static final int abc_action_menu_layout = 0x7F090004;

    public static final int abc_action_mode_bar = 0x7F090005;

    public static final int abc_action_mode_close_item_material = 0x7F090006;

    public static final int abc_activity_chooser_view = 0x7F090007;

    public static final int abc_activity_chooser_view_list_item = 0x7F090008;

    public static final int abc_alert_dialog_button_bar_material = 0x7F090009;

    public static final int abc_alert_dialog_material = 0x7F09000A;

    public static final int abc_dialog_title_material = 0x7F09000B;

    public static final int abc_expanded_menu_layout = 0x7F09000C;

    public static final int abc_list_menu_item_checkbox = 0x7F09000D;

    public static final int abc_list_menu_item_icon = 0x7F09000E;

    public static final int abc_list_menu_item_layout = 0x7F09000F;

    public static final int abc_list_menu_item_radio = 0x7F090010;

    public static final int abc_popup_menu_header_item_layout = 0x7F090011;

    public static final int abc_popup_menu_item_layout = 0x7F090012;

    public static final int abc_screen_content_include = 0x7F090013;

    public static final int abc_screen_simple = 0x7F090014;

    public static final int abc_screen_simple_overlay_action_mode = 0x7F090015;

    public static final int abc_screen_toolbar = 0x7F090016;

    public static final int abc_search_dropdown_item_icons_2line = 0x7F090017;

    public static final int abc_search_view = 0x7F090018;

    public static final int abc_select_dialog_material = 0x7F090019;

    public static final int activity_maps = 0x7F09001A;

    /**
     * Being constant expressions, these values can serve directly as case labels in a switch over
     * an int id.
     */
    public static final int notification_action = 0x7F09001B;

    public static final int notification_action_tombstone = 0x7F09001C;

    public static final int notification_media_action = 0x7F09001D;

    public static final int notification_media_cancel_action = 0x7F09001E;

    public static final int notification_template_big_media = 0x7F09001F;

    public static final int notification_template_big_media_custom = 0x7F090020;

    public static final int notification_template_big_media_narrow = 0x7F090021;

    public static final int notification_template_big_media_narrow_custom = 0x7F090022;

    public static final int notification_template_custom_big = 0x7F090023;

    public static final int notification_template_icon_group = 0x7F090024;

    public static final int notification_template_lines_media = 0x7F090025;

    public static final int notification_template_media = 0x7F090026;

    public static final int notification_template_media_custom = 0x7F090027;

    public static final int notification_template_part_chronometer = 0x7F090028;

    public static final int notification_template_part_time = 0x7F090029;

    /**
     * From the first constant down to this one the values rise by exactly one, 0x7F090000 to
     * 0x7F09002A, which makes 43 constants.
     */
    public static final int page_dangerous_substances_list = 0x7F09002A;

    /**
     * The value jumps from 0x7F09002A to 0x7F09002C here, so one id must not be computed from
     * another by adding one.
     */
    public static final int page_quiz = 0x7F09002C;

    public static final int page_standard_equipment = 0x7F09002D;

    public static final int page_text_on_bill_pro = 0x7F09002E;

    public static final int page_transport_list = 0x7F09002F;

    public static final int page_tunnels_only_list_header = 0x7F090030;

    public static final int popup = 0x7F090031;

    public static final int row = 0x7F090032;

    public static final int select_dialog_item_material = 0x7F090033;

    public static final int select_dialog_multichoice_material = 0x7F090034;

    public static final int select_dialog_singlechoice_material = 0x7F090035;

    /**
     * Another step of two, from 0x7F090035 to 0x7F090037: this is the 54th constant, yet its low
     * part 0x37 is 55, so a value does not count the constants before it.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7F090037;

}
