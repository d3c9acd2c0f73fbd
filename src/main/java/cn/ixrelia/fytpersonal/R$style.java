/*
 * Holds 607 named int constants as public static final fields of a class that cannot be
 * instantiated or subclassed. Callers read a field by name and get a fixed integer. Each
 * initializer is a constant expression, so the compiler copies the number into every class that
 * uses it. The values run from 2131623936 to 2131624542 and mostly rise by one from field to
 * field. A few clusters are numbered out of declaration order, so code should look each value up
 * by its field name rather than derive one value from another. There is no shared mutable state
 * and no call order to respect.
 */
package cn.ixrelia.fytpersonal;

/**
 * Marked final and given only a private constructor, so the type works purely as a namespace for
 * the constants below. No class can extend it, and no other class can create an instance of it
 * with new, so it holds no instance state.
 */
public final class R$style {
  /**
   * The first field and the lowest value in the file. The opening run counts up by one, so
   * AlertDialog_AppCompat_Light is 2131623937 and Animation_AppCompat_Dialog is 2131623938. A
   * field's offset from this base is its value minus 2131623936; for example, aboutText at
   * 2131624463 gives 527.
   */
  public static final int AlertDialog_AppCompat = 2131623936;
  
  /**
   * This is a static final int with a constant initializer, so Java treats it as a compile-time
   * constant and classes that use it store 2131623937 directly. A change made here reaches those
   * classes only when they are recompiled as well.
   */
  public static final int AlertDialog_AppCompat_Light = 2131623937;
  
  /**
   * Under the Java language rules, reading a constant variable such as this one does not cause
   * this class to be initialized. Referencing hundreds of these fields therefore runs no code of
   * this class at all.
   */
  public static final int Animation_AppCompat_Dialog = 2131623938;
  
  /**
   * Constants like this one are legal case labels in a switch. The compiler rejects two labels
   * with the same value. A switch that mixes fields from this file depends on their values
   * differing; for the fields shown here they do, since 607 fields fill exactly the 607 integers
   * from 2131623936 to 2131624542.
   */
  public static final int Animation_AppCompat_DropDownUp = 2131623939;
  
  public static final int Animation_AppCompat_Tooltip = 2131623940;
  
  /**
   * 2131623941, one above Animation_AppCompat_Tooltip at 2131623940. A test such as value ==
   * Animation_Design_BottomSheetDialog should name the field, not the literal, so that a
   * renumbered list does not silently break the comparison.
   */
  public static final int Animation_Design_BottomSheetDialog = 2131623941;
  
  public static final int AppBaseTheme = 2131623942;
  
  /**
   * 2131623943, between AppBaseTheme at 2131623942 and AppTheme_AppBarOverlay at 2131623944. The
   * three AppTheme fields that follow take the next three integers, up to 2131623946.
   */
  public static final int AppTheme = 2131623943;
  
  public static final int AppTheme_AppBarOverlay = 2131623944;
  
  public static final int AppTheme_NoActionBar = 2131623945;
  
  public static final int AppTheme_PopupOverlay = 2131623946;
  
  /**
   * The first Base_ field, at 2131623947, offset 11 from AlertDialog_AppCompat. The Base_ block
   * runs to Base_Widget_MaterialComponents_TextInputLayout at 2131624135, which is 189 values for
   * the 189 fields in that block.
   */
  public static final int Base_AlertDialog_AppCompat = 2131623947;
  
  public static final int Base_AlertDialog_AppCompat_Light = 2131623948;
  
  public static final int Base_Animation_AppCompat_Dialog = 2131623949;
  
  public static final int Base_Animation_AppCompat_DropDownUp = 2131623950;
  
  public static final int Base_Animation_AppCompat_Tooltip = 2131623951;
  
  /**
   * 2131623952. CardView, further down, has 2131624141, 189 higher. Fields whose names share a
   * suffix are not numerically close, so neither value can be computed from the other.
   */
  public static final int Base_CardView = 2131623952;
  
  public static final int Base_DialogWindowTitle_AppCompat = 2131623953;
  
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623954;
  
  /**
   * Starts a contiguous run that ends at Base_TextAppearance_Widget_AppCompat_Toolbar_Title,
   * covering 2131623955 to 2131624002: 48 values for the 48 fields in that run, with no gaps.
   */
  public static final int Base_TextAppearance_AppCompat = 2131623955;
  
  public static final int Base_TextAppearance_AppCompat_Body1 = 2131623956;
  
  public static final int Base_TextAppearance_AppCompat_Body2 = 2131623957;
  
  public static final int Base_TextAppearance_AppCompat_Button = 2131623958;
  
  public static final int Base_TextAppearance_AppCompat_Caption = 2131623959;
  
  public static final int Base_TextAppearance_AppCompat_Display1 = 2131623960;
  
  public static final int Base_TextAppearance_AppCompat_Display2 = 2131623961;
  
  public static final int Base_TextAppearance_AppCompat_Display3 = 2131623962;
  
  public static final int Base_TextAppearance_AppCompat_Display4 = 2131623963;
  
  public static final int Base_TextAppearance_AppCompat_Headline = 2131623964;
  
  public static final int Base_TextAppearance_AppCompat_Inverse = 2131623965;
  
  public static final int Base_TextAppearance_AppCompat_Large = 2131623966;
  
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623967;
  
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623968;
  
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623969;
  
  public static final int Base_TextAppearance_AppCompat_Medium = 2131623970;
  
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623971;
  
  public static final int Base_TextAppearance_AppCompat_Menu = 2131623972;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2131623973;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131623974;
  
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131623975;
  
  public static final int Base_TextAppearance_AppCompat_Small = 2131623976;
  
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623977;
  
