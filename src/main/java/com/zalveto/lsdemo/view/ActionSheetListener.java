/*
 * Receives an ActionSheet item index on click, then its dismissal with the cancel flag.
 */
package com.zalveto.lsdemo.view;

public interface ActionSheetListener {
	void onDismiss(ActionSheet actionSheet, boolean isCancel);

	void onOtherButtonClick(ActionSheet actionSheet, int index);
}
