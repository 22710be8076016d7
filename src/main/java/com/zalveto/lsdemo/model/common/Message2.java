/*
 * ActiveAndroid model, saved in table Message, whose rows hold a time and content, both as text.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Message")
public class Message2 extends Model {

    @Column(name = "Time")
    public String time;

    @Column(name = "Content")
    public String content;
}