  public static final int Base_TextAppearance_AppCompat_Subhead = 2131623978;
  
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623979;
  
  public static final int Base_TextAppearance_AppCompat_Title = 2131623980;
  
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623981;
  
  public static final int Base_TextAppearance_AppCompat_Tooltip = 2131623982;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131623983;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623984;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623985;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623986;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623987;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623988;
  
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623989;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131623990;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131623991;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131623992;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131623993;
  
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131623994;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131623995;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131623996;
  
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131623997;
  
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131623998;
  
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131623999;
  
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624000;
  
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624001;
  
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624002;
  
  /**
   * 2131624003, one past the end of the Base_TextAppearance run. Up to Base_Theme_AppCompat_Dialog
   * just below, the numbering still matches declaration order.
   */
  public static final int Base_Theme_AppCompat = 2131624003;
  
  public static final int Base_Theme_AppCompat_CompactMenu = 2131624004;
  
  public static final int Base_Theme_AppCompat_Dialog = 2131624005;
  
  /**
   * Numbered 2131624009, four above Base_Theme_AppCompat_Dialog at 2131624005, even though it is
   * declared right after it. The three Dialog_ fields below take 2131624006 to 2131624008, so in
   * value order this field comes after Base_Theme_AppCompat_Dialog_MinWidth.
   */
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624009;
  
  /**
   * 2131624006, one above Base_Theme_AppCompat_Dialog. Declaration order and numeric order split
   * here. A table built in source order would read 2131624005, 2131624009, 2131624006 and so would
   * not be sorted by value.
   */
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624006;
  
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624007;
  
  /**
   * 2131624008 closes the cluster. The next field goes on at 2131624010, one past the out-of-order
   * 2131624009 above, so the disorder stays inside these five fields.
   */
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624008;
  
  /**
   * Plain counting resumes at 2131624010. Only the four Dialog-related fields from
   * Base_Theme_AppCompat_Dialog through Dialog_MinWidth differ between source order and value
   * order.
   */
  public static final int Base_Theme_AppCompat_Light = 2131624010;
  
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624011;
  
  public static final int Base_Theme_AppCompat_Light_Dialog = 2131624012;
  
  /**
   * The same pattern again: 2131624016, four above Base_Theme_AppCompat_Light_Dialog at
   * 2131624012. The Alert, FixedSize and MinWidth fields declared below it fill 2131624013 to
   * 2131624015.
   */
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624016;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624013;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624014;
  
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624015;
  
  /**
   * 2131624017, one above 2131624016, the highest value in the block above. The next cluster
   * starts from the block's top value, not from the last field declared in it.
   */
  public static final int Base_Theme_MaterialComponents = 2131624017;
  
  public static final int Base_Theme_MaterialComponents_Bridge = 2131624018;
  
  public static final int Base_Theme_MaterialComponents_CompactMenu = 2131624019;
  
  public static final int Base_Theme_MaterialComponents_Dialog = 2131624020;
  
  /**
   * 2131624024 follows Base_Theme_MaterialComponents_Dialog at 2131624020 with a gap of four. The
   * fields from 2131624021 to 2131624023 are declared after it, as in the AppCompat cluster above.
   */
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131624024;
  
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131624021;
  
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131624022;
  
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131624023;
  
  public static final int Base_Theme_MaterialComponents_Light = 2131624025;
  
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131624026;
  
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131624027;
  
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131624028;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131624029;
  
  /**
   * 2131624033. The three Light_Dialog_ fields below take 2131624030 to 2131624032, and
   * Base_ThemeOverlay_AppCompat then continues at 2131624034.
   */
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131624033;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131624030;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131624031;
  
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131624032;
  
  /**
   * 2131624034, back in step with declaration order. Up to
   * Base_ThemeOverlay_MaterialComponents_Dialog_Alert at 2131624042, each field is one above the
   * field declared before it.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2131624034;
  
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624035;
  
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624036;
  
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624037;
  
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624038;
  
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624039;
  
  public static final int Base_ThemeOverlay_AppCompat_Light = 2131624040;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131624041;
  
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131624042;
  
  /**
   * The digits in this name play no part in its value. 2131624043 is simply one above
   * Base_ThemeOverlay_MaterialComponents_Dialog_Alert at 2131624042.
   */
  public static final int Base_V14_Theme_MaterialComponents = 2131624043;
  
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131624044;
  
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131624045;
  
  public static final int Base_V14_Theme_MaterialComponents_Light = 2131624046;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131624047;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131624048;
  
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131624049;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131624050;
  
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131624051;
  
  /**
   * 2131624052. Base_V22_Theme_AppCompat gets 2131624057 and Base_V26_Theme_AppCompat 2131624061,
   * so the gaps between these fields follow how many fields sit between them, not the digits in
   * the names.
   */
  public static final int Base_V21_Theme_AppCompat = 2131624052;
  
  public static final int Base_V21_Theme_AppCompat_Dialog = 2131624053;
  
  public static final int Base_V21_Theme_AppCompat_Light = 2131624054;
  
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624055;
  
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624056;
  
  public static final int Base_V22_Theme_AppCompat = 2131624057;
  
  public static final int Base_V22_Theme_AppCompat_Light = 2131624058;
  
  public static final int Base_V23_Theme_AppCompat = 2131624059;
  
  public static final int Base_V23_Theme_AppCompat_Light = 2131624060;
  
  public static final int Base_V26_Theme_AppCompat = 2131624061;
  
  public static final int Base_V26_Theme_AppCompat_Light = 2131624062;
  
  public static final int Base_V26_Widget_AppCompat_Toolbar = 2131624063;
  
