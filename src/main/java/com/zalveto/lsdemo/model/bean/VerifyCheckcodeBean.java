/*
 * Two-field result: a success flag and a message string.
 */
package com.zalveto.lsdemo.model.bean;

public class VerifyCheckcodeBean extends BeanBase
{
	private static final long	serialVersionUID	= -3235385837009200648L;
	
	/**
	 * 验证验证码返回 bean 类
	 */
	public boolean				success;										// true/false

	public String				message;

}
