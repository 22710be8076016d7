/*
 * ActiveAndroid model that maps one row of table BalanceDao, with each field a String column.
 * Balance, dates, times, ids, password and flags are all stored as text, so callers must parse
 * them. The inherited Model supplies persistence and the row id.
 */
package com.zalveto.lsdemo.model.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "BalanceDao")
public class BalanceDao extends Model {

    @Column(name = "Status")
    public String status;

    @Column(name = "IsFake")
    public String isFake;

    @Column(name = "Date")
    public String date;

    @Column(name = "DealPassword")
    public String dealPassword;

    @Column(name = "Balance")
    public String balance;

    @Column(name = "CreateTime")
    public String createTime;

    @Column(name = "ModifierName")
    public String modifierName;

    @Column(name = "AccountTypeId")
    public String accountTypeId;

    @Column(name = "ModifyTime")
    public String modifyTime;

    @Column(name = "Remark")
    public String remark;

    @Column(name = "OldDate")
    public String oldDate;

    @Column(name = "CreatorName")
    public String creatorName;

    @Column(name = "AccountId")
    public String accountId;

    @Column(name = "ModifierId")
    public String modifierId;

    @Column(name = "CreatorId")
    public String creatorId;

}
