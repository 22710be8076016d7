/*
 * Holds a salary lookup as a list of years; the list stays null until the setter runs.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

public class ModelCheckSalary {

    private List<ModelCheckSalaryYears> list_year;

    public List<ModelCheckSalaryYears> getList_year() {
        return list_year;
    }

    public void setList_year(List<ModelCheckSalaryYears> list_year) {
        this.list_year = list_year;
    }

}
