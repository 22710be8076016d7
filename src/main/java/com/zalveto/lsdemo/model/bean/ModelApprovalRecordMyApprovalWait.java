/*
 * Adds nothing to ApproveMyWaitBean.Approve; only gives waiting rows their own type.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordMyApprovalWait extends ApproveMyWaitBean.Approve {
}
