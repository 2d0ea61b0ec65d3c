/*
 * Holds named int constants in the range 0x7F070000 to 0x7F07008A, each a compile-time constant
 * that javac copies into every class using it. No value here equals one in LayoutIds, whose
 * constants all lie between 0x7F090000 and 0x7F090037, so ids from the two tables can be told
 * apart. Unlike LayoutIds, declaration order here does not strictly follow value order, and the
 * sequence has gaps. Callers should look an id up by its name rather than derive it from a
 * neighbour.
 */
package app.res.drawable;

public final class ViewIds {

    /**
     * First and lowest entry; from here to customPanel the values rise by exactly one per
     * constant, 0x7F070000 through 0x7F070023, which makes 36 constants.
     */
    public static final int action0 = 0x7F070000;

    public static final int action_bar = 0x7F070001;

    public static final int action_bar_activity_content = 0x7F070002;

    public static final int action_bar_container = 0x7F070003;

    public static final int action_bar_root = 0x7F070004;

    public static final int action_bar_spinner = 0x7F070005;

    public static final int action_bar_subtitle = 0x7F070006;

    public static final int action_bar_title = 0x7F070007;

    public static final int action_container = 0x7F070008;

    public static final int action_context_bar = 0x7F070009;

    public static final int action_divider = 0x7F07000A;

    public static final int action_image = 0x7F07000B;

    public static final int action_menu_divider = 0x7F07000C;

    public static final int action_menu_presenter = 0x7F07000D;

    public static final int action_mode_bar = 0x7F07000E;

    public static final int action_mode_bar_stub = 0x7F07000F;

    public static final int action_mode_close_button = 0x7F070010;

    public static final int action_text = 0x7F070011;

    public static final int actions = 0x7F070012;

    public static final int activity_chooser_view_content = 0x7F070013;

    public static final int add = 0x7F070014;

    public static final int adjust_height = 0x7F070015;

    public static final int adjust_width = 0x7F070016;

    public static final int alertTitle = 0x7F070017;

    public static final int always = 0x7F070018;

    public static final int beginning = 0x7F070019;

    public static final int bottom = 0x7F07001A;

    public static final int buttonContainer = 0x7F07001B;

    public static final int buttonPanel = 0x7F07001C;

    public static final int cancel_action = 0x7F07001D;

    public static final int checkbox = 0x7F07001E;

    public static final int chronometer = 0x7F07001F;

    public static final int collapseActionView = 0x7F070020;

    public static final int contentPanel = 0x7F070021;

    public static final int custom = 0x7F070022;

    public static final int customPanel = 0x7F070023;

    /**
     * The sequence jumps from 0x7F070023 to 0x7F070026 here, and again to 0x7F07002E on the next
     * constant, so a value does not tell how many constants come before it.
     */
    public static final int dangerousSubstancesListView = 0x7F070026;

    public static final int decor_content_parent = 0x7F07002E;

    public static final int default_activity_button = 0x7F07002F;

    public static final int disableHome = 0x7F070030;

    public static final int edit_query = 0x7F070031;

    public static final int end = 0x7F070032;

    public static final int end_padder = 0x7F070033;

    public static final int expand_activities_button = 0x7F070034;

    public static final int expanded_menu = 0x7F070035;

    public static final int home = 0x7F070036;

    public static final int homeAsUp = 0x7F070037;

    public static final int hybrid = 0x7F070038;

    public static final int icon = 0x7F070039;

    public static final int icon_group = 0x7F07003A;

    public static final int ifRoom = 0x7F07003B;

    public static final int image = 0x7F07003C;

    /**
     * Another gap of two numbers: image is 0x7F07003C and info is 0x7F07003F, so adding one to an
     * id does not reach the next name.
     */
    public static final int info = 0x7F07003F;

    public static final int line1 = 0x7F070040;

    public static final int line3 = 0x7F070041;

    public static final int listMode = 0x7F070042;

    public static final int list_item = 0x7F070043;

    public static final int mapView = 0x7F070044;

    public static final int media_actions = 0x7F070045;

    public static final int middle = 0x7F070046;

    public static final int multiply = 0x7F070047;

    public static final int never = 0x7F070048;

    public static final int none = 0x7F070049;

    public static final int normal = 0x7F07004A;

