/*
 * Holds a member's profile as a mutable bean whose nine fields are all Strings. The accessors
 * store and return values unchanged, and every field is null until set.
 */
package com.teldavo.jiekuan.entity;

public class LoginDataEntity {

    private String advise_code;
    private String cell_phone;
    private String code;
    private String head_img;
    /**
     * id is a String, like ListRawEntity's memberId, so it can be passed there without conversion.
     * Arithmetic on it needs parsing first, for example "13" to 13.
     */
    private String id;
    private String level;
    private String nick_name;
    private String open_id;
    private String type;

    public String getAdvise_code() {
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

    public String getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getType() {
        return type;
    }

    public void setAdvise_code(String advise_code) {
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

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
