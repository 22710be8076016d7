/*
 * Holds the data for a car application: applicant name and photo address, three amount figures,
 * two boolean flags, a list of department and job entries and a list of application records. Each
 * field has a plain getter and setter with no checks.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

public class ModelToolsApplyCar {

    private boolean isuncheck;
    /**
     * The amounts are strings, so any arithmetic needs parsing by the caller, and no code here
     * keeps remain_amount equal to amount minus aleady_amount.
     */
    private String amount;
    private String aleady_amount;
    private String remain_amount;
    private boolean company_amount;
    private String photo_address;
    private String name;

    /**
     * Both lists start null and are stored by reference through their setters, so later changes to
     * a passed list show through the getters.
     */
    private List<ModelApprovalRecordPersons> depart_job;
    private List<ModelToolsApplyCarListContent> list;

    public boolean isIsuncheck() {
        return isuncheck;
    }

    public void setIsuncheck(boolean isuncheck) {
        this.isuncheck = isuncheck;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAleady_amount() {
        return aleady_amount;
    }

    public void setAleady_amount(String aleady_amount) {
        this.aleady_amount = aleady_amount;
    }

    public String getRemain_amount() {
        return remain_amount;
    }

    public void setRemain_amount(String remain_amount) {
        this.remain_amount = remain_amount;
    }

    public boolean isCompany_amount() {
        return company_amount;
    }

    public void setCompany_amount(boolean company_amount) {
        this.company_amount = company_amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto_address() {
        return photo_address;
    }

    public void setPhoto_address(String photo_address) {
        this.photo_address = photo_address;
    }

    public List<ModelApprovalRecordPersons> getDepart_job() {
        return depart_job;
    }

    public void setDepart_job(List<ModelApprovalRecordPersons> depart_job) {
        this.depart_job = depart_job;
    }

    public List<ModelToolsApplyCarListContent> getList() {
        return list;
    }

    public void setList(List<ModelToolsApplyCarListContent> list) {
        this.list = list;
    }

}
