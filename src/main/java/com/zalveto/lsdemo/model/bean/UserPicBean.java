/*
 * Wraps a reply made of a success flag, a message and one UserPic record. Every UserPic value,
 * dates and ids included, is a plain string, so parsing and type conversion fall to the code that
 * reads it.
 */
package com.zalveto.lsdemo.model.bean;

public class UserPicBean extends BeanBase
{
	private static final long				serialVersionUID	= 3598441241931804499L;
	
	public boolean							success;
	
	public String							message;
	
	public UserPic							json;
	
	/**
	 * UserPic is a non-static inner class, so each UserPic needs an enclosing UserPicBean
	 * instance.
	 */
	public class UserPic
	{
		public String						id;
		
		public String						userName;
		
		public String						idNum;
		
		public String						sex;
		
		public String						maritalStatus;
		
		public String						dateOfBirth;
		
		public String						telphone;
		
		public String						email;
		
		public String						imgUrl;
		
		public String						photoAddress;
		
		public String						createTime;
		
		public String						modifyTime;
		
		public String						creatorId;
		
		public String						creatorName;
		
		public String						modifierId;
		
		public String						modifierName;
		
		public String						remark;
		
		public String						status;
		
		public String						isFake;
	}
	
}
