/*
 * Adds no fields to BeanBase; it only fixes its own serialization version.
 */
package com.zalveto.lsdemo.model.bean;

public class UserInfoBean extends BeanBase {
	private static final long serialVersionUID = -2848756227242685115L;
}
