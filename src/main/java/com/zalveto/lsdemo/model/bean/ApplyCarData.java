/*
 * Lazily created single holder for one OrderDetailBean; any caller of getInstance sees the bean
 * last passed to setBean.
 */
package com.zalveto.lsdemo.model.bean;

public class ApplyCarData {

	private static ApplyCarData mApplyCarData;

	/**
	 * Stays null until setBean is called.
	 */
	private OrderDetailBean bean;

	private ApplyCarData() {

	}

	public static ApplyCarData getInstance() {
		if (mApplyCarData == null) {
			synchronized (ApplyCarData.class) {
				mApplyCarData = new ApplyCarData();
			}
		}
		return mApplyCarData;
	}

	public OrderDetailBean getBean() {
		return bean;
	}

	public void setBean(OrderDetailBean bean) {
		this.bean = bean;
	}
}
