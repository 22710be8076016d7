/*
 * ActiveAndroid model for table Login storing a user id, a token and a phone number, all as text.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Login")
public class Login extends Model {

    @Column(name = "UserID")
    public String userId;

    @Column(name = "Token")
    public String token;

    @Column(name = "Phone")
    public String phone;
}
