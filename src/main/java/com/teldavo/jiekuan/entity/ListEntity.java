/*
 * Holds one product record as a mutable bean. Each setter stores its argument unchanged and each
 * getter returns the stored value with no conversion or checks. The nested TagsBean carries the
 * int id and String name of each entry in the tags list. Amounts, stages and the rate stay
 * Strings, so a rate set as "0.25%" comes back with its percent sign.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class ListEntity {

    /**
     * browse : 1
     * id : 1
     * logo : https://www.baidu.com
     * lowerLimitAmount : 100
     * lowerLimitStage : 10
     * name : 借款宝
     * productChannels : []
     * rate : 0.25%
     * slogan : 快速申请，随时借
     * star : 3
     * tags : [{"cId":1,"cName":"旅游"}]
     * upperLimitAmount : 1000
     * upperLimitStage : 25
     * url : https://www.baidu.com
     */

    private String browse;
    /**
     * id and star are primitives, so an unset value reads as 0, not null. Every other field is a
     * String or a List and starts as null until its setter runs.
     */
    private int id;
    private String logo;
    /**
     * The lower and upper limits are separate Strings, and nothing checks one against the other.
     * Comparing them as text misleads: "900".compareTo("1000") is positive because '9' sorts after
     * '1', so callers must parse both before comparing.
     */
    private String lowerLimitAmount;
    private String lowerLimitStage;
    private String name;
    private String rate;
    private String slogan;
    private int star;
    private String upperLimitAmount;
    private String upperLimitStage;
    private String url;
    /**
     * The wildcard element type means elements read back as Object, so callers must check each
     * element's type before casting it.
     */
    private List<?> productChannels;
    private List<TagsBean> tags;

    public String getBrowse() {
        return browse;
    }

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

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * object's contents too.
     */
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

    public void setBrowse(String browse) {
        this.browse = browse;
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

    /**
     * A separate nested type from the other TagsBean classes in this package. A List of one cannot
     * be assigned to a List of another without converting each element.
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