  public static final int Base_V28_Theme_AppCompat = 2131624064;
  
  public static final int Base_V28_Theme_AppCompat_Light = 2131624065;
  
  /**
   * Base_V7_Theme_AppCompat gets 2131624066, after Base_V28_Theme_AppCompat_Light at 2131624065.
   * The numbering here follows character order, where the character 7 (code 55) comes after 2
   * (code 50), not the numeric size of 7 and 28.
   */
  public static final int Base_V7_Theme_AppCompat = 2131624066;
  
  public static final int Base_V7_Theme_AppCompat_Dialog = 2131624067;
  
  public static final int Base_V7_Theme_AppCompat_Light = 2131624068;
  
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624069;
  
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624070;
  
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624071;
  
  public static final int Base_V7_Widget_AppCompat_EditText = 2131624072;
  
  public static final int Base_V7_Widget_AppCompat_Toolbar = 2131624073;
  
  /**
   * 2131624074 opens the Base_Widget_ group. It continues one by one through the ActionBar and
   * ActionButton fields up to Base_Widget_AppCompat_Button at 2131624085.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 2131624074;
  
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624075;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624076;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624077;
  
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624078;
  
  public static final int Base_Widget_AppCompat_ActionButton = 2131624079;
  
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624080;
  
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624081;
  
  public static final int Base_Widget_AppCompat_ActionMode = 2131624082;
  
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624083;
  
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624084;
  
  /**
   * 2131624085. The five Button_ fields declared after the two ButtonBar fields hold 2131624086 to
   * 2131624090, so this field's numeric successor is Base_Widget_AppCompat_Button_Borderless, not
   * the next line.
   */
  public static final int Base_Widget_AppCompat_Button = 2131624085;
  
  /**
   * 2131624091, six above Base_Widget_AppCompat_Button although declared right after it.
   * Base_Widget_AppCompat_ButtonBar_AlertDialog takes 2131624092, and together they sit above all
   * five Button_ variants in value.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 2131624091;
  
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624092;
  
  /**
   * 2131624086, five below Base_Widget_AppCompat_ButtonBar_AlertDialog declared just above. This
   * is one of the places where a field's value is lower than that of the field before it.
   */
  public static final int Base_Widget_AppCompat_Button_Borderless = 2131624086;
  
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624087;
  
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624088;
  
  public static final int Base_Widget_AppCompat_Button_Colored = 2131624089;
  
  public static final int Base_Widget_AppCompat_Button_Small = 2131624090;
  
  /**
   * Counting resumes at 2131624093, one above Base_Widget_AppCompat_ButtonBar_AlertDialog at
   * 2131624092, so the Button and ButtonBar cluster spans 2131624085 to 2131624092 with nothing
   * missing.
   */
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624093;
  
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624094;
  
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624095;
  
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624096;
  
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624097;
  
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624098;
  
  public static final int Base_Widget_AppCompat_EditText = 2131624099;
  
  public static final int Base_Widget_AppCompat_ImageButton = 2131624100;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624101;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624102;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624103;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624104;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624105;
  
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624106;
  
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624107;
  
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624108;
  
  public static final int Base_Widget_AppCompat_ListMenuView = 2131624109;
  
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624110;
  
  public static final int Base_Widget_AppCompat_ListView = 2131624111;
  
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624112;
  
  public static final int Base_Widget_AppCompat_ListView_Menu = 2131624113;
  
  public static final int Base_Widget_AppCompat_PopupMenu = 2131624114;
  
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624115;
  
  public static final int Base_Widget_AppCompat_PopupWindow = 2131624116;
  
  public static final int Base_Widget_AppCompat_ProgressBar = 2131624117;
  
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624118;
  
  public static final int Base_Widget_AppCompat_RatingBar = 2131624119;
  
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624120;
  
  public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624121;
  
  public static final int Base_Widget_AppCompat_SearchView = 2131624122;
  
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624123;
  
  public static final int Base_Widget_AppCompat_SeekBar = 2131624124;
  
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624125;
  
  public static final int Base_Widget_AppCompat_Spinner = 2131624126;
  
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624127;
  
  public static final int Base_Widget_AppCompat_TextView = 2131624128;
  
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624129;
  
  public static final int Base_Widget_AppCompat_Toolbar = 2131624130;
  
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624131;
  
  /**
   * 2131624132. The three Base_Widget_MaterialComponents fields that follow run to 2131624135, the
   * last value in the Base_ block.
   */
  public static final int Base_Widget_Design_TabLayout = 2131624132;
  
  public static final int Base_Widget_MaterialComponents_Chip = 2131624133;
  
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131624134;
  
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131624135;
  
  /**
   * 2131624136, the first value after the Base_ block. From here to
   * Widget_Support_CoordinatorLayout the mixed-case names are numbered in declaration order,
   * except for the Dialog and ButtonBar clusters further down.
   */
  public static final int Bubble_TextAppearance_Dark = 2131624136;
  
  public static final int Bubble_TextAppearance_Light = 2131624137;
  
  /**
   * 2131624138. The three Calc_Result_ fields occupy 2131624138 to 2131624140 consecutively, just
   * as Condition_Caption and Condition_Value later take 2131624147 and 2131624148.
   */
  public static final int Calc_Result_Caption = 2131624138;
  
  public static final int Calc_Result_Container = 2131624139;
  
  public static final int Calc_Result_Value = 2131624140;
  
  /**
   * 2131624141; CardView_Dark and CardView_Light follow at 2131624142 and 2131624143. Shared
   * prefixes put these fields next to each other in value, but nothing in the values encodes that
   * they belong together.
   */
  public static final int CardView = 2131624141;
  
