/*
 * Same fields as ModelApprovalRecordFromMeDetailForward, under a separate type for the detail
 * screen.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordMyApprovalDetailForward extends ModelApprovalRecordFromMeDetailForward {
}
