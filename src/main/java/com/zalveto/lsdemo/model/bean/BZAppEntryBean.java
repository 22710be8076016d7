/*
 * One menu section: a tag, a display name and its list of BZAppMenuCategoryBean items, which
 * starts empty rather than null.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.ArrayList;
import java.util.List;

public class BZAppEntryBean extends BeanBase {

	private static final long serialVersionUID = -7448215278708478917L;

	public String categoryTag;

	public String categoryName;

	public List<BZAppMenuCategoryBean> categoryArray = new ArrayList<BZAppMenuCategoryBean>();

}
