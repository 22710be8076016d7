/*
 * Abstract base adding a nullable local row id to JsonImp's JSON conversion; getID returns null
 * until setID has been called.
 */
package com.zalveto.lsdemo.model.bean;

import java.io.Serializable;

public abstract class BeanBase extends JsonImp implements Serializable {
	private static final long serialVersionUID = 8253843097607819240L;
	/**
	 * 本地的标识
	 */
	private Long rowID = null;

	/**
	 * 获取本地的标识
	 */
	public Long getID() {
		return this.rowID;
	}

	/**
	 * 设置本地的标识
	 */
	public void setID(long ID) {
		this.rowID = ID;
	}

}
