/*
 * Holds one product record as a mutable bean. It has the same fields as ListEntity except browse,
 * plus an int isDown. Accessors store and return values unchanged, with no parsing or validation.
 * Its nested TagsBean is its own class, so tag lists cannot be shared with ListEntity without
 * converting each element.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class SoldOutEntity {

    /**
     * id : 1
     * logo :
     * lowerLimitAmount : 1000.00
     * lowerLimitStage : 25
     * name : 拍拍贷
     * productChannels : []
     * rate : 25%
     * slogan : 随时借
     * star : 4
     * tags : [{"cId":1,"cName":"旅游"}]
     * upperLimitAmount : 50000.00
     * upperLimitStage : 12
     * url : https://www.baidu.com?a=1&b=2
     * isDown : 1
     */

    private int id;
    private String logo;
    /**
     * Amounts here carry decimals, so Integer.parseInt("1000.00") throws NumberFormatException; a
     * decimal parse such as new BigDecimal("1000.00") is needed.
     */
    private String lowerLimitAmount;
    private String lowerLimitStage;
    private String name;
    /**
     * The rate keeps its percent sign, so "25%" must have the '%' removed before parsing.
     */
    private String rate;
    private String slogan;
    private int star;
    private String upperLimitAmount;
    private String upperLimitStage;
    private String url;
    /**
     * An int, so an object whose isDown was never set reads 0, the same as an explicit 0.
     */
    private int isDown;
    /**
     * Wildcard element type: elements read back as Object and need a type check before casting.
     */
    private List<?> productChannels;
    private List<TagsBean> tags;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLowerLimitAmount() {
        return lowerLimitAmount;
    }

    public String getLowerLimitStage() {
        return lowerLimitStage;
    }

    public String getName() {
        return name;
    }

    public List<?> getProductChannels() {
        return productChannels;
    }

    public String getRate() {
        return rate;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getStar() {
        return star;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it appear in this object.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    public String getUpperLimitAmount() {
        return upperLimitAmount;
    }

    public String getUpperLimitStage() {
        return upperLimitStage;
    }

    public String getUrl() {
        return url;
    }

    public int getIsDown() {
        return isDown;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLowerLimitAmount(String lowerLimitAmount) {
        this.lowerLimitAmount = lowerLimitAmount;
    }

    public void setLowerLimitStage(String lowerLimitStage) {
        this.lowerLimitStage = lowerLimitStage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductChannels(List<?> productChannels) {
        this.productChannels = productChannels;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setUpperLimitAmount(String upperLimitAmount) {
        this.upperLimitAmount = upperLimitAmount;
    }

    public void setUpperLimitStage(String upperLimitStage) {
        this.upperLimitStage = upperLimitStage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
    }

    /**
     * A cId/cName pair with the same layout as ListEntity.TagsBean, but a distinct class, so the
     * two cannot be cast to each other.
     */
    public static class TagsBean {
        /**
         * cId : 1
         * cName : 旅游
         */

        private int cId;
        private String cName;

        public int getCId() {
            return cId;
        }

        public String getCName() {
            return cName;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }
    }
}
