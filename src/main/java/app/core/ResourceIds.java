package app.core;

/**
 * Integer resource ids, each field named after its resource.
 */
public final class ResourceIds
{
    /**
     * Fields with constant initialisers are compile-time constants that javac copies into callers.
     * A changed value only reaches callers once they are recompiled.
     */
    public static final int action_bar = 2131165185;
    public static final int action_bar_activity_content = 2131165186;
    public static final int action_bar_container = 2131165187;
    public static final int action_bar_root = 2131165188;
    public static final int action_bar_subtitle = 2131165190;
    public static final int action_bar_title = 2131165191;
    public static final int action_context_bar = 2131165193;
    public static final int action_menu_divider = 2131165196;
    public static final int action_menu_presenter = 2131165197;
    public static final int action_mode_close_button = 2131165200;
    public static final int activity_chooser_view_content = 2131165203;
    public static final int always = 2131165208;
    public static final int beginning = 2131165209;
    public static final int checkbox = 2131165214;
    public static final int collapseActionView = 2131165216;
    public static final int default_activity_button = 2131165231;
    public static final int disableHome = 2131165232;
    public static final int edit_query = 2131165233;
    public static final int end = 2131165234;
    public static final int expand_activities_button = 2131165236;
    public static final int expanded_menu = 2131165237;
    /**
     * Blank final set in the static initialiser, so it is not a compile-time constant. It is read
     * at class initialisation and cannot be used as a switch case label.
     */
    public static final int home;
    public static final int homeAsUp = 2131165239;
    public static final int icon = 2131165241;
    public static final int ifRoom = 2131165243;
    public static final int image = 2131165244;
    public static final int listMode = 2131165250;
    public static final int list_item = 2131165251;
    public static final int middle = 2131165254;
    public static final int never = 2131165256;
    public static final int none = 2131165257;
    public static final int normal = 2131165258;
    public static final int progress_circular = 2131165263;
    public static final int progress_horizontal = 2131165264;
    public static final int radio = 2131165266;
    public static final int search_badge = 2131165274;
    public static final int search_bar = 2131165275;
    public static final int search_button = 2131165276;
    public static final int search_close_btn = 2131165277;
    public static final int search_edit_frame = 2131165278;
    public static final int search_go_btn = 2131165279;
    public static final int search_mag_icon = 2131165280;
    public static final int search_plate = 2131165281;
    public static final int search_src_text = 2131165282;
    public static final int search_voice_btn = 2131165283;
    public static final int shortcut = 2131165285;
    public static final int showCustom = 2131165286;
    public static final int showHome = 2131165287;
    public static final int showTitle = 2131165288;
    public static final int split_action_bar = 2131165293;
    public static final int submit_area = 2131165300;
    public static final int tabMode = 2131165301;
    public static final int title = 2131165309;
    public static final int up = 2131165319;
    public static final int useLogo = 2131165320;
    public static final int withText = 2131165321;

    static
    {
        home = 2131165238;
    }
}