    public static final int notification_background = 0x7F07004B;

    public static final int notification_main_column = 0x7F07004C;

    public static final int notification_main_column_container = 0x7F07004D;

    public static final int parentPanel = 0x7F07004E;

    public static final int progress_circular = 0x7F07004F;

    public static final int progress_horizontal = 0x7F070050;

    /**
     * Compile-time constants like this one can serve as case labels, so a switch over an int id
     * can compare against ViewIds.quizWebView directly.
     */
    public static final int quizWebView = 0x7F070051;

    public static final int radio = 0x7F070052;

    public static final int right_icon = 0x7F070053;

    public static final int right_side = 0x7F070054;

    public static final int satellite = 0x7F070055;

    public static final int screen = 0x7F070056;

    public static final int scrollIndicatorDown = 0x7F070057;

    public static final int scrollIndicatorUp = 0x7F070058;

    public static final int scrollView = 0x7F070059;

    public static final int search_badge = 0x7F07005A;

    /**
     * The search_ entries run from 0x7F07005A to 0x7F070063 with no gap, ten constants in a row.
     */
    public static final int search_bar = 0x7F07005B;

    public static final int search_button = 0x7F07005C;

    public static final int search_close_btn = 0x7F07005D;

    public static final int search_edit_frame = 0x7F07005E;

    public static final int search_go_btn = 0x7F07005F;

    public static final int search_mag_icon = 0x7F070060;

    public static final int search_plate = 0x7F070061;

    public static final int search_src_text = 0x7F070062;

    public static final int search_voice_btn = 0x7F070063;

    public static final int select_dialog_listview = 0x7F070064;

    public static final int shortcut = 0x7F070065;

    public static final int showCustom = 0x7F070066;

    public static final int showHome = 0x7F070067;

    public static final int showTitle = 0x7F070068;

    public static final int showTunnelRestrictions = 0x7F070069;

    public static final int snippet = 0x7F07006A;

    public static final int spacer = 0x7F07006B;

    /**
     * Declared before spinnertext yet one higher: split_action_bar is 0x7F07006D and spinnertext
     * is 0x7F07006C, the only place where declaration order and value order differ.
     */
    public static final int split_action_bar = 0x7F07006D;

    public static final int spinnertext = 0x7F07006C;

    public static final int src_atop = 0x7F07006E;

    public static final int src_in = 0x7F07006F;

    public static final int src_over = 0x7F070070;

    public static final int standardEquipmentWebView = 0x7F070071;

    public static final int status_bar_latest_event_content = 0x7F070072;

    public static final int submenuarrow = 0x7F070073;

    public static final int submit_area = 0x7F070074;

    public static final int tabMode = 0x7F070075;

    public static final int terrain = 0x7F070076;

    public static final int text = 0x7F070077;

    public static final int text2 = 0x7F070078;

    /**
     * Values must stay unique: if two names shared a number, a switch using both as case labels
     * would fail to compile with a duplicate label.
     */
    public static final int calroTiaProWebView = 0x7F070079;

    public static final int textSpacerNoButtons = 0x7F07007A;

    public static final int thousandPointsButton = 0x7F07007B;

    public static final int time = 0x7F07007C;

    public static final int title = 0x7F07007D;

    public static final int title_template = 0x7F07007E;

    public static final int top = 0x7F07007F;

    public static final int topPanel = 0x7F070080;

    public static final int transportListContainer = 0x7F070081;

    /**
     * The five tunnels entries take 0x7F070082 through 0x7F070086 in declaration order.
     */
    public static final int tunnelsAllowedImageView = 0x7F070082;

    public static final int tunnelsAllowedTextView = 0x7F070083;

    public static final int tunnelsOnlyInfoButtonImageView = 0x7F070084;

    public static final int tunnelsProhibitedImageView = 0x7F070085;

    public static final int tunnelsProhibitedTextView = 0x7F070086;

    public static final int up = 0x7F070087;

    public static final int useLogo = 0x7F070088;

    public static final int withText = 0x7F070089;

    /**
     * Last and highest entry, 0x7F07008A. The span from 0x00 to 0x8A covers 139 values, but the
     * class has 128 constants; the 11 values with no name lie in the gaps noted above.
     */
    public static final int wrap_content = 0x7F07008A;

}
