/*
 * Groups contacts by department; with no setter call the list is null, so callers must check it
 * before iterating.
 */
package com.zalveto.lsdemo.model.bean;

import java.util.List;

public class ModelContacts {

    private List<ModelContactsDepartment> list_department;

    public List<ModelContactsDepartment> getList_department() {
        return list_department;
    }

    public void setList_department(List<ModelContactsDepartment> list_department) {
        this.list_department = list_department;
    }

}
