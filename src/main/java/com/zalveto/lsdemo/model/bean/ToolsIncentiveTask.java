/*
 * Holds one incentive task for display: name, introduction, rules, time and scope strings, an int
 * price and two tmp fields. Each field has a plain getter and setter with no checks; the strings
 * start null and the ints start at zero.
 */
package com.zalveto.lsdemo.model.bean;

public class ToolsIncentiveTask {

    private String task_fanwei;
    private String task_time;
    
    private String task_rules;
    private int tmp_iv;
    private String task_name;
    private String task_introduce;
    /**
     * The price is a whole int, so fractional amounts cannot be stored here.
     */
    private int price;
    private String tmp_flag;

    public String getTask_fanwei() {
        return task_fanwei;
    }

    public void setTask_fanwei(String task_fanwei) {
        this.task_fanwei = task_fanwei;
    }

    public String getTask_time() {
        return task_time;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public String getTask_rules() {
        return task_rules;
    }

    public void setTask_rules(String task_rules) {
        this.task_rules = task_rules;
    }

    public int getTmp_iv() {
        return tmp_iv;
    }

    public void setTmp_iv(int tmp_iv) {
        this.tmp_iv = tmp_iv;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_introduce() {
        return task_introduce;
    }

    public void setTask_introduce(String task_introduce) {
        this.task_introduce = task_introduce;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTmp_flag() {
        return tmp_flag;
    }

    public void setTmp_flag(String tmp_flag) {
        this.tmp_flag = tmp_flag;
    }
}
