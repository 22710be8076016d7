/*
 * Menu reply: a success flag, a raw response string and a Json record holding five BZAppEntryBean
 * sections, one per entry_ field.
 */
package com.zalveto.lsdemo.model.bean;

public class BZAppMenuBean extends BeanBase{


	private static final long serialVersionUID = 8008802022627562204L;

	public boolean success;
	public Json json;
	public String response;
	public class Json{
		public BZAppEntryBean entry_home;
		public BZAppEntryBean entry_images;
		public BZAppEntryBean entry_life;
		public BZAppEntryBean entry_ad;
		public BZAppEntryBean entry_tools;
	}
	
}
