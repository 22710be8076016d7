/*
 * Adds nothing to ApproveMyWaitBean.Approve; gives agreed rows their own type.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordFromMeResultAgree extends ApproveMyWaitBean.Approve {
}
