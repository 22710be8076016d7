/*
 * Paged attendance response with a success flag, message, total and page counts, and a list of
 * entries.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class ModelToolsCheckOnWorkRecord extends BeanBase {
	private static final long serialVersionUID = 682801640337848687L;

	public boolean success;
	public String message;
	public int total;
	public int pageCount;
	/**
	 * Starts as an empty list, so iterating never meets null unless the field is reassigned.
	 */
	public List<ModelToolsCheckOnWorkRecord$Attens> attens = new ArrayList<ModelToolsCheckOnWorkRecord$Attens>();
}
