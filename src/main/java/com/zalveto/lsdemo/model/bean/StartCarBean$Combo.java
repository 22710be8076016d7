/*
 * Package fare part of a start car response: distance and fee strings and an int time.
 */
package com.zalveto.lsdemo.model.bean;

public class StartCarBean$Combo {
	public String distance;
	public String fee;
	public int time;
	final StartCarBean this$0;

	public StartCarBean$Combo(StartCarBean bean) {
		this$0 = bean;
	}
}
