/*
 * One eagerly created shared instance carries a title and URL from the screen that sets them to
 * the web screen that reads them. Values stay until they are overwritten.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * Title and URL handed to the web screen before it is started.
 */
public class CurrentDataToWeb {
	private static final CurrentDataToWeb instance = new CurrentDataToWeb();
	private String title;
	private String url;

	public static CurrentDataToWeb getInstance() { return instance; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
