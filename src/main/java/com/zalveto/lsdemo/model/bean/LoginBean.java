/*
 * Login reply: success flag, message, user id, token and phone number.
 */
package com.zalveto.lsdemo.model.bean;

public class LoginBean extends BeanBase {

	private static final long serialVersionUID = 4236755699046681137L;

	public boolean success;
	public String message;
	public String userId;
	public String token;
	public String phone;
}
