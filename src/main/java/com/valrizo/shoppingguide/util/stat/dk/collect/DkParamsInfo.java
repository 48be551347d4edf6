/*
 * Mutable holder for click statistics parameters, each a plain String that stays null until it is
 * set. The accessors only read and write the fields and do no checks.
 */
package com.valrizo.shoppingguide.util.stat.dk.collect;

/**
 * 点击统计的参数
 */
public class DkParamsInfo {

    /**
     * Field names keep their underscores, and the accessor names follow them exactly, so ac_type
     * is reached through getAc_type and setAc_type.
     */
    private String ac_type;
    private String ac_name;
    private String r_type;
    private String ac_source_page;
    private String ac_source_module;
    private String ac_source_position;

    public String getAc_type() {
        return ac_type;
    }

    public void setAc_type(String ac_type) {
        this.ac_type = ac_type;
    }

    public String getAc_name() {
        return ac_name;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }

    public String getAc_source_page() {
        return ac_source_page;
    }

    public String getAc_source_module() {
        return ac_source_module;
    }

    public void setAc_source_module(String ac_source_module) {
        this.ac_source_module = ac_source_module;
    }

    public String getAc_source_position() {
        return ac_source_position;
    }
}
