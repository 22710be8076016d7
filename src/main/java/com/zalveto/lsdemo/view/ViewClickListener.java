/*
 * Declares nothing of its own beyond what OnDialogButtonClickListener declares.
 */
package com.zalveto.lsdemo.view;

public interface ViewClickListener extends OnDialogButtonClickListener {
}
