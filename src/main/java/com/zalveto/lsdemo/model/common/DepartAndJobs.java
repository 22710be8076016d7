/*
 * ActiveAndroid model pairing one department and job with the Contacts row it belongs to.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "DepartAndJobs")
public class DepartAndJobs extends Model {

    /**
     * Stored as the Contacts row id in column ContactsDao, which lets many rows link to one
     * contact.
     */
    @Column(name = "ContactsDao")
    public Contacts contact;

    @Column(name = "Depart")
    public String depart;

    @Column(name = "Job")
    public String job;

}
