/*
 * Holds four entry groups (tools, home, ad and life), each a ModelEntryKindItem with its own
 * getter and setter pair. No field has a default, so each getter returns null until its setter
 * runs, and each setter stores the passed reference as given.
 */
package com.zalveto.lsdemo.model.bean;

public class ModelEntryKind {

    private ModelEntryKindItem entry_tools;
    private ModelEntryKindItem entry_home;
    private ModelEntryKindItem entry_ad;
    private ModelEntryKindItem entry_life;

    public ModelEntryKindItem getEntry_tools() {
        return entry_tools;
    }

    public void setEntry_tools(ModelEntryKindItem entry_tools) {
        this.entry_tools = entry_tools;
    }

    public ModelEntryKindItem getEntry_home() {
        return entry_home;
    }

    public void setEntry_home(ModelEntryKindItem entry_home) {
        this.entry_home = entry_home;
    }

    public ModelEntryKindItem getEntry_ad() {
        return entry_ad;
    }

    public void setEntry_ad(ModelEntryKindItem entry_ad) {
        this.entry_ad = entry_ad;
    }

    public ModelEntryKindItem getEntry_life() {
        return entry_life;
    }

    public void setEntry_life(ModelEntryKindItem entry_life) {
        this.entry_life = entry_life;
    }

 }
