/*
 * Row type of ApprovalDoneFragment's list; adds nothing to ApproveMyWaitBean.Approve.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordMyApprovalDone extends ApproveMyWaitBean.Approve {
}
