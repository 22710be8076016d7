/*
 * Declares an empty public class with no fields or methods, so it carries no data.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelCheckSalaryMonths {
}
