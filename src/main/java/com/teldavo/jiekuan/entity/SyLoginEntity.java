/*
 * Holds the same nine login keys as LoginDataEntity. Here advise_code, level, open_id and type are
 * typed Object, so they keep whatever value kind was set. Accessors store and return values
 * unchanged.
 */
package com.teldavo.jiekuan.entity;

public class SyLoginEntity {

    /**
     * Getters for the Object fields return Object, so callers must null-check and use instanceof
     * before casting. Casting a non-String value to String throws ClassCastException.
     */
    private Object advise_code;
    private String cell_phone;
    private String code;
    private String head_img;
    /**
     * id stays a String here as in LoginDataEntity, so it can be copied between the two beans
     * directly. The Object-typed fields need a cast when copied into LoginDataEntity's String
     * fields.
     */
    private String id;
    private Object level;
    private String nick_name;
    private Object open_id;
    private Object type;

    public Object getAdvise_code() {
        return advise_code;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public String getCode() {
        return code;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getId() {
        return id;
    }

    public Object getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public Object getOpen_id() {
        return open_id;
    }

    public Object getType() {
        return type;
    }

    public void setAdvise_code(Object advise_code) {
        this.advise_code = advise_code;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOpen_id(Object open_id) {
        this.open_id = open_id;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
