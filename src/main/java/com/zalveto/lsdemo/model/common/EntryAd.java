/*
 * ActiveAndroid model for table EntryAD, with one row per entry. A row holds the name, icon,
 * background, url, type name and tag, and the line and column numbers that place the entry, all
 * stored as text columns.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "EntryAD")
public class EntryAd extends Model {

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
