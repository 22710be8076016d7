/*
 * Approve row plus meals_amount, read as a double from the JSON key of that name.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelApprovalRecordMyApprovalDetailApprove extends ApproveMyWaitBean.Approve {
	private double meals_amount;

	public double getMeals_amount() { return meals_amount; }
	public void setMeals_amount(double meals_amount) { this.meals_amount = meals_amount; }
}
