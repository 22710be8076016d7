/*
 * Holds a notice's id, title and creation date as strings behind plain getters and setters; the
 * underscored create_date name runs through field and accessors alike, and all stay null until
 * set.
 */
package com.zalveto.lsdemo.model.bean;

/**
 * One notice of notice_list "notices".
 */
public class ModelToolsCompanyAnnouncement {
	private String id;
	private String title;
	private String create_date;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCreate_date() { return create_date; }
	public void setCreate_date(String create_date) { this.create_date = create_date; }
}
