/*
 * ActiveAndroid model for table UserDepartAndJob linking one department and job to the UserInfoHrd
 * row that owns it, stored by row id.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserDepartAndJob")
public class UserDepartAndJobs extends Model {

    @Column(name = "UserInfoHRDDao")
    public UserInfoHrd userInfo;

    @Column(name = "Depart")
    public String depart;

    @Column(name = "Job")
    public String job;

}
