/*
 * Holds a single current date as a string, with no parsing or format check.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelWorkRecord {

    private String current_date;

    public String getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

}
