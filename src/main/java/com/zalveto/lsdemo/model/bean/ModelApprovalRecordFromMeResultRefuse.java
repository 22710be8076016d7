/*
 * Row type that ApprovalRefuseFromMeFragment asks Gson to parse; adds nothing to Approve.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordFromMeResultRefuse extends ApproveMyWaitBean.Approve {
}
