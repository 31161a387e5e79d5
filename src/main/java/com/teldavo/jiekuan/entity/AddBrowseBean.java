/*
 * Carries four int values and one phone string for a single record, each moved in and out through
 * its own getter and setter with no checks, defaults or derived values.
 */
package com.teldavo.jiekuan.entity;

public class AddBrowseBean {


    /**
     * id : 连夜口子编号
     * member_id : 会员编号
     * product_id : 连夜口子id
     * type : 连夜口子类型
     * phone : 手机号
     */

    private int id;
    private int member_id;
    private int product_id;
    private int type;
    /**
     * The only reference field, so it reads null until setPhone runs, whereas the int fields read
     * 0.
     */
    private String phone;

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getPhone() {
        return phone;
    }

    public int getProduct_id() {
        return product_id;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
