/*
 * ActiveAndroid model for table Contacts holding a name and a telephone number.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

@Table(name = "Contacts")
public class Contacts extends Model {

    @Column(name = "Name")
    public String name;
    @Column(name = "Telephone")
    public String telephone;

    public List<DepartAndJobs> departAndJobs;

}