  public static final int CardView_Dark = 2131624142;
  
  public static final int CardView_Light = 2131624143;
  
  public static final int ClusterIcon_TextAppearance = 2131624144;
  
  public static final int CommListItem = 2131624145;
  
  public static final int CommentDialog = 2131624146;
  
  public static final int Condition_Caption = 2131624147;
  
  public static final int Condition_Value = 2131624148;
  
  public static final int CustomCheckBoxTheme = 2131624149;
  
  public static final int FullScreenDialog = 2131624150;
  
  public static final int LayoutItemHorizontal = 2131624151;
  
  public static final int MyDialogStyle = 2131624152;
  
  /**
   * 2131624153 begins the Platform_ fields. There are 14 of them, ending with
   * Platform_Widget_AppCompat_Spinner at 2131624166.
   */
  public static final int Platform_AppCompat = 2131624153;
  
  public static final int Platform_AppCompat_Light = 2131624154;
  
  public static final int Platform_MaterialComponents = 2131624155;
  
  public static final int Platform_MaterialComponents_Dialog = 2131624156;
  
  public static final int Platform_MaterialComponents_Light = 2131624157;
  
  public static final int Platform_MaterialComponents_Light_Dialog = 2131624158;
  
  public static final int Platform_ThemeOverlay_AppCompat = 2131624159;
  
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624160;
  
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624161;
  
  public static final int Platform_V21_AppCompat = 2131624162;
  
  public static final int Platform_V21_AppCompat_Light = 2131624163;
  
  public static final int Platform_V25_AppCompat = 2131624164;
  
  public static final int Platform_V25_AppCompat_Light = 2131624165;
  
  public static final int Platform_Widget_AppCompat_Spinner = 2131624166;
  
  /**
   * 2131624167. The RtlOverlay_ and RtlUnderlay_ fields fill 2131624167 to 2131624183 in
   * declaration order, 17 values for 17 fields.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624167;
  
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624168;
  
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624169;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624170;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624171;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131624172;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131624173;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624174;
  
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131624175;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624176;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624177;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624178;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624179;
  
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624180;
  
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624181;
  
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624182;
  
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624183;
  
  /**
   * 2131624184. Its Base_ counterpart, Base_TextAppearance_AppCompat, is 2131623955, 229 lower.
   * The two are separate constants and share no arithmetic link anyone should rely on.
   */
  public static final int TextAppearance_AppCompat = 2131624184;
  
  public static final int TextAppearance_AppCompat_Body1 = 2131624185;
  
  public static final int TextAppearance_AppCompat_Body2 = 2131624186;
  
  public static final int TextAppearance_AppCompat_Button = 2131624187;
  
  public static final int TextAppearance_AppCompat_Caption = 2131624188;
  
  public static final int TextAppearance_AppCompat_Display1 = 2131624189;
  
  public static final int TextAppearance_AppCompat_Display2 = 2131624190;
  
  public static final int TextAppearance_AppCompat_Display3 = 2131624191;
  
  public static final int TextAppearance_AppCompat_Display4 = 2131624192;
  
  public static final int TextAppearance_AppCompat_Headline = 2131624193;
  
  public static final int TextAppearance_AppCompat_Inverse = 2131624194;
  
  public static final int TextAppearance_AppCompat_Large = 2131624195;
  
  public static final int TextAppearance_AppCompat_Large_Inverse = 2131624196;
  
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624197;
  
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624198;
  
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624199;
  
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624200;
  
  public static final int TextAppearance_AppCompat_Medium = 2131624201;
  
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624202;
  
  public static final int TextAppearance_AppCompat_Menu = 2131624203;
  
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624204;
  
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624205;
  
  public static final int TextAppearance_AppCompat_Small = 2131624206;
  
  public static final int TextAppearance_AppCompat_Small_Inverse = 2131624207;
  
  public static final int TextAppearance_AppCompat_Subhead = 2131624208;
  
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624209;
  
  public static final int TextAppearance_AppCompat_Title = 2131624210;
  
  public static final int TextAppearance_AppCompat_Title_Inverse = 2131624211;
  
  public static final int TextAppearance_AppCompat_Tooltip = 2131624212;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624213;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624214;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624215;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624216;
  
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624217;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624218;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624219;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624220;
  
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624221;
  
  public static final int TextAppearance_AppCompat_Widget_Button = 2131624222;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131624223;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131624224;
  
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131624225;
  
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624226;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624227;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624228;
  
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624229;
  
  public static final int TextAppearance_AppCompat_Widget_Switch = 2131624230;
  
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624231;
  
  /**
   * 2131624232 starts the TextAppearance_Compat_Notification fields. The five fields run to
   * 2131624236, one apart each, before the TextAppearance_Design fields resume the count.
   */
  public static final int TextAppearance_Compat_Notification = 2131624232;
  
  public static final int TextAppearance_Compat_Notification_Info = 2131624233;
  
  public static final int TextAppearance_Compat_Notification_Line2 = 2131624234;
  
  public static final int TextAppearance_Compat_Notification_Time = 2131624235;
  
  public static final int TextAppearance_Compat_Notification_Title = 2131624236;
  
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131624237;
  
  public static final int TextAppearance_Design_Counter = 2131624238;
  
  public static final int TextAppearance_Design_Counter_Overflow = 2131624239;
  
  public static final int TextAppearance_Design_Error = 2131624240;
  
  public static final int TextAppearance_Design_HelperText = 2131624241;
  
  public static final int TextAppearance_Design_Hint = 2131624242;
  
  public static final int TextAppearance_Design_Snackbar_Message = 2131624243;
  
