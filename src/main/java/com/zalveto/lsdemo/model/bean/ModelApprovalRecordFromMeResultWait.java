/*
 * Row type that ApprovalWaitFromMeFragment asks Gson to parse; adds nothing to Approve.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordFromMeResultWait extends ApproveMyWaitBean.Approve {
}
