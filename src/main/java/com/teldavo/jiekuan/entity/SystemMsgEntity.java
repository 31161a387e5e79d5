/*
 * Mutable bean holding one message record in nine fields. Each field is read and written through a
 * getter and setter that pass the value straight through, with no checks, defaults or conversion.
 * Integer fields start at 0 and String fields at null until a setter runs.
 */
package com.teldavo.jiekuan.entity;

public class SystemMsgEntity {

    private int id;
    private int app_system_type;
    private int app_type;
    /**
     * Creation time stays as text, and nothing in this class parses or checks its format.
     */
    private String create_time;
    private String system_title;
    private String system_content;
    private int system_rid;
    /**
     * A plain int flag that no member here filters, interprets or defaults beyond Java's zero.
     */
    private int is_delete;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getApp_system_type() {
        return app_system_type;
    }

    public void setApp_system_type(int app_system_type) {
        this.app_system_type = app_system_type;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSystem_title() {
        return system_title;
    }

    public void setSystem_title(String system_title) {
        this.system_title = system_title;
    }

    public String getSystem_content() {
        return system_content;
    }

    public void setSystem_content(String system_content) {
        this.system_content = system_content;
    }

    public int getSystem_rid() {
        return system_rid;
    }

    public void setSystem_rid(int system_rid) {
        this.system_rid = system_rid;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
