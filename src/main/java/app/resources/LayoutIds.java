/*
 * Maps layout names to int identifiers, one public static final field per layout, with values that
 * start at 0x7f090000 and rise by one in declaration order. Fields with an initializer are
 * constant variables, so javac copies their values into any class that reads them, and changing
 * one means recompiling those classes. page_dangerous_substances_list_2013 is a blank final set in
 * the static block, so it is read from this class at run time. Every value here begins with
 * 0x7f09, so none matches a 0x7f07 value in ViewIds.
 */
package app.resources;

/**
 * Final and made only of static fields, so it cannot be subclassed and no instance is needed to
 * read an id.
 */
public final class LayoutIds {
	public static final int abc_action_bar_title_item = 0x7f090000;
	public static final int abc_action_bar_up_container = 0x7f090001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f090002;
	public static final int abc_action_menu_item_layout = 0x7f090003;
	public static final int abc_action_menu_layout = 0x7f090004;
	public static final int abc_action_mode_bar = 0x7f090005;
	public static final int abc_action_mode_close_item_material = 0x7f090006;
	public static final int abc_activity_chooser_view = 0x7f090007;
	public static final int abc_activity_chooser_view_list_item = 0x7f090008;
	public static final int abc_alert_dialog_button_bar_material = 0x7f090009;
	public static final int abc_alert_dialog_material = 0x7f09000a;
	public static final int abc_dialog_title_material = 0x7f09000b;
	public static final int abc_expanded_menu_layout = 0x7f09000c;
	public static final int abc_list_menu_item_checkbox = 0x7f09000d;
	public static final int abc_list_menu_item_icon = 0x7f09000e;
	public static final int abc_list_menu_item_layout = 0x7f09000f;
	public static final int abc_list_menu_item_radio = 0x7f090010;
	public static final int abc_popup_menu_header_item_layout = 0x7f090011;
	public static final int abc_popup_menu_item_layout = 0x7f090012;
	public static final int abc_screen_content_include = 0x7f090013;
	public static final int abc_screen_simple = 0x7f090014;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f090015;
	public static final int abc_screen_toolbar = 0x7f090016;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f090017;
	public static final int abc_search_view = 0x7f090018;
	public static final int abc_select_dialog_material = 0x7f090019;
	public static final int activity_maps = 0x7f09001a;
	public static final int notification_action = 0x7f09001b;
	public static final int notification_action_tombstone = 0x7f09001c;
	public static final int notification_media_action = 0x7f09001d;
	public static final int notification_media_cancel_action = 0x7f09001e;
	public static final int notification_template_big_media = 0x7f09001f;
	public static final int notification_template_big_media_custom = 0x7f090020;
	public static final int notification_template_big_media_narrow = 0x7f090021;
	public static final int notification_template_big_media_narrow_custom = 0x7f090022;
	public static final int notification_template_custom_big = 0x7f090023;
	public static final int notification_template_icon_group = 0x7f090024;
	public static final int notification_template_lines_media = 0x7f090025;
	public static final int notification_template_media = 0x7f090026;
	public static final int notification_template_media_custom = 0x7f090027;
	public static final int notification_template_part_chronometer = 0x7f090028;
	public static final int notification_template_part_time = 0x7f090029;
	public static final int page_dangerous_substances_list = 0x7f09002a;
	/**
	 * Because it is declared without a value, this field is not a constant expression. It cannot
	 * be a switch case label or an annotation value, and its value is not inlined into callers.
	 * Its value, 0x7f09002b, fills the slot between its neighbours 0x7f09002a and 0x7f09002c.
	 */
	public static final int page_dangerous_substances_list_2013;
	public static final int page_quiz = 0x7f09002c;
	public static final int page_standard_equipment = 0x7f09002d;
	public static final int page_text_on_bill_pro = 0x7f09002e;
	public static final int page_transport_list = 0x7f09002f;
	public static final int page_tunnels_only_list_header = 0x7f090030;
	public static final int popup = 0x7f090031;
	public static final int row = 0x7f090032;
	public static final int select_dialog_item_material = 0x7f090033;
	public static final int select_dialog_multichoice_material = 0x7f090034;
	public static final int select_dialog_singlechoice_material = 0x7f090035;
	/**
	 * The value jumps from 0x7f090035 to 0x7f090037, so no field holds 0x7f090036. An id therefore
	 * cannot be worked out by adding an offset to another field's value.
	 */
	public static final int support_simple_spinner_dropdown_item = 0x7f090037;

	static {
		// Runs once when LayoutIds is initialized. The compiler requires the blank final to be
		// assigned exactly once here, or the class will not compile.
		page_dangerous_substances_list_2013 = 0x7f09002b;
	}
}
