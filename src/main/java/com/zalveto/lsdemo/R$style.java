/*
 * Maps twelve style names to distinct ints covering the gapless range 2131361792 (AppBaseTheme) to
 * 2131361803 (foodRatingBar), declared in name order rather than value order.
 */
package com.zalveto.lsdemo;

public final class R$style {
    public static final int ActionSheetStyleIOS7 = 2131361796;
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int BZDialog = 2131361802;
    public static final int CustomDialog = 2131361798;
    public static final int CustomProgressDialog = 2131361799;
    public static final int MyAlertDialog = 2131361801;
    public static final int MyDialogStyle = 2131361794;
    public static final int Theme_NoBackgroundAndTitleMain = 2131361795;
    public static final int ToolsCarTab = 2131361800;
    public static final int Widget_GifView = 2131361797;
    public static final int foodRatingBar = 2131361803;
}
