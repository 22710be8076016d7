/*
 * Advertisement block: a row count and a list of EntryAd items, with getters and setters over the
 * public fields; it extends JsonImp, so it carries no local row id.
 */
package com.zalveto.lsdemo.model.bean;

import com.zalveto.lsdemo.model.common.EntryAd;

import java.util.List;

public class HomeAdvertisementBean extends JsonImp {

	private static final long serialVersionUID = 2488862452718249503L;

	public int lineNo;

	public List<EntryAd> advertisements;

	public int getLineNo() {
		return lineNo;
	}

	public void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

	public List<EntryAd> getAdvertisements() {
		return advertisements;
	}

	public void setAdvertisements(List<EntryAd> advertisements) {
		this.advertisements = advertisements;
	}
}
