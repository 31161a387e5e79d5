/*
 * Field for field the same shape as AddBrowseBean: four ints and a phone string behind plain
 * getters and setters, with nothing computed or validated.
 */
package com.teldavo.jiekuan.entity;

public class AddBrowseEntity {


    /**
     * id : 8888
     * member_id : 1
     * product_id : 1
     * type : 5
     */

    private int id;
    private int member_id;
    private int product_id;
    private int type;
    /**
     * Not listed in the sample above; it reads null until setPhone runs, while unset ints read 0.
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
