/*
 * Holds a success flag and one User record whose depart_job list pairs depart and job strings,
 * with every value kept as text.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class UserInfoHRDBean extends BeanBase 
{
	private static final long		serialVersionUID	= -2033004168389260931L;
	
	public boolean					success;
	
	public User						user;
	
	public class UserJob
	{

		public String				depart;

		public String				job;
	}
	
	public class User
	{
		public String				birthday;

		public String				company;

		public String				company_address;

		public String				company_nature;

		public String				id;

		public String				name;

		public String				photo_address;

		public String				sex;

		public List<UserJob>		depart_job;
		
		/**
		 * Starts depart_job empty rather than null, so callers can iterate or add to it without a
		 * null check.
		 */
		public User()
		{
			depart_job = new ArrayList<UserJob>();
		}
	}
}
