/*
 * Declares sixty-three int identifiers for attribute resources. Each is a compile-time constant,
 * so a class that reads one gets the literal copied into it and keeps the old number until that
 * class is rebuilt. The values fill 2130771968 through 2130772030 with no gaps or repeats. They
 * are mostly grouped by name prefix (pickerview_, ptr, border and password, action sheet and
 * buttons, child_) rather than by the alphabetical order of the declarations.
 */
package com.zalveto.lsdemo;

public final class R$attr {
    /**
     * The action sheet and button attributes take thirteen consecutive values, 2130772001
     * (actionSheetBackground) to 2130772013 (actionSheetStyle). Within that block, the backgrounds
     * come first, then text colors, spacing and sizes.
     */
    public static final int actionSheetBackground = 2130772001;
    public static final int actionSheetPadding = 2130772009;
    public static final int actionSheetStyle = 2130772013;
    public static final int actionSheetTextSize = 2130772012;
    /**
     * borderColor, borderRadius and borderWidth (2130771993, 2130771994, 2130771992) are separate
     * identifiers from border_color and border_width (2130772000, 2130771999). The camel-case and
     * underscore spellings are therefore distinct keys, not aliases.
     */
    public static final int borderColor = 2130771993;
    public static final int borderRadius = 2130771994;
    public static final int borderWidth = 2130771992;
    public static final int border_color = 2130772000;
    public static final int border_width = 2130771999;
    public static final int cancelButtonBackground = 2130772002;
    public static final int cancelButtonMarginTop = 2130772011;
    public static final int cancelButtonTextColor = 2130772007;
    public static final int checked = 2130772024;
    public static final int checkedButton = 2130772027;
    /**
     * The five child_ attributes run from 2130772014 to 2130772018 in the order margin horizontal,
     * margin vertical, layout, count, values.
     */
    public static final int child_count = 2130772017;
    public static final int child_layout = 2130772016;
    public static final int child_margin_horizontal = 2130772014;
    public static final int child_margin_vertical = 2130772015;
    public static final int child_values = 2130772018;
    public static final int desc = 2130772023;
    public static final int gif = 2130772028;
    public static final int gifViewStyle = 2130772030;
    /**
     * gravity (2130772020) and pickerview_gravity (2130771968) are different identifiers.
     * Likewise, radio here (2130772025) shares its name with R$drawable.radio (2130837660) but not
     * its value.
     */
    public static final int gravity = 2130772020;
    public static final int logo = 2130772022;
    public static final int orientation = 2130772026;
    public static final int otherButtonBottomBackground = 2130772005;
    public static final int otherButtonMiddleBackground = 2130772004;
    public static final int otherButtonSingleBackground = 2130772006;
    public static final int otherButtonSpacing = 2130772010;
    public static final int otherButtonTextColor = 2130772008;
    public static final int otherButtonTopBackground = 2130772003;
    /**
     * The four password attributes take consecutive values 2130771995 to 2130771998. Their order
     * is length, width, color, radius, not the alphabetical order shown here.
     */
    public static final int passwordColor = 2130771997;
    public static final int passwordLength = 2130771995;
    public static final int passwordRadius = 2130771998;
    public static final int passwordWidth = 2130771996;
    public static final int paused = 2130772029;
    /**
     * The five pickerview_ attributes hold the lowest values in this class, 2130771968 to
     * 2130771972, with gravity first and dividerColor last.
     */
    public static final int pickerview_dividerColor = 2130771972;
    public static final int pickerview_gravity = 2130771968;
    public static final int pickerview_textColorCenter = 2130771971;
    public static final int pickerview_textColorOut = 2130771970;
    public static final int pickerview_textSize = 2130771969;
    /**
     * The nineteen ptr attributes run without a gap from 2130771973 (ptrRefreshableViewBackground)
     * to 2130771991 (ptrDrawableBottom).
     */
    public static final int ptrAdapterViewBackground = 2130771989;
    public static final int ptrAnimationStyle = 2130771985;
    public static final int ptrDrawable = 2130771979;
    public static final int ptrDrawableBottom = 2130771991;
    public static final int ptrDrawableEnd = 2130771981;
    public static final int ptrDrawableStart = 2130771980;
    public static final int ptrDrawableTop = 2130771990;
    public static final int ptrHeaderBackground = 2130771974;
    public static final int ptrHeaderSubTextColor = 2130771976;
    public static final int ptrHeaderTextAppearance = 2130771983;
    public static final int ptrHeaderTextColor = 2130771975;
    public static final int ptrListViewExtrasEnabled = 2130771987;
    public static final int ptrMode = 2130771977;
    public static final int ptrOverScroll = 2130771982;
    public static final int ptrRefreshableViewBackground = 2130771973;
    public static final int ptrRotateDrawableWhilePulling = 2130771988;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130771986;
    public static final int ptrShowIndicator = 2130771978;
    public static final int ptrSubHeaderTextAppearance = 2130771984;
    public static final int radio = 2130772025;
    public static final int single_choice = 2130772019;
    public static final int title = 2130772021;
}
