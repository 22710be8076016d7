/*
 * Car application list response: applicant name and photo, amount figures as strings, two flags, a
 * message and id, plus record and department job lists.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

public class ToolsApplyCarListBean  extends BeanBase{
    private static final long serialVersionUID = 6639003370788760099L;

    public String aleady_amount;
    public String amount;
    public boolean company_amount;
    public boolean isuncheck;
    public String name;
    public String photo_address;
    public String remain_amount;
    
    public String message;
    public String id;
    
     
    /**
     * Both lists start null, unlike the pre-filled lists in other responses, so callers must check
     * them first.
     */
    public List<ToolsApplyCarListBean$ApplyList> list;
	public List<ToolsApplyCarListBean$DdepartJob> depart_job;

}
