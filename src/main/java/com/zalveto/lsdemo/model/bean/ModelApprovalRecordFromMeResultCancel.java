/*
 * Adds nothing to ApproveMyWaitBean.Approve; gives cancelled rows their own type.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordFromMeResultCancel extends ApproveMyWaitBean.Approve {
}
