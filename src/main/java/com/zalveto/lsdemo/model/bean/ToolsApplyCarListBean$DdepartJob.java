/*
 * Pairs a department string with a job string.
 */
package com.zalveto.lsdemo.model.bean;

public class ToolsApplyCarListBean$DdepartJob {
	public String depart;
	public String job;
	final ToolsApplyCarListBean this$0;

	public ToolsApplyCarListBean$DdepartJob(ToolsApplyCarListBean bean) {
		this$0 = bean;
	}
}