  public static final int TextAppearance_Design_Tab = 2131624244;
  
  /**
   * 2131624245. The TextAppearance_MaterialComponents run reaches 2131624259 at its Tab field,
   * covering 15 fields with 15 consecutive values.
   */
  public static final int TextAppearance_MaterialComponents_Body1 = 2131624245;
  
  public static final int TextAppearance_MaterialComponents_Body2 = 2131624246;
  
  public static final int TextAppearance_MaterialComponents_Button = 2131624247;
  
  public static final int TextAppearance_MaterialComponents_Caption = 2131624248;
  
  public static final int TextAppearance_MaterialComponents_Chip = 2131624249;
  
  public static final int TextAppearance_MaterialComponents_Headline1 = 2131624250;
  
  public static final int TextAppearance_MaterialComponents_Headline2 = 2131624251;
  
  public static final int TextAppearance_MaterialComponents_Headline3 = 2131624252;
  
  public static final int TextAppearance_MaterialComponents_Headline4 = 2131624253;
  
  public static final int TextAppearance_MaterialComponents_Headline5 = 2131624254;
  
  public static final int TextAppearance_MaterialComponents_Headline6 = 2131624255;
  
  public static final int TextAppearance_MaterialComponents_Overline = 2131624256;
  
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131624257;
  
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131624258;
  
  public static final int TextAppearance_MaterialComponents_Tab = 2131624259;
  
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624260;
  
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624261;
  
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624262;
  
  /**
   * 2131624263 opens the Theme_ fields. Like the Base_Theme_ fields, they contain several
   * DialogWhenLarge entries numbered apart from their neighbours.
   */
  public static final int Theme_AppCompat = 2131624263;
  
  public static final int Theme_AppCompat_CompactMenu = 2131624264;
  
  public static final int Theme_AppCompat_DayNight = 2131624265;
  
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624266;
  
  public static final int Theme_AppCompat_DayNight_Dialog = 2131624267;
  
  /**
   * 2131624270, three above Theme_AppCompat_DayNight_Dialog at 2131624267. Only two Dialog_ fields
   * (Alert and MinWidth, at 2131624268 and 2131624269) sit between them here, since this cluster
   * has no FixedSize entry, so the gap is three rather than four.
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624270;
  
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624268;
  
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624269;
  
  /**
   * 2131624271, one above the out-of-order DialogWhenLarge field. The cluster from
   * Theme_AppCompat_DayNight_Dialog to here covers 2131624267 to 2131624271 without gaps.
   */
  public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624271;
  
  public static final int Theme_AppCompat_Dialog = 2131624272;
  
  /**
   * 2131624275, three above Theme_AppCompat_Dialog at 2131624272, with Dialog_Alert and
   * Dialog_MinWidth at 2131624273 and 2131624274 declared after it.
   */
  public static final int Theme_AppCompat_DialogWhenLarge = 2131624275;
  
  public static final int Theme_AppCompat_Dialog_Alert = 2131624273;
  
  public static final int Theme_AppCompat_Dialog_MinWidth = 2131624274;
  
  public static final int Theme_AppCompat_Light = 2131624276;
  
  public static final int Theme_AppCompat_Light_DarkActionBar = 2131624277;
  
  public static final int Theme_AppCompat_Light_Dialog = 2131624278;
  
  /**
   * 2131624281. Theme_AppCompat_Light_Dialog_Alert and _MinWidth below take 2131624279 and
   * 2131624280, and Theme_AppCompat_Light_NoActionBar picks up at 2131624282.
   */
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624281;
  
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624279;
  
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624280;
  
  public static final int Theme_AppCompat_Light_NoActionBar = 2131624282;
  
  public static final int Theme_AppCompat_NoActionBar = 2131624283;
  
  public static final int Theme_Design = 2131624284;
  
  public static final int Theme_Design_BottomSheetDialog = 2131624285;
  
  public static final int Theme_Design_Light = 2131624286;
  
  public static final int Theme_Design_Light_BottomSheetDialog = 2131624287;
  
  public static final int Theme_Design_Light_NoActionBar = 2131624288;
  
  public static final int Theme_Design_NoActionBar = 2131624289;
  
  /**
   * 2131624290. The MaterialComponents theme fields run to
   * Theme_MaterialComponents_NoActionBar_Bridge at 2131624310 and contain two more out-of-order
   * DialogWhenLarge entries.
   */
  public static final int Theme_MaterialComponents = 2131624290;
  
  public static final int Theme_MaterialComponents_BottomSheetDialog = 2131624291;
  
  public static final int Theme_MaterialComponents_Bridge = 2131624292;
  
  public static final int Theme_MaterialComponents_CompactMenu = 2131624293;
  
  public static final int Theme_MaterialComponents_Dialog = 2131624294;
  
  /**
   * 2131624297, three above Theme_MaterialComponents_Dialog at 2131624294. The Alert and MinWidth
   * fields below hold 2131624295 and 2131624296.
   */
  public static final int Theme_MaterialComponents_DialogWhenLarge = 2131624297;
  
  public static final int Theme_MaterialComponents_Dialog_Alert = 2131624295;
  
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131624296;
  
  public static final int Theme_MaterialComponents_Light = 2131624298;
  
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131624299;
  
  public static final int Theme_MaterialComponents_Light_Bridge = 2131624300;
  
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131624301;
  
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131624302;
  
  public static final int Theme_MaterialComponents_Light_Dialog = 2131624303;
  
  /**
   * 2131624306, three above Theme_MaterialComponents_Light_Dialog at 2131624303.
   * Theme_MaterialComponents_Light_NoActionBar continues at 2131624307.
   */
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131624306;
  
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131624304;
  
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131624305;
  
