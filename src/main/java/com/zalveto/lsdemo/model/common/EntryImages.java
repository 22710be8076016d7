/*
 * ActiveAndroid model for table EntryImages. Each row stores an entry's name, icon, background,
 * url, type name, type tag, line number and column number, all as String columns.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "EntryImages")
public class EntryImages extends Model {

    @Column(name = "ColumnNo")
    public String columnNo;

    @Column(name = "Icon")
    public String icon;

    @Column(name = "TypeName")
    public String typeName;

    @Column(name = "Background")
    public String background;

    @Column(name = "TypeTag")
    public String typeTag;

    @Column(name = "Url")
    public String url;

    @Column(name = "LineNo")
    public String lineNo;

    @Column(name = "Name")
    public String name;
}
