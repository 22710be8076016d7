/*
 * ActiveAndroid model for table UserInfoHRD. It holds a user's id, photo address, sex, name,
 * birthday and company details as text columns.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

@Table(name = "UserInfoHRD")
public class UserInfoHrd extends Model {

    @Column(name = "User_ID")
    public String userId;

    @Column(name = "Photo_Address")
    public String photoAddress;

    @Column(name = "Sex")
    public String sex;

    @Column(name = "Company_Address")
    public String companyAddress;

    @Column(name = "Name")
    public String name;

    @Column(name = "Birthday")
    public String birthday;

    @Column(name = "Company")
    public String company;

    @Column(name = "Company_Nature")
    public String companyNature;

    /**
     * This list is not a column, so it is never saved with the row; UserDepartAndJobs rows refer
     * back through userInfo.
     */
    public List<UserDepartAndJobs> userDepartAndJobs;

}