  public static final int Theme_MaterialComponents_Light_NoActionBar = 2131624307;
  
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131624308;
  
  public static final int Theme_MaterialComponents_NoActionBar = 2131624309;
  
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131624310;
  
  /**
   * 2131624311. From here the ThemeOverlay_ fields run in declaration order to 2131624331, 21
   * values for 21 fields.
   */
  public static final int ThemeOverlay_AppCompat = 2131624311;
  
  public static final int ThemeOverlay_AppCompat_ActionBar = 2131624312;
  
  public static final int ThemeOverlay_AppCompat_Dark = 2131624313;
  
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624314;
  
  public static final int ThemeOverlay_AppCompat_DayNight = 2131624315;
  
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131624316;
  
  public static final int ThemeOverlay_AppCompat_Dialog = 2131624317;
  
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624318;
  
  public static final int ThemeOverlay_AppCompat_Light = 2131624319;
  
  public static final int ThemeOverlay_MaterialComponents = 2131624320;
  
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131624321;
  
  public static final int ThemeOverlay_MaterialComponents_Dark = 2131624322;
  
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131624323;
  
  public static final int ThemeOverlay_MaterialComponents_Dialog = 2131624324;
  
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131624325;
  
  public static final int ThemeOverlay_MaterialComponents_Light = 2131624326;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131624327;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131624328;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131624329;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131624330;
  
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131624331;
  
  /**
   * 2131624332. ThemeSplash_Enter follows at 2131624333, and the bare name Widget comes next at
   * 2131624334.
   */
  public static final int ThemeSplash = 2131624332;
  
  public static final int ThemeSplash_Enter = 2131624333;
  
  /**
   * 2131624334. A name that is a prefix of the names after it comes first in value, so Widget sits
   * one below Widget_AppCompat_ActionBar at 2131624335.
   */
  public static final int Widget = 2131624334;
  
  public static final int Widget_AppCompat_ActionBar = 2131624335;
  
  public static final int Widget_AppCompat_ActionBar_Solid = 2131624336;
  
  public static final int Widget_AppCompat_ActionBar_TabBar = 2131624337;
  
  public static final int Widget_AppCompat_ActionBar_TabText = 2131624338;
  
  public static final int Widget_AppCompat_ActionBar_TabView = 2131624339;
  
  public static final int Widget_AppCompat_ActionButton = 2131624340;
  
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624341;
  
  public static final int Widget_AppCompat_ActionButton_Overflow = 2131624342;
  
  public static final int Widget_AppCompat_ActionMode = 2131624343;
  
  public static final int Widget_AppCompat_ActivityChooserView = 2131624344;
  
  public static final int Widget_AppCompat_AutoCompleteTextView = 2131624345;
  
  /**
   * 2131624346. As in the Base_ group, the five Button_ fields declared after the two ButtonBar
   * fields hold 2131624347 to 2131624351.
   */
  public static final int Widget_AppCompat_Button = 2131624346;
  
  /**
   * 2131624352, six above Widget_AppCompat_Button although declared right after it.
   * Widget_AppCompat_ButtonBar_AlertDialog takes 2131624353.
   */
  public static final int Widget_AppCompat_ButtonBar = 2131624352;
  
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624353;
  
  public static final int Widget_AppCompat_Button_Borderless = 2131624347;
  
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624348;
  
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624349;
  
  public static final int Widget_AppCompat_Button_Colored = 2131624350;
  
  public static final int Widget_AppCompat_Button_Small = 2131624351;
  
  /**
   * Counting resumes at 2131624354 after the ButtonBar cluster, which ends at 2131624353. It stays
   * in declaration order through the rest of the Widget_ fields.
   */
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624354;
  
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624355;
  
  public static final int Widget_AppCompat_CompoundButton_Switch = 2131624356;
  
  public static final int Widget_AppCompat_DrawerArrowToggle = 2131624357;
  
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624358;
  
  public static final int Widget_AppCompat_EditText = 2131624359;
  
  public static final int Widget_AppCompat_ImageButton = 2131624360;
  
  public static final int Widget_AppCompat_Light_ActionBar = 2131624361;
  
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624362;
  
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624363;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624364;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624365;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624366;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624367;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624368;
  
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624369;
  
  public static final int Widget_AppCompat_Light_ActionButton = 2131624370;
  
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624371;
  
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624372;
  
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624373;
  
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624374;
  
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624375;
  
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624376;
  
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624377;
  
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624378;
  
  public static final int Widget_AppCompat_Light_PopupMenu = 2131624379;
  
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624380;
  
  public static final int Widget_AppCompat_Light_SearchView = 2131624381;
  
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624382;
  
  public static final int Widget_AppCompat_ListMenuView = 2131624383;
  
  public static final int Widget_AppCompat_ListPopupWindow = 2131624384;
  
  public static final int Widget_AppCompat_ListView = 2131624385;
  
  public static final int Widget_AppCompat_ListView_DropDown = 2131624386;
  
  public static final int Widget_AppCompat_ListView_Menu = 2131624387;
  
  public static final int Widget_AppCompat_PopupMenu = 2131624388;
  
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624389;
  
  public static final int Widget_AppCompat_PopupWindow = 2131624390;
  
  public static final int Widget_AppCompat_ProgressBar = 2131624391;
  
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624392;
  
  public static final int Widget_AppCompat_RatingBar = 2131624393;
  
  public static final int Widget_AppCompat_RatingBar_Indicator = 2131624394;
  
  public static final int Widget_AppCompat_RatingBar_Small = 2131624395;
  
  public static final int Widget_AppCompat_SearchView = 2131624396;
  
