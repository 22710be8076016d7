/*
 * One city: its id, its name and two int flags, open_kuaiche and open_zhuanche.
 */
package com.zalveto.lsdemo.model.bean;

public class CarCitysBean extends BeanBase {

	private static final long serialVersionUID = -5019329804191117386L;
	public String cityid;
	public String name;
	public int open_kuaiche;
	public int open_zhuanche;
}
