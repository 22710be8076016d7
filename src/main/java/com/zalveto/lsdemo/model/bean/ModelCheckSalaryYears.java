/*
 * Holds one year of a salary lookup as a list of months; the getter returns the stored list
 * itself.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

public class ModelCheckSalaryYears {

    private List<ModelCheckSalaryMonths> list_months;

    public List<ModelCheckSalaryMonths> getList_months() {
        return list_months;
    }

    public void setList_months(List<ModelCheckSalaryMonths> list_months) {
        this.list_months = list_months;
    }

}
