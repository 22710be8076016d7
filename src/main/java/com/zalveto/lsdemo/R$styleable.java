/*
 * Pairs int arrays with index constants for reading grouped attributes. Each array lists attribute
 * ids in ascending order, and each constant named Group_attr gives that attribute's position
 * within the array named Group. With Android's obtainStyledAttributes, the array selects which
 * attributes to fetch and the index picks one value out of the result, so an index is only
 * meaningful with its own array. Every position of each array has exactly one index constant, from
 * 0 to the array length minus one.
 */
package com.zalveto.lsdemo;

public final class R$styleable {
    /**
     * Index constants are sorted by name, not by value: ActionSheet_actionSheetTextSize is 11, the
     * last slot of the twelve-entry ActionSheet array, which holds 2130772012.
     */
    public static final int ActionSheet_actionSheetBackground = 0;
    public static final int ActionSheet_actionSheetPadding = 8;
    public static final int ActionSheet_actionSheetTextSize = 11;
    public static final int ActionSheet_cancelButtonBackground = 1;
    public static final int ActionSheet_cancelButtonMarginTop = 10;
    public static final int ActionSheet_cancelButtonTextColor = 6;
    public static final int ActionSheet_otherButtonBottomBackground = 4;
    public static final int ActionSheet_otherButtonMiddleBackground = 3;
    public static final int ActionSheet_otherButtonSingleBackground = 5;
    public static final int ActionSheet_otherButtonSpacing = 9;
    public static final int ActionSheet_otherButtonTextColor = 7;
    public static final int ActionSheet_otherButtonTopBackground = 2;
    /**
     * Many groups reuse index 0, for example ActionSheets_actionSheetStyle and
     * CustomTheme_gifViewStyle; paired with the wrong array, index 0 reads a different attribute,
     * 2130772013 versus 2130772030.
     */
    public static final int ActionSheets_actionSheetStyle = 0;
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    public static final int CustomTheme_gifViewStyle = 0;
    public static final int GifView_gif = 0;
    public static final int GifView_paused = 1;
    public static final int MultiLineRadioGroup_child_count = 3;
    public static final int MultiLineRadioGroup_child_layout = 2;
    public static final int MultiLineRadioGroup_child_margin_horizontal = 0;
    public static final int MultiLineRadioGroup_child_margin_vertical = 1;
    public static final int MultiLineRadioGroup_child_values = 4;
    public static final int MultiLineRadioGroup_gravity = 6;
    public static final int MultiLineRadioGroup_single_choice = 5;
    public static final int PasswordInputView_borderColor = 1;
    public static final int PasswordInputView_borderRadius = 2;
    public static final int PasswordInputView_borderWidth = 0;
    public static final int PasswordInputView_passwordColor = 5;
    public static final int PasswordInputView_passwordLength = 3;
    public static final int PasswordInputView_passwordRadius = 6;
    public static final int PasswordInputView_passwordWidth = 4;
    public static final int PayRidioButton_checked = 3;
    public static final int PayRidioButton_desc = 2;
    public static final int PayRidioButton_logo = 1;
    public static final int PayRidioButton_radio = 4;
    public static final int PayRidioButton_title = 0;
    public static final int PayRidioGroup_checkedButton = 1;
    public static final int PayRidioGroup_orientation = 0;
    /**
     * PullToRefresh_ptrAdapterViewBackground is 16, so it reads the seventeenth id in the
     * nineteen-entry PullToRefresh array, 2130771989; ptrDrawableBottom at 18 is the last slot,
     * 2130771991.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Lowercase pickerview_ names come after all the capitalised groups because uppercase letters
     * sort first; pickerview_pickerview_gravity at 0 reads 2130771968, the lowest attribute id in
     * this class.
     */
    public static final int pickerview_pickerview_dividerColor = 4;
    public static final int pickerview_pickerview_gravity = 0;
    public static final int pickerview_pickerview_textColorCenter = 3;
    public static final int pickerview_pickerview_textColorOut = 2;
    public static final int pickerview_pickerview_textSize = 1;
    /**
     * Array fields are not compile-time constants, so unlike the ints they are read from this
     * class at run time. The arrays use disjoint, back-to-back id ranges: pickerview runs
     * 2130771968 to 2130771972, PullToRefresh up to 2130771991, PasswordInputView up to
     * 2130771998, and so on to CustomTheme at 2130772030, so no attribute id appears in two
     * arrays.
     */
    public static final int[] ActionSheet = new int[]{2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012};
    public static final int[] ActionSheets = new int[]{2130772013};
    public static final int[] CircleImageView = new int[]{2130771999, 2130772000};
    public static final int[] CustomTheme = new int[]{2130772030};
    public static final int[] GifView = new int[]{2130772028, 2130772029};
    public static final int[] MultiLineRadioGroup = new int[]{2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020};
    public static final int[] PasswordInputView = new int[]{2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
    public static final int[] PayRidioButton = new int[]{2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
    public static final int[] PayRidioGroup = new int[]{2130772026, 2130772027};
    public static final int[] PullToRefresh = new int[]{2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991};
    public static final int[] pickerview = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
}
