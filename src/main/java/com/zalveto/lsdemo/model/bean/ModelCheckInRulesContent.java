/*
 * Bean for one late rule, filled by matching JSON keys. All four values stay strings as received,
 * so any numeric comparison of start, end or deduction has to parse them first.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * One late rule of atten_laterrule "content".
 */
public class ModelCheckInRulesContent {
	private String start;
	private String end;
	private String type;
	private String deduction;

	public String getStart() { return start; }
	public void setStart(String start) { this.start = start; }
	public String getEnd() { return end; }
	public void setEnd(String end) { this.end = end; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getDeduction() { return deduction; }
	public void setDeduction(String deduction) { this.deduction = deduction; }
}