  public static final int Widget_AppCompat_SearchView_ActionBar = 2131624397;
  
  public static final int Widget_AppCompat_SeekBar = 2131624398;
  
  public static final int Widget_AppCompat_SeekBar_Discrete = 2131624399;
  
  public static final int Widget_AppCompat_Spinner = 2131624400;
  
  public static final int Widget_AppCompat_Spinner_DropDown = 2131624401;
  
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624402;
  
  public static final int Widget_AppCompat_Spinner_Underlined = 2131624403;
  
  public static final int Widget_AppCompat_TextView = 2131624404;
  
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624405;
  
  public static final int Widget_AppCompat_Toolbar = 2131624406;
  
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624407;
  
  /**
   * 2131624408. The two Widget_Compat_ fields sit between
   * Widget_AppCompat_Toolbar_Button_Navigation at 2131624407 and Widget_Design_AppBarLayout at
   * 2131624410.
   */
  public static final int Widget_Compat_NotificationActionContainer = 2131624408;
  
  public static final int Widget_Compat_NotificationActionText = 2131624409;
  
  public static final int Widget_Design_AppBarLayout = 2131624410;
  
  public static final int Widget_Design_BottomNavigationView = 2131624411;
  
  public static final int Widget_Design_BottomSheet_Modal = 2131624412;
  
  public static final int Widget_Design_CollapsingToolbar = 2131624413;
  
  public static final int Widget_Design_FloatingActionButton = 2131624414;
  
  public static final int Widget_Design_NavigationView = 2131624415;
  
  public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624416;
  
  public static final int Widget_Design_Snackbar = 2131624417;
  
  public static final int Widget_Design_TabLayout = 2131624418;
  
  public static final int Widget_Design_TextInputLayout = 2131624419;
  
  public static final int Widget_MaterialComponents_BottomAppBar = 2131624420;
  
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131624421;
  
  public static final int Widget_MaterialComponents_BottomNavigationView = 2131624422;
  
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131624423;
  
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131624424;
  
  public static final int Widget_MaterialComponents_Button = 2131624425;
  
  public static final int Widget_MaterialComponents_Button_Icon = 2131624426;
  
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131624427;
  
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131624428;
  
  public static final int Widget_MaterialComponents_Button_TextButton = 2131624429;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131624430;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131624431;
  
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131624432;
  
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131624433;
  
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131624434;
  
  public static final int Widget_MaterialComponents_CardView = 2131624435;
  
  /**
   * 2131624436. The four Chip_ fields are one apart, and Widget_MaterialComponents_ChipGroup
   * follows at 2131624440. The name ChipGroup comes after Chip_Filter in value because the letter
   * G (code 71) comes before the underscore (code 95).
   */
  public static final int Widget_MaterialComponents_Chip_Action = 2131624436;
  
  public static final int Widget_MaterialComponents_Chip_Choice = 2131624437;
  
  public static final int Widget_MaterialComponents_Chip_Entry = 2131624438;
  
  public static final int Widget_MaterialComponents_Chip_Filter = 2131624439;
  
  public static final int Widget_MaterialComponents_ChipGroup = 2131624440;
  
  public static final int Widget_MaterialComponents_FloatingActionButton = 2131624441;
  
  public static final int Widget_MaterialComponents_NavigationView = 2131624442;
  
  public static final int Widget_MaterialComponents_Snackbar = 2131624443;
  
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131624444;
  
  public static final int Widget_MaterialComponents_TabLayout = 2131624445;
  
  public static final int Widget_MaterialComponents_TabLayout_Colored = 2131624446;
  
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131624447;
  
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131624448;
  
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131624449;
  
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131624450;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131624451;
  
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131624452;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131624453;
  
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131624454;
  
  public static final int Widget_MaterialComponents_Toolbar = 2131624455;
  
  /**
   * 2131624456. The four Widget_MaterialRatingBar_ fields run to 2131624459 in declaration order.
   */
  public static final int Widget_MaterialRatingBar_RatingBar = 2131624456;
  
  public static final int Widget_MaterialRatingBar_RatingBar_Indicator = 2131624457;
  
  public static final int Widget_MaterialRatingBar_RatingBar_Indicator_Small = 2131624458;
  
  public static final int Widget_MaterialRatingBar_RatingBar_Small = 2131624459;
  
  public static final int Widget_ProgressBar = 2131624460;
  
  public static final int Widget_ProgressBar_RegularProgressBar = 2131624461;
  
  /**
   * 2131624462, the highest value among names that start with a capital letter. Those names cover
   * 527 values, from 2131623936 to here.
   */
  public static final int Widget_Support_CoordinatorLayout = 2131624462;
  
  /**
   * 2131624463, one above Widget_Support_CoordinatorLayout. Every name from here to the end starts
   * with a lowercase letter. The numbering follows character codes, where capitals (65 to 90) come
   * before small letters (97 to 122).
   */
  public static final int aboutText = 2131624463;
  
  public static final int arrow = 2131624464;
  
  public static final int assesBtnLayout2 = 2131624465;
  
  /**
   * 2131624466 follows assesBtnLayout2 at 2131624465, and assessHistoryPriceTitle comes next at
   * 2131624467. The capitals B and V sort before the small s, so both asses... names come before
   * assess....
   */
  public static final int assesValue = 2131624466;
  
  public static final int assessHistoryPriceTitle = 2131624467;
  
  public static final int assessHistoryPriceValue = 2131624468;
  
  public static final int blockItem = 2131624469;
  
  public static final int blockItemAddEstate = 2131624470;
  
  public static final int blockTextAddEstate = 2131624471;
  
  public static final int blockTextAddEstate2 = 2131624472;
  
