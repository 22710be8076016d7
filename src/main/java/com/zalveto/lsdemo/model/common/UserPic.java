/*
 * ActiveAndroid model for table UserPic pairing a user id with a photo address, both as text.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserPic")
public class UserPic extends Model {

    @Column(name = "User_ID")
    public String userId;

    @Column(name = "PhotoAddress")
    public String photoAddress;

}
