/*
 * Holds one record of three int type codes, an int id, a title, a link, a thumbe string and a
 * loosely typed product id, each stored and returned unchanged by a paired getter and setter.
 */
package com.teldavo.jiekuan.entity;

public class BannerEntity {


    /**
     * product_info_type : 1
     * product_id : null
     * product_type : 1
     * link :
     * id : 8
     * title : 标题2
     * show_type : 1
     */

    private int product_info_type;
    /**
     * Typed Object because the sample value is null; it can hold null or a value of any type, so
     * callers must check for null and the runtime type before using it.
     */
    private Object product_id;
    private int product_type;
    /**
     * Not in the sample above, so a record may lack it; it reads null until set.
     */
    private String thumbe;
    private String link;
    private int id;
    private String title;
    private int show_type;

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Object getProduct_id() {
        return product_id;
    }

    public int getProduct_info_type() {
        return product_info_type;
    }

    public int getProduct_type() {
        return product_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getThumbe() {
        return thumbe;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setProduct_id(Object product_id) {
        this.product_id = product_id;
    }

    public void setProduct_info_type(int product_info_type) {
        this.product_info_type = product_info_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setThumbe(String thumbe) {
        this.thumbe = thumbe;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
