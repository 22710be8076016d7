/*
 * Receives ApiCallback's parsed bean, or an error code and message.
 */
package com.zalveto.lsdemo.net;

import com.zalveto.lsdemo.model.bean.BeanBase;

public interface BeanListener {
	public void onBean(BeanBase bean);
	public void onError(int errorCode,String message);
}
