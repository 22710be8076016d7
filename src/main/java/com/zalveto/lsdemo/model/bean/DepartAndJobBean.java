/*
 * A department and job pair, exposed both as public fields and through plain getters and setters.
 */
package com.zalveto.lsdemo.model.bean;

public class DepartAndJobBean extends BeanBase {
	private static final long serialVersionUID = -8212168827758446365L;
	public String depart;
	public String job;

	public String getDepart() { return depart; }
	public void setDepart(String depart) { this.depart = depart; }
	public String getJob() { return job; }
	public void setJob(String job) { this.job = job; }
}