  public static final int blockTextAddEstate3 = 2131624473;
  
  public static final int blockTextAddEstate4 = 2131624474;
  
  public static final int blockTextAddEstateEdit = 2131624475;
  
  public static final int blockTextAddEstateEdit2 = 2131624476;
  
  public static final int calcu_Relative = 2131624477;
  
  /**
   * 2131624478 follows calcu_Relative at 2131624477, because the capital R (82) sorts before the
   * small d (100).
   */
  public static final int calcu_divider_ver = 2131624478;
  
  public static final int ch_xfd_title = 2131624479;
  
  public static final int ch_xfd_value = 2131624480;
  
  /**
   * 2131624481 follows ch_xfd_value at 2131624480, because the underscore (95) in ch_ sorts before
   * the small a (97) in chart.
   */
  public static final int chart_parent = 2131624481;
  
  public static final int chart_unit_text = 2131624482;
  
  public static final int com_sina_weibo_sdk_loginview_default_style = 2131624483;
  
  public static final int com_sina_weibo_sdk_loginview_silver_style = 2131624484;
  
  public static final int condition_calculate_text = 2131624485;
  
  public static final int contentUnderTitle = 2131624486;
  
  public static final int customSpinner = 2131624487;
  
  /**
   * 2131624488 sits between customSpinner at 2131624487 and customSpinner_rent_type at 2131624489,
   * because the digit 2 (code 50) sorts before the underscore (code 95).
   */
  public static final int customSpinner2 = 2131624488;
  
  public static final int customSpinner_rent_type = 2131624489;
  
  public static final int dialog_animation = 2131624490;
  
  public static final int dialog_noframe = 2131624491;
  
  public static final int dotLine = 2131624492;
  
  public static final int editText_fill_parent_singleLine = 2131624493;
  
  public static final int estateitemlayout2 = 2131624494;
  
  public static final int estatesubitem = 2131624495;
  
  public static final int inputText = 2131624496;
  
  public static final int item_halist_tx_1 = 2131624497;
  
  public static final int list_btm_tx = 2131624498;
  
  public static final int me_display_tx = 2131624499;
  
  /**
   * 2131624500 follows me_display_tx at 2131624499. A name that is a prefix of another gets the
   * lower value, as with Widget and Widget_AppCompat_ActionBar.
   */
  public static final int me_display_tx_1 = 2131624500;
  
  public static final int me_num_tx = 2131624501;
  
  public static final int me_pre_tx = 2131624502;
  
  public static final int me_top_ll = 2131624503;
  
  public static final int msgButton = 2131624504;
  
  public static final int msgRadioGroup = 2131624505;
  
  public static final int offer_phone = 2131624506;
  
  public static final int priceDescText = 2131624507;
  
  public static final int priceDescText2 = 2131624508;
  
  public static final int push_alias = 2131624509;
  
  public static final int push_style = 2131624510;
  
  public static final int push_tag = 2131624511;
  
  public static final int rbmorecondition = 2131624512;
  
  public static final int simpleDialogStyle = 2131624513;
  
  public static final int styleArror = 2131624514;
  
  public static final int styleArror2 = 2131624515;
  
  public static final int styleJt_blue = 2131624516;
  
  public static final int styleLeftImageButton = 2131624517;
  
  /**
   * 2131624518 follows styleLeftImageButton at 2131624517, because the capital L (76) sorts before
   * the underscore (95). All the style... names with no underscore after style therefore come
   * before the style_ ones.
   */
  public static final int style_envImg = 2131624518;
  
  public static final int style_envText = 2131624519;
  
  public static final int style_marker_text = 2131624520;
  
  public static final int style_marker_textlayout = 2131624521;
  
  public static final int style_title = 2131624522;
  
  public static final int style_titleBtn = 2131624523;
  
  /**
   * 2131624524 follows style_titleBtn at 2131624523, because the letter i sorts before l at the
   * position where the two names first differ.
   */
  public static final int style_tltleBar = 2131624524;
  
  public static final int style_upload_list_content = 2131624525;
  
  public static final int style_upload_list_title = 2131624526;
  
  public static final int style_upload_title = 2131624527;
  
  /**
   * 2131624528 follows style_upload_title at 2131624527, because the underscore (95) after
   * style_upload sorts before the small e (101) of uploaded.
   */
  public static final int style_uploaded_tab_title = 2131624528;
  
  public static final int tab_rb_style = 2131624529;
  
  public static final int titleText = 2131624530;
  
  public static final int tj_text = 2131624531;
  
  public static final int trade_detail_tx = 2131624532;
  
  public static final int trade_item_status_text_lend = 2131624533;
  
  public static final int trade_item_status_text_refuse_lend = 2131624534;
  
  public static final int trade_item_status_text_signed = 2131624535;
  
  public static final int trade_item_status_text_unsigned = 2131624536;
  
  public static final int trade_item_status_text_watching = 2131624537;
  
  public static final int tx_chart_title = 2131624538;
  
  public static final int tx_city_trend_type = 2131624539;
  
  public static final int verticalSprite = 2131624540;
  
  public static final int verticalSprite2 = 2131624541;
  
  /**
   * The last field and the highest value, 606 above AlertDialog_AppCompat, so 607 values cover the
   * 607 fields. The gap to Integer.MAX_VALUE is 2147483647 minus 2131624542, which is 15859105.
   * Adding any larger offset to this value would overflow an int.
   */
  public static final int whiteText_login = 2131624542;
  
  /**
   * Private and empty, so only this class could call it. Together with final on the class, this
   * keeps the type a holder of static constants with no instances and no state.
   */
  private R$style() {}
}
