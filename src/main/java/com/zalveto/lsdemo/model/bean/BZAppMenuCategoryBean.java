/*
 * One menu item; columnNo and lineNo are held as strings, so a caller must parse them before using
 * them as counts.
 */
package com.zalveto.lsdemo.model.bean;

public class BZAppMenuCategoryBean extends BeanBase {

	private static final long serialVersionUID = 4566236260149036917L;

	/** 分类图片 */
	public String icon;
	/** 列数 */
	public String columnNo;
	/** 分类名称 */
	public String name;
	/** 分类背景图 */
	public String background;
	/** 行数 */
	public String lineNo;
	/** 分类路径 */
	public String url;
	/** 类型名称 */
	public String typeName;
	/** 类型标签 */
	public String typeTag;

}
