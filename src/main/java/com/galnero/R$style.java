/*
 * Declares a table of named int constants, one per style or theme name, inside a class that can be
 * neither instantiated nor subclassed, so the constants are its only content. Callers read a field
 * such as AppTheme rather than writing its hex value, and there is no state, no method and no
 * required call order. Every value shown begins with the same upper half 0x7f0e, and only the
 * lower 16 bits tell entries apart, from 0x0000 up to 0x025e. Because each field is a primitive
 * static final with a literal initializer, Java treats it as a compile-time constant: it is copied
 * into any class that uses it when that class is compiled.
 */
package com.galnero;

/**
 * Final with a private constructor, so the type serves only as a namespace for static constants.
 * Access is always R$style.NAME, never through an instance. Since every field is a constant
 * variable, javac inlines its value at each use site, which also lets these names appear as case
 * labels in a switch over an int. The flip side is that editing a value here does not reach
 * already compiled callers until they are compiled again, so a change should trigger a full
 * rebuild of every class that reads it.
 */
public final class R$style {
    /**
     * Lowest value in the class, with entry 0x0000. 0x7f0e0000 fits in a signed int because the
     * top byte 0x7f is below 0x80, so the literal needs no cast and the value is positive, decimal
     * 2,131,623,936. Every other value here adds only a small offset to that base, so all stay
     * positive and far from Integer.MAX_VALUE (0x7fffffff). Logs and debuggers often print the
     * decimal form: subtract 2,131,623,936 and read the remainder as the low half to find the
     * matching field.
     */
    public final static int AlertDialog_AppCompat=0x7f0e0000;
    public final static int AlertDialog_AppCompat_Light=0x7f0e0001;
    public final static int Animation_AppCompat_Dialog=0x7f0e0002;
    public final static int Animation_AppCompat_DropDownUp=0x7f0e0003;
    public final static int Animation_AppCompat_Tooltip=0x7f0e0004;
    public final static int Animation_Design_BottomSheetDialog=0x7f0e0005;
    /**
     * These four names carry no library-style prefix and take consecutive values 0x7f0e0006
     * through 0x7f0e000a in the same order as the source. Code that picks a theme at run time
     * should pass the field, for example AppTheme_NoActionBar (0x7f0e0009), not the literal. If a
     * value were ever renumbered, a hardcoded literal elsewhere would silently point at a
     * neighbouring entry instead.
     */
    public final static int AppBaseTheme=0x7f0e0006;
    public final static int AppTheme=0x7f0e0007;
    public final static int AppTheme_AppBarOverlay=0x7f0e0008;
    public final static int AppTheme_NoActionBar=0x7f0e0009;
    public final static int AppTheme_PopupOverlay=0x7f0e000a;
    /**
     * Names beginning Base_ fill the low end of the range, from 0x7f0e000b here up to 0x7f0e00c7
     * for the last Base_Widget entry. Source order is roughly alphabetical by name, but value
     * order does not always match it. Look a value up by name, and never find one by taking a
     * neighbour and adding or subtracting a position.
     */
    public final static int Base_AlertDialog_AppCompat=0x7f0e000b;
    public final static int Base_AlertDialog_AppCompat_Light=0x7f0e000c;
    public final static int Base_Animation_AppCompat_Dialog=0x7f0e000d;
    public final static int Base_Animation_AppCompat_DropDownUp=0x7f0e000e;
    public final static int Base_Animation_AppCompat_Tooltip=0x7f0e000f;
    public final static int Base_CardView=0x7f0e0010;
    /**
     * A case where source order and value order disagree. This field is 0x7f0e0012, yet the field
     * on the next line, Base_DialogWindowTitle_AppCompat, is 0x7f0e0011. Code that walks the
     * fields in declaration order and assumes rising values would get this pair backwards.
     */
    public final static int Base_DialogWindowTitleBackground_AppCompat=0x7f0e0012;
    public final static int Base_DialogWindowTitle_AppCompat=0x7f0e0011;
    /**
     * From here through Base_TextAppearance_Widget_AppCompat_Toolbar_Title the values run
     * 0x7f0e0013 to 0x7f0e0042 in step with the source, one per line. That is 48 fields for 0x42 −
     * 0x13 + 1 = 48 values. The steady run is a property of this block only, and nearby blocks
     * break it.
     */
    public final static int Base_TextAppearance_AppCompat=0x7f0e0013;
    public final static int Base_TextAppearance_AppCompat_Body1=0x7f0e0014;
    public final static int Base_TextAppearance_AppCompat_Body2=0x7f0e0015;
    public final static int Base_TextAppearance_AppCompat_Button=0x7f0e0016;
    public final static int Base_TextAppearance_AppCompat_Caption=0x7f0e0017;
    public final static int Base_TextAppearance_AppCompat_Display1=0x7f0e0018;
    public final static int Base_TextAppearance_AppCompat_Display2=0x7f0e0019;
    public final static int Base_TextAppearance_AppCompat_Display3=0x7f0e001a;
    public final static int Base_TextAppearance_AppCompat_Display4=0x7f0e001b;
    public final static int Base_TextAppearance_AppCompat_Headline=0x7f0e001c;
    public final static int Base_TextAppearance_AppCompat_Inverse=0x7f0e001d;
    public final static int Base_TextAppearance_AppCompat_Large=0x7f0e001e;
    public final static int Base_TextAppearance_AppCompat_Large_Inverse=0x7f0e001f;
    public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0e0020;
    public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0e0021;
    public final static int Base_TextAppearance_AppCompat_Medium=0x7f0e0022;
    public final static int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f0e0023;
    public final static int Base_TextAppearance_AppCompat_Menu=0x7f0e0024;
    public final static int Base_TextAppearance_AppCompat_SearchResult=0x7f0e0025;
    public final static int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0e0026;
    public final static int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f0e0027;
    public final static int Base_TextAppearance_AppCompat_Small=0x7f0e0028;
    public final static int Base_TextAppearance_AppCompat_Small_Inverse=0x7f0e0029;
    public final static int Base_TextAppearance_AppCompat_Subhead=0x7f0e002a;
    public final static int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f0e002b;
    public final static int Base_TextAppearance_AppCompat_Title=0x7f0e002c;
    public final static int Base_TextAppearance_AppCompat_Title_Inverse=0x7f0e002d;
    public final static int Base_TextAppearance_AppCompat_Tooltip=0x7f0e002e;
    public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0e002f;
    public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0e0030;
    public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0e0031;
    public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0e0032;
    public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0e0033;
    public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0e0034;
    public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0e0035;
    public final static int Base_TextAppearance_AppCompat_Widget_Button=0x7f0e0036;
    public final static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f0e0037;
    public final static int Base_TextAppearance_AppCompat_Widget_Button_Colored=0x7f0e0038;
    public final static int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0e0039;
    public final static int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f0e003a;
    public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f0e003b;
    public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0e003c;
    public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0e003d;
    public final static int Base_TextAppearance_AppCompat_Widget_Switch=0x7f0e003e;
    public final static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0e003f;
    public final static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0e0040;
    public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0e0041;
    public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0e0042;
    /**
     * The Base_ThemeOverlay entries appear before Base_Theme in the source but take the higher
     * values 0x7f0e0062 to 0x7f0e006a. The Base_Theme entries that follow start lower, at
     * 0x7f0e0043. A range check such as "between Base_ThemeOverlay_AppCompat and
     * Base_Theme_AppCompat" would therefore be empty, because 0x62 > 0x43.
     */
    public final static int Base_ThemeOverlay_AppCompat=0x7f0e0062;
    public final static int Base_ThemeOverlay_AppCompat_ActionBar=0x7f0e0063;
    public final static int Base_ThemeOverlay_AppCompat_Dark=0x7f0e0064;
    public final static int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0e0065;
    public final static int Base_ThemeOverlay_AppCompat_Dialog=0x7f0e0066;
    public final static int Base_ThemeOverlay_AppCompat_Dialog_Alert=0x7f0e0067;
    public final static int Base_ThemeOverlay_AppCompat_Light=0x7f0e0068;
    public final static int Base_ThemeOverlay_MaterialComponents_Dialog=0x7f0e0069;
    public final static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f0e006a;
    /**
     * The Base_Theme block spans 0x7f0e0043 to 0x7f0e0061, 31 values over the 31 lines down to
     * Base_Theme_MaterialComponents_Light_Dialog_MinWidth. The set is contiguous, but within it
     * the DialogWhenLarge entries sit out of sequence, as the next comments show.
     */
    public final static int Base_Theme_AppCompat=0x7f0e0043;
    public final static int Base_Theme_AppCompat_CompactMenu=0x7f0e0044;
    public final static int Base_Theme_AppCompat_Dialog=0x7f0e0045;
    /**
     * DialogWhenLarge is listed before the Dialog_ variants but holds 0x7f0e0049, after them. The
     * three lines below take 0x7f0e0046, 0x7f0e0047 and 0x7f0e0048. Anything that indexes this
     * group by source position will mismatch by up to three entries.
     */
    public final static int Base_Theme_AppCompat_DialogWhenLarge=0x7f0e0049;
    public final static int Base_Theme_AppCompat_Dialog_Alert=0x7f0e0046;
    public final static int Base_Theme_AppCompat_Dialog_FixedSize=0x7f0e0047;
    public final static int Base_Theme_AppCompat_Dialog_MinWidth=0x7f0e0048;
    public final static int Base_Theme_AppCompat_Light=0x7f0e004a;
    public final static int Base_Theme_AppCompat_Light_DarkActionBar=0x7f0e004b;
    public final static int Base_Theme_AppCompat_Light_Dialog=0x7f0e004c;
    /**
     * The same shift as the dark group: Light_DialogWhenLarge is 0x7f0e0050, while
     * Light_Dialog_Alert, FixedSize and MinWidth below it are 0x7f0e004d to 0x7f0e004f.
     */
    public final static int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f0e0050;
    public final static int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f0e004d;
    public final static int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f0e004e;
    public final static int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f0e004f;
    public final static int Base_Theme_MaterialComponents=0x7f0e0051;
    public final static int Base_Theme_MaterialComponents_Bridge=0x7f0e0052;
    public final static int Base_Theme_MaterialComponents_CompactMenu=0x7f0e0053;
    public final static int Base_Theme_MaterialComponents_Dialog=0x7f0e0054;
    /**
     * The shift recurs here: DialogWhenLarge takes 0x7f0e0058 and the three Dialog_ variants below
     * run 0x7f0e0055 to 0x7f0e0057. The Light counterpart at the end of this block does the same
     * with 0x7f0e0061 against 0x7f0e005e to 0x7f0e0060.
     */
    public final static int Base_Theme_MaterialComponents_DialogWhenLarge=0x7f0e0058;
    public final static int Base_Theme_MaterialComponents_Dialog_Alert=0x7f0e0055;
    public final static int Base_Theme_MaterialComponents_Dialog_FixedSize=0x7f0e0056;
    public final static int Base_Theme_MaterialComponents_Dialog_MinWidth=0x7f0e0057;
    public final static int Base_Theme_MaterialComponents_Light=0x7f0e0059;
    public final static int Base_Theme_MaterialComponents_Light_Bridge=0x7f0e005a;
    public final static int Base_Theme_MaterialComponents_Light_DarkActionBar=0x7f0e005b;
    public final static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f0e005c;
    public final static int Base_Theme_MaterialComponents_Light_Dialog=0x7f0e005d;
    public final static int Base_Theme_MaterialComponents_Light_DialogWhenLarge=0x7f0e0061;
    public final static int Base_Theme_MaterialComponents_Light_Dialog_Alert=0x7f0e005e;
    public final static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=0x7f0e005f;
    public final static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=0x7f0e0060;
    /**
     * The V14 ThemeOverlay pair (0x7f0e0072, 0x7f0e0073) is listed first but sits above the V14
     * Theme entries below, which run 0x7f0e006b to 0x7f0e0071. This matches the ThemeOverlay/Theme
     * inversion in the unversioned Base_ block.
     */
    public final static int Base_V14_ThemeOverlay_MaterialComponents_Dialog=0x7f0e0072;
    public final static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f0e0073;
    public final static int Base_V14_Theme_MaterialComponents=0x7f0e006b;
    public final static int Base_V14_Theme_MaterialComponents_Bridge=0x7f0e006c;
    public final static int Base_V14_Theme_MaterialComponents_Dialog=0x7f0e006d;
    public final static int Base_V14_Theme_MaterialComponents_Light=0x7f0e006e;
    public final static int Base_V14_Theme_MaterialComponents_Light_Bridge=0x7f0e006f;
    public final static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f0e0070;
    public final static int Base_V14_Theme_MaterialComponents_Light_Dialog=0x7f0e0071;
    /**
     * The single V21 ThemeOverlay entry is 0x7f0e0078, higher than the four V21 Theme entries
     * below it, 0x7f0e0074 to 0x7f0e0077.
     */
    public final static int Base_V21_ThemeOverlay_AppCompat_Dialog=0x7f0e0078;
    public final static int Base_V21_Theme_AppCompat=0x7f0e0074;
    public final static int Base_V21_Theme_AppCompat_Dialog=0x7f0e0075;
    public final static int Base_V21_Theme_AppCompat_Light=0x7f0e0076;
    public final static int Base_V21_Theme_AppCompat_Light_Dialog=0x7f0e0077;
    /**
     * The V22 to V28 entries take consecutive values 0x7f0e0079 through 0x7f0e0081 in source
     * order. That is nine lines for 0x81 − 0x79 + 1 = 9 values, and it includes the one Toolbar
     * widget entry among them.
     */
    public final static int Base_V22_Theme_AppCompat=0x7f0e0079;
    public final static int Base_V22_Theme_AppCompat_Light=0x7f0e007a;
    public final static int Base_V23_Theme_AppCompat=0x7f0e007b;
    public final static int Base_V23_Theme_AppCompat_Light=0x7f0e007c;
    public final static int Base_V26_Theme_AppCompat=0x7f0e007d;
    public final static int Base_V26_Theme_AppCompat_Light=0x7f0e007e;
    public final static int Base_V26_Widget_AppCompat_Toolbar=0x7f0e007f;
    public final static int Base_V28_Theme_AppCompat=0x7f0e0080;
    public final static int Base_V28_Theme_AppCompat_Light=0x7f0e0081;
    /**
     * The inversion seen in V14 and V21 repeats. The V7 ThemeOverlay entry is 0x7f0e0086, while
     * the V7 Theme entries below are 0x7f0e0082 to 0x7f0e0085, followed by three V7 widget entries
     * at 0x7f0e0087 to 0x7f0e0089.
     */
    public final static int Base_V7_ThemeOverlay_AppCompat_Dialog=0x7f0e0086;
    public final static int Base_V7_Theme_AppCompat=0x7f0e0082;
    public final static int Base_V7_Theme_AppCompat_Dialog=0x7f0e0083;
    public final static int Base_V7_Theme_AppCompat_Light=0x7f0e0084;
    public final static int Base_V7_Theme_AppCompat_Light_Dialog=0x7f0e0085;
    public final static int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x7f0e0087;
    public final static int Base_V7_Widget_AppCompat_EditText=0x7f0e0088;
    public final static int Base_V7_Widget_AppCompat_Toolbar=0x7f0e0089;
    /**
     * Base_Widget entries run from 0x7f0e008a to 0x7f0e00c7, 62 values over the 62 lines through
     * Base_Widget_MaterialComponents_TextInputLayout. The set is contiguous, but the ButtonBar
     * pair is placed out of value order.
     */
    public final static int Base_Widget_AppCompat_ActionBar=0x7f0e008a;
    public final static int Base_Widget_AppCompat_ActionBar_Solid=0x7f0e008b;
    public final static int Base_Widget_AppCompat_ActionBar_TabBar=0x7f0e008c;
    public final static int Base_Widget_AppCompat_ActionBar_TabText=0x7f0e008d;
    public final static int Base_Widget_AppCompat_ActionBar_TabView=0x7f0e008e;
    public final static int Base_Widget_AppCompat_ActionButton=0x7f0e008f;
    public final static int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f0e0090;
    public final static int Base_Widget_AppCompat_ActionButton_Overflow=0x7f0e0091;
    public final static int Base_Widget_AppCompat_ActionMode=0x7f0e0092;
    public final static int Base_Widget_AppCompat_ActivityChooserView=0x7f0e0093;
    public final static int Base_Widget_AppCompat_AutoCompleteTextView=0x7f0e0094;
    public final static int Base_Widget_AppCompat_Button=0x7f0e0095;
    /**
     * ButtonBar and ButtonBar_AlertDialog appear before the Button_ variants yet hold 0x7f0e009b
     * and 0x7f0e009c. The Button_ lines below fill 0x7f0e0096 to 0x7f0e009a.
     * Base_Widget_AppCompat_Button itself (0x7f0e0095) still precedes all of them in value.
     */
    public final static int Base_Widget_AppCompat_ButtonBar=0x7f0e009b;
    public final static int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f0e009c;
    public final static int Base_Widget_AppCompat_Button_Borderless=0x7f0e0096;
    public final static int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f0e0097;
    public final static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0e0098;
    public final static int Base_Widget_AppCompat_Button_Colored=0x7f0e0099;
    public final static int Base_Widget_AppCompat_Button_Small=0x7f0e009a;
    public final static int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f0e009d;
    public final static int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f0e009e;
    public final static int Base_Widget_AppCompat_CompoundButton_Switch=0x7f0e009f;
    public final static int Base_Widget_AppCompat_DrawerArrowToggle=0x7f0e00a0;
    public final static int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f0e00a1;
    public final static int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f0e00a2;
    public final static int Base_Widget_AppCompat_EditText=0x7f0e00a3;
    public final static int Base_Widget_AppCompat_ImageButton=0x7f0e00a4;
    public final static int Base_Widget_AppCompat_Light_ActionBar=0x7f0e00a5;
    public final static int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0e00a6;
    public final static int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0e00a7;
    public final static int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f0e00a8;
    public final static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0e00a9;
    public final static int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f0e00aa;
    public final static int Base_Widget_AppCompat_Light_PopupMenu=0x7f0e00ab;
    public final static int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0e00ac;
    public final static int Base_Widget_AppCompat_ListMenuView=0x7f0e00ad;
    public final static int Base_Widget_AppCompat_ListPopupWindow=0x7f0e00ae;
    public final static int Base_Widget_AppCompat_ListView=0x7f0e00af;
    public final static int Base_Widget_AppCompat_ListView_DropDown=0x7f0e00b0;
    public final static int Base_Widget_AppCompat_ListView_Menu=0x7f0e00b1;
    public final static int Base_Widget_AppCompat_PopupMenu=0x7f0e00b2;
    public final static int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f0e00b3;
    public final static int Base_Widget_AppCompat_PopupWindow=0x7f0e00b4;
    public final static int Base_Widget_AppCompat_ProgressBar=0x7f0e00b5;
    public final static int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f0e00b6;
    public final static int Base_Widget_AppCompat_RatingBar=0x7f0e00b7;
    public final static int Base_Widget_AppCompat_RatingBar_Indicator=0x7f0e00b8;
    public final static int Base_Widget_AppCompat_RatingBar_Small=0x7f0e00b9;
    public final static int Base_Widget_AppCompat_SearchView=0x7f0e00ba;
    public final static int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0e00bb;
    public final static int Base_Widget_AppCompat_SeekBar=0x7f0e00bc;
    public final static int Base_Widget_AppCompat_SeekBar_Discrete=0x7f0e00bd;
    public final static int Base_Widget_AppCompat_Spinner=0x7f0e00be;
    public final static int Base_Widget_AppCompat_Spinner_Underlined=0x7f0e00bf;
    public final static int Base_Widget_AppCompat_TextView=0x7f0e00c0;
    public final static int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f0e00c1;
    public final static int Base_Widget_AppCompat_Toolbar=0x7f0e00c2;
    public final static int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f0e00c3;
    public final static int Base_Widget_Design_TabLayout=0x7f0e00c4;
    public final static int Base_Widget_MaterialComponents_Chip=0x7f0e00c5;
    public final static int Base_Widget_MaterialComponents_TextInputEditText=0x7f0e00c6;
    public final static int Base_Widget_MaterialComponents_TextInputLayout=0x7f0e00c7;
    /**
     * From here the capitalized names no longer share one prefix, but the values keep climbing
     * from 0x7f0e00c8. Values are not grouped by prefix beyond what the name order gives, so a
     * value alone cannot tell which family it belongs to without looking up the field.
     */
    public final static int Bubble_TextAppearance_Dark=0x7f0e00c8;
    public final static int Bubble_TextAppearance_Light=0x7f0e00c9;
    public final static int Calc_Result_Caption=0x7f0e00ca;
    public final static int Calc_Result_Container=0x7f0e00cb;
    public final static int Calc_Result_Value=0x7f0e00cc;
    public final static int CardView=0x7f0e00cd;
    public final static int CardView_Dark=0x7f0e00ce;
    public final static int CardView_Light=0x7f0e00cf;
    public final static int ClusterIcon_TextAppearance=0x7f0e00d0;
    public final static int CommListItem=0x7f0e00d1;
    public final static int CommentDialog=0x7f0e00d2;
    public final static int Condition_Caption=0x7f0e00d3;
    public final static int Condition_Value=0x7f0e00d4;
    /**
     * The sequence skips here: Condition_Value is 0x7f0e00d4 and this field is 0x7f0e00d6. No
     * field in the class holds 0x7f0e00d5. Code that loops from one value to another and expects
     * each step to land on a field would meet a value that matches none here.
     */
    public final static int FullScreenDialog=0x7f0e00d6;
    public final static int LayoutItemHorizontal=0x7f0e00d7;
    public final static int MyDialogStyle=0x7f0e00d8;
    /**
     * The Platform_ entries run 0x7f0e00d9 to 0x7f0e00e6 without a break and in source order,
     * including the single Platform_Widget entry at the end.
     */
    public final static int Platform_AppCompat=0x7f0e00d9;
    public final static int Platform_AppCompat_Light=0x7f0e00da;
    public final static int Platform_MaterialComponents=0x7f0e00db;
    public final static int Platform_MaterialComponents_Dialog=0x7f0e00dc;
    public final static int Platform_MaterialComponents_Light=0x7f0e00dd;
    public final static int Platform_MaterialComponents_Light_Dialog=0x7f0e00de;
    public final static int Platform_ThemeOverlay_AppCompat=0x7f0e00df;
    public final static int Platform_ThemeOverlay_AppCompat_Dark=0x7f0e00e0;
    public final static int Platform_ThemeOverlay_AppCompat_Light=0x7f0e00e1;
    public final static int Platform_V21_AppCompat=0x7f0e00e2;
    public final static int Platform_V21_AppCompat_Light=0x7f0e00e3;
    public final static int Platform_V25_AppCompat=0x7f0e00e4;
    public final static int Platform_V25_AppCompat_Light=0x7f0e00e5;
    public final static int Platform_Widget_AppCompat_Spinner=0x7f0e00e6;
    /**
     * The RtlOverlay_ entries span 0x7f0e00e7 to 0x7f0e00f5, with one entry out of order at
     * SearchView_MagIcon. The two RtlUnderlay_ entries that follow continue at 0x7f0e00f6 and
     * 0x7f0e00f7.
     */
    public final static int RtlOverlay_DialogWindowTitle_AppCompat=0x7f0e00e7;
    public final static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f0e00e8;
    public final static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f0e00e9;
    public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f0e00ea;
    public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f0e00eb;
    public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x7f0e00ec;
    public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x7f0e00ed;
    public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f0e00ee;
    public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x7f0e00ef;
    /**
     * SearchView_MagIcon is listed before the Search_DropDown entries but holds 0x7f0e00f5, the
     * highest RtlOverlay value. The five lines below take 0x7f0e00f0 through 0x7f0e00f4.
     */
    public final static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f0e00f5;
    public final static int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f0e00f0;
    public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f0e00f1;
    public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f0e00f2;
    public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f0e00f3;
    public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f0e00f4;
    public final static int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f0e00f6;
    public final static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f0e00f7;
    /**
     * The unprefixed TextAppearance_ block spans 0x7f0e00f8 to 0x7f0e0146, 79 values over the 79
     * lines through TextAppearance_Widget_AppCompat_Toolbar_Title. It runs in source order with no
     * gap. Its Base_ counterparts above sit at 0x7f0e0013 to 0x7f0e0042, so a Base_ field and its
     * unprefixed match never share a value.
     */
    public final static int TextAppearance_AppCompat=0x7f0e00f8;
    public final static int TextAppearance_AppCompat_Body1=0x7f0e00f9;
    public final static int TextAppearance_AppCompat_Body2=0x7f0e00fa;
    public final static int TextAppearance_AppCompat_Button=0x7f0e00fb;
    public final static int TextAppearance_AppCompat_Caption=0x7f0e00fc;
    public final static int TextAppearance_AppCompat_Display1=0x7f0e00fd;
    public final static int TextAppearance_AppCompat_Display2=0x7f0e00fe;
    public final static int TextAppearance_AppCompat_Display3=0x7f0e00ff;
    public final static int TextAppearance_AppCompat_Display4=0x7f0e0100;
    public final static int TextAppearance_AppCompat_Headline=0x7f0e0101;
    public final static int TextAppearance_AppCompat_Inverse=0x7f0e0102;
    public final static int TextAppearance_AppCompat_Large=0x7f0e0103;
    public final static int TextAppearance_AppCompat_Large_Inverse=0x7f0e0104;
    public final static int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0e0105;
    public final static int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0e0106;
    public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0e0107;
    public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0e0108;
    public final static int TextAppearance_AppCompat_Medium=0x7f0e0109;
    public final static int TextAppearance_AppCompat_Medium_Inverse=0x7f0e010a;
    public final static int TextAppearance_AppCompat_Menu=0x7f0e010b;
    public final static int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0e010c;
    public final static int TextAppearance_AppCompat_SearchResult_Title=0x7f0e010d;
    public final static int TextAppearance_AppCompat_Small=0x7f0e010e;
    public final static int TextAppearance_AppCompat_Small_Inverse=0x7f0e010f;
    public final static int TextAppearance_AppCompat_Subhead=0x7f0e0110;
    public final static int TextAppearance_AppCompat_Subhead_Inverse=0x7f0e0111;
    public final static int TextAppearance_AppCompat_Title=0x7f0e0112;
    public final static int TextAppearance_AppCompat_Title_Inverse=0x7f0e0113;
    public final static int TextAppearance_AppCompat_Tooltip=0x7f0e0114;
    public final static int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0e0115;
    public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0e0116;
    public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0e0117;
    public final static int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0e0118;
    public final static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0e0119;
    public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0e011a;
    public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0e011b;
    public final static int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0e011c;
    public final static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0e011d;
    public final static int TextAppearance_AppCompat_Widget_Button=0x7f0e011e;
    public final static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f0e011f;
    public final static int TextAppearance_AppCompat_Widget_Button_Colored=0x7f0e0120;
    public final static int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0e0121;
    public final static int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0e0122;
    public final static int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f0e0123;
    public final static int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0e0124;
    public final static int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0e0125;
    public final static int TextAppearance_AppCompat_Widget_Switch=0x7f0e0126;
    public final static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0e0127;
    /**
     * These Compat_Notification, Design_ and MaterialComponents_ text entries continue the same
     * unbroken run, 0x7f0e0128 onward. They are plain constants like the rest, so passing the
     * wrong field compiles without complaint and only shows up in how the text is styled.
     */
    public final static int TextAppearance_Compat_Notification=0x7f0e0128;
    public final static int TextAppearance_Compat_Notification_Info=0x7f0e0129;
    public final static int TextAppearance_Compat_Notification_Line2=0x7f0e012a;
    public final static int TextAppearance_Compat_Notification_Time=0x7f0e012b;
    public final static int TextAppearance_Compat_Notification_Title=0x7f0e012c;
    public final static int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0e012d;
    public final static int TextAppearance_Design_Counter=0x7f0e012e;
    public final static int TextAppearance_Design_Counter_Overflow=0x7f0e012f;
    public final static int TextAppearance_Design_Error=0x7f0e0130;
    public final static int TextAppearance_Design_HelperText=0x7f0e0131;
    public final static int TextAppearance_Design_Hint=0x7f0e0132;
    public final static int TextAppearance_Design_Snackbar_Message=0x7f0e0133;
    public final static int TextAppearance_Design_Tab=0x7f0e0134;
    public final static int TextAppearance_MaterialComponents_Body1=0x7f0e0135;
    public final static int TextAppearance_MaterialComponents_Body2=0x7f0e0136;
    public final static int TextAppearance_MaterialComponents_Button=0x7f0e0137;
    public final static int TextAppearance_MaterialComponents_Caption=0x7f0e0138;
    public final static int TextAppearance_MaterialComponents_Chip=0x7f0e0139;
    public final static int TextAppearance_MaterialComponents_Headline1=0x7f0e013a;
    public final static int TextAppearance_MaterialComponents_Headline2=0x7f0e013b;
    public final static int TextAppearance_MaterialComponents_Headline3=0x7f0e013c;
    public final static int TextAppearance_MaterialComponents_Headline4=0x7f0e013d;
    public final static int TextAppearance_MaterialComponents_Headline5=0x7f0e013e;
    public final static int TextAppearance_MaterialComponents_Headline6=0x7f0e013f;
    public final static int TextAppearance_MaterialComponents_Overline=0x7f0e0140;
    public final static int TextAppearance_MaterialComponents_Subtitle1=0x7f0e0141;
    public final static int TextAppearance_MaterialComponents_Subtitle2=0x7f0e0142;
    public final static int TextAppearance_MaterialComponents_Tab=0x7f0e0143;
    public final static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0e0144;
    public final static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0e0145;
    public final static int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0e0146;
    /**
     * ThemeOverlay_ comes before Theme_ in the source, yet its values 0x7f0e0177 to 0x7f0e018b are
     * all higher than the Theme_ values below, 0x7f0e0147 to 0x7f0e0176. This is the same
     * inversion as in the Base_ block, at a larger offset.
     */
    public final static int ThemeOverlay_AppCompat=0x7f0e0177;
    public final static int ThemeOverlay_AppCompat_ActionBar=0x7f0e0178;
    public final static int ThemeOverlay_AppCompat_Dark=0x7f0e0179;
    public final static int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0e017a;
    public final static int ThemeOverlay_AppCompat_DayNight=0x7f0e017b;
    public final static int ThemeOverlay_AppCompat_DayNight_ActionBar=0x7f0e017c;
    public final static int ThemeOverlay_AppCompat_Dialog=0x7f0e017d;
    public final static int ThemeOverlay_AppCompat_Dialog_Alert=0x7f0e017e;
    public final static int ThemeOverlay_AppCompat_Light=0x7f0e017f;
    public final static int ThemeOverlay_MaterialComponents=0x7f0e0180;
    public final static int ThemeOverlay_MaterialComponents_ActionBar=0x7f0e0181;
    public final static int ThemeOverlay_MaterialComponents_Dark=0x7f0e0182;
    public final static int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x7f0e0183;
    public final static int ThemeOverlay_MaterialComponents_Dialog=0x7f0e0184;
    public final static int ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f0e0185;
    public final static int ThemeOverlay_MaterialComponents_Light=0x7f0e0186;
    public final static int ThemeOverlay_MaterialComponents_TextInputEditText=0x7f0e0187;
    public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x7f0e0188;
    public final static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f0e0189;
    public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x7f0e018a;
    public final static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f0e018b;
    /**
     * The Theme_ block holds 48 values, 0x7f0e0147 through 0x7f0e0176, one per line down to
     * Theme_MaterialComponents_NoActionBar_Bridge. The set is contiguous, but each DialogWhenLarge
     * entry is out of place relative to its Dialog_ siblings.
     */
    public final static int Theme_AppCompat=0x7f0e0147;
    public final static int Theme_AppCompat_CompactMenu=0x7f0e0148;
    public final static int Theme_AppCompat_DayNight=0x7f0e0149;
    public final static int Theme_AppCompat_DayNight_DarkActionBar=0x7f0e014a;
    public final static int Theme_AppCompat_DayNight_Dialog=0x7f0e014b;
    /**
     * DayNight_DialogWhenLarge is 0x7f0e014e, after the DayNight_Dialog_Alert (0x7f0e014c) and
     * Dialog_MinWidth (0x7f0e014d) entries listed below it. DayNight_NoActionBar then resumes at
     * 0x7f0e014f.
     */
    public final static int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f0e014e;
    public final static int Theme_AppCompat_DayNight_Dialog_Alert=0x7f0e014c;
    public final static int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f0e014d;
    public final static int Theme_AppCompat_DayNight_NoActionBar=0x7f0e014f;
    public final static int Theme_AppCompat_Dialog=0x7f0e0150;
    /**
     * Another DialogWhenLarge placed early: 0x7f0e0153, while Dialog_Alert and Dialog_MinWidth
     * below are 0x7f0e0151 and 0x7f0e0152. The Light group repeats the pattern with 0x7f0e0159
     * against 0x7f0e0157 and 0x7f0e0158.
     */
    public final static int Theme_AppCompat_DialogWhenLarge=0x7f0e0153;
    public final static int Theme_AppCompat_Dialog_Alert=0x7f0e0151;
    public final static int Theme_AppCompat_Dialog_MinWidth=0x7f0e0152;
    public final static int Theme_AppCompat_Light=0x7f0e0154;
    public final static int Theme_AppCompat_Light_DarkActionBar=0x7f0e0155;
    public final static int Theme_AppCompat_Light_Dialog=0x7f0e0156;
    public final static int Theme_AppCompat_Light_DialogWhenLarge=0x7f0e0159;
    public final static int Theme_AppCompat_Light_Dialog_Alert=0x7f0e0157;
    public final static int Theme_AppCompat_Light_Dialog_MinWidth=0x7f0e0158;
    public final static int Theme_AppCompat_Light_NoActionBar=0x7f0e015a;
    public final static int Theme_AppCompat_NoActionBar=0x7f0e015b;
    public final static int Theme_Design=0x7f0e015c;
    public final static int Theme_Design_BottomSheetDialog=0x7f0e015d;
    public final static int Theme_Design_Light=0x7f0e015e;
    public final static int Theme_Design_Light_BottomSheetDialog=0x7f0e015f;
    public final static int Theme_Design_Light_NoActionBar=0x7f0e0160;
    public final static int Theme_Design_NoActionBar=0x7f0e0161;
    public final static int Theme_MaterialComponents=0x7f0e0162;
    public final static int Theme_MaterialComponents_BottomSheetDialog=0x7f0e0163;
    public final static int Theme_MaterialComponents_Bridge=0x7f0e0164;
    public final static int Theme_MaterialComponents_CompactMenu=0x7f0e0165;
    public final static int Theme_MaterialComponents_Dialog=0x7f0e0166;
    /**
     * The same holds for the MaterialComponents themes. DialogWhenLarge is 0x7f0e0169, above
     * Dialog_Alert (0x7f0e0167) and Dialog_MinWidth (0x7f0e0168). The Light variant a few lines
     * down is 0x7f0e0172, against 0x7f0e0170 and 0x7f0e0171.
     */
    public final static int Theme_MaterialComponents_DialogWhenLarge=0x7f0e0169;
    public final static int Theme_MaterialComponents_Dialog_Alert=0x7f0e0167;
    public final static int Theme_MaterialComponents_Dialog_MinWidth=0x7f0e0168;
    public final static int Theme_MaterialComponents_Light=0x7f0e016a;
    public final static int Theme_MaterialComponents_Light_BottomSheetDialog=0x7f0e016b;
    public final static int Theme_MaterialComponents_Light_Bridge=0x7f0e016c;
    public final static int Theme_MaterialComponents_Light_DarkActionBar=0x7f0e016d;
    public final static int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f0e016e;
    public final static int Theme_MaterialComponents_Light_Dialog=0x7f0e016f;
    public final static int Theme_MaterialComponents_Light_DialogWhenLarge=0x7f0e0172;
    public final static int Theme_MaterialComponents_Light_Dialog_Alert=0x7f0e0170;
    public final static int Theme_MaterialComponents_Light_Dialog_MinWidth=0x7f0e0171;
    public final static int Theme_MaterialComponents_Light_NoActionBar=0x7f0e0173;
    public final static int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x7f0e0174;
    public final static int Theme_MaterialComponents_NoActionBar=0x7f0e0175;
    public final static int Theme_MaterialComponents_NoActionBar_Bridge=0x7f0e0176;
    /**
     * A second skip in the sequence. The last ThemeOverlay_ value is 0x7f0e018b and this field is
     * 0x7f0e018e, so 0x7f0e018c and 0x7f0e018d match no field declared here.
     */
    public final static int Widget=0x7f0e018e;
    /**
     * Widget_AppCompat_ entries run 0x7f0e018f to 0x7f0e01d7 and mirror many
     * Base_Widget_AppCompat_ names, each with its own value. For example, Widget_AppCompat_Button
     * is 0x7f0e019a while Base_Widget_AppCompat_Button is 0x7f0e0095, so the two names are not
     * interchangeable in code.
     */
    public final static int Widget_AppCompat_ActionBar=0x7f0e018f;
    public final static int Widget_AppCompat_ActionBar_Solid=0x7f0e0190;
    public final static int Widget_AppCompat_ActionBar_TabBar=0x7f0e0191;
    public final static int Widget_AppCompat_ActionBar_TabText=0x7f0e0192;
    public final static int Widget_AppCompat_ActionBar_TabView=0x7f0e0193;
    public final static int Widget_AppCompat_ActionButton=0x7f0e0194;
    public final static int Widget_AppCompat_ActionButton_CloseMode=0x7f0e0195;
    public final static int Widget_AppCompat_ActionButton_Overflow=0x7f0e0196;
    public final static int Widget_AppCompat_ActionMode=0x7f0e0197;
    public final static int Widget_AppCompat_ActivityChooserView=0x7f0e0198;
    public final static int Widget_AppCompat_AutoCompleteTextView=0x7f0e0199;
    public final static int Widget_AppCompat_Button=0x7f0e019a;
    /**
     * The ButtonBar inversion again. This entry and ButtonBar_AlertDialog hold 0x7f0e01a0 and
     * 0x7f0e01a1, while the Button_ variants below take 0x7f0e019b to 0x7f0e019f, directly after
     * Widget_AppCompat_Button at 0x7f0e019a.
     */
    public final static int Widget_AppCompat_ButtonBar=0x7f0e01a0;
    public final static int Widget_AppCompat_ButtonBar_AlertDialog=0x7f0e01a1;
    public final static int Widget_AppCompat_Button_Borderless=0x7f0e019b;
    public final static int Widget_AppCompat_Button_Borderless_Colored=0x7f0e019c;
    public final static int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0e019d;
    public final static int Widget_AppCompat_Button_Colored=0x7f0e019e;
    public final static int Widget_AppCompat_Button_Small=0x7f0e019f;
    public final static int Widget_AppCompat_CompoundButton_CheckBox=0x7f0e01a2;
    public final static int Widget_AppCompat_CompoundButton_RadioButton=0x7f0e01a3;
    public final static int Widget_AppCompat_CompoundButton_Switch=0x7f0e01a4;
    public final static int Widget_AppCompat_DrawerArrowToggle=0x7f0e01a5;
    public final static int Widget_AppCompat_DropDownItem_Spinner=0x7f0e01a6;
    public final static int Widget_AppCompat_EditText=0x7f0e01a7;
    public final static int Widget_AppCompat_ImageButton=0x7f0e01a8;
    public final static int Widget_AppCompat_Light_ActionBar=0x7f0e01a9;
    public final static int Widget_AppCompat_Light_ActionBar_Solid=0x7f0e01aa;
    public final static int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0e01ab;
    public final static int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0e01ac;
    public final static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0e01ad;
    public final static int Widget_AppCompat_Light_ActionBar_TabText=0x7f0e01ae;
    public final static int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0e01af;
    public final static int Widget_AppCompat_Light_ActionBar_TabView=0x7f0e01b0;
    public final static int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0e01b1;
    public final static int Widget_AppCompat_Light_ActionButton=0x7f0e01b2;
    public final static int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0e01b3;
    public final static int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0e01b4;
    public final static int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0e01b5;
    public final static int Widget_AppCompat_Light_ActivityChooserView=0x7f0e01b6;
    public final static int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0e01b7;
    public final static int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0e01b8;
    public final static int Widget_AppCompat_Light_ListPopupWindow=0x7f0e01b9;
    public final static int Widget_AppCompat_Light_ListView_DropDown=0x7f0e01ba;
    public final static int Widget_AppCompat_Light_PopupMenu=0x7f0e01bb;
    public final static int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f0e01bc;
    public final static int Widget_AppCompat_Light_SearchView=0x7f0e01bd;
    public final static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0e01be;
    public final static int Widget_AppCompat_ListMenuView=0x7f0e01bf;
    public final static int Widget_AppCompat_ListPopupWindow=0x7f0e01c0;
    public final static int Widget_AppCompat_ListView=0x7f0e01c1;
    public final static int Widget_AppCompat_ListView_DropDown=0x7f0e01c2;
    public final static int Widget_AppCompat_ListView_Menu=0x7f0e01c3;
    public final static int Widget_AppCompat_PopupMenu=0x7f0e01c4;
    public final static int Widget_AppCompat_PopupMenu_Overflow=0x7f0e01c5;
    public final static int Widget_AppCompat_PopupWindow=0x7f0e01c6;
    public final static int Widget_AppCompat_ProgressBar=0x7f0e01c7;
    public final static int Widget_AppCompat_ProgressBar_Horizontal=0x7f0e01c8;
    public final static int Widget_AppCompat_RatingBar=0x7f0e01c9;
    public final static int Widget_AppCompat_RatingBar_Indicator=0x7f0e01ca;
    public final static int Widget_AppCompat_RatingBar_Small=0x7f0e01cb;
    public final static int Widget_AppCompat_SearchView=0x7f0e01cc;
    public final static int Widget_AppCompat_SearchView_ActionBar=0x7f0e01cd;
    public final static int Widget_AppCompat_SeekBar=0x7f0e01ce;
    public final static int Widget_AppCompat_SeekBar_Discrete=0x7f0e01cf;
    public final static int Widget_AppCompat_Spinner=0x7f0e01d0;
    public final static int Widget_AppCompat_Spinner_DropDown=0x7f0e01d1;
    public final static int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0e01d2;
    public final static int Widget_AppCompat_Spinner_Underlined=0x7f0e01d3;
    public final static int Widget_AppCompat_TextView=0x7f0e01d4;
    public final static int Widget_AppCompat_TextView_SpinnerItem=0x7f0e01d5;
    public final static int Widget_AppCompat_Toolbar=0x7f0e01d6;
    public final static int Widget_AppCompat_Toolbar_Button_Navigation=0x7f0e01d7;
    /**
     * Widget_Compat_ and Widget_Design_ entries continue the run without a break, 0x7f0e01d8
     * through 0x7f0e01e3.
     */
    public final static int Widget_Compat_NotificationActionContainer=0x7f0e01d8;
    public final static int Widget_Compat_NotificationActionText=0x7f0e01d9;
    public final static int Widget_Design_AppBarLayout=0x7f0e01da;
    public final static int Widget_Design_BottomNavigationView=0x7f0e01db;
    public final static int Widget_Design_BottomSheet_Modal=0x7f0e01dc;
    public final static int Widget_Design_CollapsingToolbar=0x7f0e01dd;
    public final static int Widget_Design_FloatingActionButton=0x7f0e01de;
    public final static int Widget_Design_NavigationView=0x7f0e01df;
    public final static int Widget_Design_ScrimInsetsFrameLayout=0x7f0e01e0;
    public final static int Widget_Design_Snackbar=0x7f0e01e1;
    public final static int Widget_Design_TabLayout=0x7f0e01e2;
    public final static int Widget_Design_TextInputLayout=0x7f0e01e3;
    /**
     * The Widget_MaterialComponents_ entries fill 0x7f0e01e4 through 0x7f0e0207 in source order.
     * That is 36 values over 36 lines ending at Widget_MaterialComponents_Toolbar.
     */
    public final static int Widget_MaterialComponents_BottomAppBar=0x7f0e01e4;
    public final static int Widget_MaterialComponents_BottomAppBar_Colored=0x7f0e01e5;
    public final static int Widget_MaterialComponents_BottomNavigationView=0x7f0e01e6;
    public final static int Widget_MaterialComponents_BottomNavigationView_Colored=0x7f0e01e7;
    public final static int Widget_MaterialComponents_BottomSheet_Modal=0x7f0e01e8;
    public final static int Widget_MaterialComponents_Button=0x7f0e01e9;
    public final static int Widget_MaterialComponents_Button_Icon=0x7f0e01ea;
    public final static int Widget_MaterialComponents_Button_OutlinedButton=0x7f0e01eb;
    public final static int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x7f0e01ec;
    public final static int Widget_MaterialComponents_Button_TextButton=0x7f0e01ed;
    public final static int Widget_MaterialComponents_Button_TextButton_Dialog=0x7f0e01ee;
    public final static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x7f0e01ef;
    public final static int Widget_MaterialComponents_Button_TextButton_Icon=0x7f0e01f0;
    public final static int Widget_MaterialComponents_Button_UnelevatedButton=0x7f0e01f1;
    public final static int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x7f0e01f2;
    public final static int Widget_MaterialComponents_CardView=0x7f0e01f3;
    public final static int Widget_MaterialComponents_Chip_Action=0x7f0e01f4;
    public final static int Widget_MaterialComponents_Chip_Choice=0x7f0e01f5;
    public final static int Widget_MaterialComponents_Chip_Entry=0x7f0e01f6;
    public final static int Widget_MaterialComponents_Chip_Filter=0x7f0e01f7;
    /**
     * ChipGroup follows the four Chip_ entries in both source and value (0x7f0e01f8 after
     * Chip_Filter at 0x7f0e01f7). Even so, the source order here does not follow any single
     * character ordering used elsewhere in the class, so do not rely on name order to find or sort
     * values.
     */
    public final static int Widget_MaterialComponents_ChipGroup=0x7f0e01f8;
    public final static int Widget_MaterialComponents_FloatingActionButton=0x7f0e01f9;
    public final static int Widget_MaterialComponents_NavigationView=0x7f0e01fa;
    public final static int Widget_MaterialComponents_Snackbar=0x7f0e01fb;
    public final static int Widget_MaterialComponents_Snackbar_FullWidth=0x7f0e01fc;
    public final static int Widget_MaterialComponents_TabLayout=0x7f0e01fd;
    public final static int Widget_MaterialComponents_TabLayout_Colored=0x7f0e01fe;
    public final static int Widget_MaterialComponents_TextInputEditText_FilledBox=0x7f0e01ff;
    public final static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f0e0200;
    public final static int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x7f0e0201;
    public final static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f0e0202;
    public final static int Widget_MaterialComponents_TextInputLayout_FilledBox=0x7f0e0203;
    public final static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x7f0e0204;
    public final static int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x7f0e0205;
    public final static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x7f0e0206;
    public final static int Widget_MaterialComponents_Toolbar=0x7f0e0207;
    /**
     * The values keep rising through these widget entries, 0x7f0e0208 to 0x7f0e020e.
     * Widget_Support_CoordinatorLayout is the last capitalized name.
     */
    public final static int Widget_MaterialRatingBar_RatingBar=0x7f0e0208;
    public final static int Widget_MaterialRatingBar_RatingBar_Indicator=0x7f0e0209;
    public final static int Widget_MaterialRatingBar_RatingBar_Indicator_Small=0x7f0e020a;
    public final static int Widget_MaterialRatingBar_RatingBar_Small=0x7f0e020b;
    public final static int Widget_ProgressBar=0x7f0e020c;
    public final static int Widget_ProgressBar_RegularProgressBar=0x7f0e020d;
    public final static int Widget_Support_CoordinatorLayout=0x7f0e020e;
    /**
     * Lower-case names begin here and continue the same number sequence, starting at 0x7f0e020f,
     * one above the last capitalized entry. Value alone does not separate these entries from the
     * earlier ones. Their names are kept exactly as written, because any caller refers to them by
     * these spellings.
     */
    public final static int aboutText=0x7f0e020f;
    public final static int arrow=0x7f0e0210;
    public final static int assesBtnLayout2=0x7f0e0211;
    public final static int assesValue=0x7f0e0212;
    public final static int assessHistoryPriceTitle=0x7f0e0213;
    public final static int assessHistoryPriceValue=0x7f0e0214;
    public final static int blockItem=0x7f0e0215;
    public final static int blockItemAddEstate=0x7f0e0216;
    public final static int blockTextAddEstate=0x7f0e0217;
    public final static int blockTextAddEstate2=0x7f0e0218;
    public final static int blockTextAddEstate3=0x7f0e0219;
    public final static int blockTextAddEstate4=0x7f0e021a;
    public final static int blockTextAddEstateEdit=0x7f0e021b;
    public final static int blockTextAddEstateEdit2=0x7f0e021c;
    public final static int calcu_Relative=0x7f0e021d;
    public final static int calcu_divider_ver=0x7f0e021e;
    public final static int ch_xfd_title=0x7f0e021f;
    public final static int ch_xfd_value=0x7f0e0220;
    public final static int chart_parent=0x7f0e0221;
    public final static int chart_unit_text=0x7f0e0222;
    public final static int com_sina_weibo_sdk_loginview_default_style=0x7f0e0223;
    public final static int com_sina_weibo_sdk_loginview_silver_style=0x7f0e0224;
    public final static int condition_calculate_text=0x7f0e0225;
    public final static int contentUnderTitle=0x7f0e0226;
    public final static int customSpinner=0x7f0e0227;
    public final static int customSpinner2=0x7f0e0228;
    /**
     * The sequence skips one value: customSpinner2 is 0x7f0e0228 and this field is 0x7f0e022a, so
     * 0x7f0e0229 matches no field declared here.
     */
    public final static int dialog_animation=0x7f0e022a;
    public final static int dialog_noframe=0x7f0e022b;
    public final static int dotLine=0x7f0e022c;
    public final static int editText_fill_parent_singleLine=0x7f0e022d;
    public final static int estateitemlayout2=0x7f0e022e;
    public final static int estatesubitem=0x7f0e022f;
    public final static int inputText=0x7f0e0230;
    public final static int item_halist_tx_1=0x7f0e0231;
    public final static int list_btm_tx=0x7f0e0232;
    /**
     * A wider skip: list_btm_tx is 0x7f0e0232 and this field is 0x7f0e0238, so the five values
     * 0x7f0e0233 to 0x7f0e0237 match no field here. An index computed as value minus 0x7f0e0000 is
     * therefore not a dense array position.
     */
    public final static int msgButton=0x7f0e0238;
    public final static int msgRadioGroup=0x7f0e0239;
    public final static int offer_phone=0x7f0e023a;
    public final static int priceDescText=0x7f0e023b;
    public final static int priceDescText2=0x7f0e023c;
    public final static int push_alias=0x7f0e023d;
    public final static int push_style=0x7f0e023e;
    public final static int push_tag=0x7f0e023f;
    public final static int rbmorecondition=0x7f0e0240;
    public final static int simpleDialogStyle=0x7f0e0241;
    public final static int styleArror=0x7f0e0242;
    public final static int styleArror2=0x7f0e0243;
    public final static int styleJt_blue=0x7f0e0244;
    public final static int styleLeftImageButton=0x7f0e0245;
    public final static int style_envImg=0x7f0e0246;
    public final static int style_envText=0x7f0e0247;
    public final static int style_marker_text=0x7f0e0248;
    public final static int style_marker_textlayout=0x7f0e0249;
    public final static int style_title=0x7f0e024a;
    public final static int style_titleBtn=0x7f0e024b;
    public final static int style_tltleBar=0x7f0e024c;
    public final static int style_upload_list_content=0x7f0e024d;
    public final static int style_upload_list_title=0x7f0e024e;
    public final static int style_upload_title=0x7f0e024f;
    public final static int style_uploaded_tab_title=0x7f0e0250;
    /**
     * One more single skip: style_uploaded_tab_title is 0x7f0e0250 and this field is 0x7f0e0252,
     * leaving 0x7f0e0251 unmatched.
     */
    public final static int titleText=0x7f0e0252;
    public final static int tj_text=0x7f0e0253;
    public final static int trade_detail_tx=0x7f0e0254;
    public final static int trade_item_status_text_lend=0x7f0e0255;
    public final static int trade_item_status_text_refuse_lend=0x7f0e0256;
    public final static int trade_item_status_text_signed=0x7f0e0257;
    public final static int trade_item_status_text_unsigned=0x7f0e0258;
    public final static int trade_item_status_text_watching=0x7f0e0259;
    public final static int tx_chart_title=0x7f0e025a;
    public final static int tx_city_trend_type=0x7f0e025b;
    public final static int verticalSprite=0x7f0e025c;
    public final static int verticalSprite2=0x7f0e025d;
    /**
     * The highest value in the class, 0x7f0e025e, which is decimal 2,131,623,936 + 606 =
     * 2,131,624,542. Every value declared here lies between 0x7f0e0000 and this one, though the
     * skips noted above mean not every number in that span has a field.
     */
    public final static int whiteText_login=0x7f0e025e;

    /**
     * The only constructor is private, so outside code cannot create an instance. The class also
     * declares no method that would create one. With the class being final, this leaves static
     * field access as the only way to use it.
     */
    private R$style() {}
}
