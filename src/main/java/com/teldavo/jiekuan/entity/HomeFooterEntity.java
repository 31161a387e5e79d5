/*
 * Holds a single product record: display strings for amounts, stages, rate and slogan, int id,
 * isDown and star values, a list of TagsBean pairs and a loosely typed product-channel list. Its
 * fields match one entry of HomeListEntity's list, except that it has no browse field and its
 * channel list is untyped. Every value is stored and returned unchanged by paired accessors.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class HomeFooterEntity {


    /**
     * tags : [{"cName":"免息期50天","cId":9098},{"cName":"最高可借6万","cId":9099},{"cName":"轻松分期","cId":9100},{"cName":"自动还款","cId":9101}]
     * lowerLimitAmount : 500元
     * lowerLimitStage : 2至4个月
     * isDown : 0
     * productChannels : []
     * name : 金蛋分期
     * id : 3391
     * upperLimitAmount : 61000元
     * upperLimitStage : 3至6个月
     * rate : 低至0.3成账户管理费
     * slogan : 低至0.4成账户管理费
     * star : 5
     */

    private String logo;
    private String lowerLimitAmount;
    private String lowerLimitStage;
    /**
     * An int code stored as given; the sample shows 0, and a missing value also reads 0.
     */
    private int isDown;
    private String name;
    private int id;
    private String upperLimitAmount;
    /**
     * url, like logo, is not in the sample above and reads null when absent.
     */
    private String url;
    private String upperLimitStage;
    /**
     * rate and slogan are free text, as the sample shows, not numbers to compute with.
     */
    private String rate;
    private String slogan;
    private int star;
    private List<TagsBean> tags;
    /**
     * Declared List<?>, so elements come back only as Object and nothing but null can be added
     * through this reference; the sample shows an empty array.
     */
    private List<?> productChannels;

    public int getId() {
        return id;
    }

    public int getIsDown() {
        return isDown;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDown(int isDown) {
        this.isDown = isDown;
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

    /**
     * Same shape as the tag classes nested in BrowseEntity and HomeListEntity, but a separate
     * type, so values do not pass between them without copying.
     */
    public static class TagsBean {
        /**
         * cName : 免息期50天
         * cId : 9098
         */

        private String cName;
        private int cId;

        /**
         * getCId and setCId form a JavaBeans property named CId, not cId as the field and sample
         * key are spelled.
         */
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
