/*
 * Update-check reply: a success flag plus a json record with the server's version number,
 * description, status, device type and download URL; AppUpdater reads versionNo,
 * versionDescription and donwloadUrl.
 */
package com.zalveto.lsdemo.model.bean;

public class AppUpdateBean extends BeanBase {

	private static final long serialVersionUID = 5280645712895598680L;

	public boolean success;
	public UpDate json;
	
	public class UpDate extends BeanBase{
		private static final long serialVersionUID = 6265325181208642015L;
		public int devicesType;
		public String status;
		public String versionDescription;
		public String versionNo;
		public String donwloadUrl;
	}
}
