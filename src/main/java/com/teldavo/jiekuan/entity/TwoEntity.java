/*
 * Mutable bean for one product entry: an id, display text, a star count, a rate, amount and stage
 * limits, a link, a list of tag pairs and a list of channels whose element type is left open.
 * Every accessor only stores or returns its field. Lists are therefore shared by reference with
 * the caller, and no bound or ordering is checked anywhere.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class TwoEntity {

    private int id;
    private String name;
    private String logo;
    /**
     * The star count is a bare int, and no range is enforced here.
     */
    private int star;
    /**
     * The rate and the four limit fields are kept as text, so keeping each lower value below its
     * upper value is left to whoever fills them.
     */
    private String rate;
    private String lowerLimitAmount;
    private String upperLimitAmount;
    private String lowerLimitStage;
    private String upperLimitStage;
    private String slogan;
    private String url;
    private List<TagsBean> tags;
    /**
     * With a wildcard element type, callers can read elements only as Object and can add nothing
     * but null through this reference.
     */
    private List<?> productChannels;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getLowerLimitAmount() {
        return lowerLimitAmount;
    }

    public void setLowerLimitAmount(String lowerLimitAmount) {
        this.lowerLimitAmount = lowerLimitAmount;
    }

    public String getUpperLimitAmount() {
        return upperLimitAmount;
    }

    public void setUpperLimitAmount(String upperLimitAmount) {
        this.upperLimitAmount = upperLimitAmount;
    }

    public String getLowerLimitStage() {
        return lowerLimitStage;
    }

    public void setLowerLimitStage(String lowerLimitStage) {
        this.lowerLimitStage = lowerLimitStage;
    }

    public String getUpperLimitStage() {
        return upperLimitStage;
    }

    public void setUpperLimitStage(String upperLimitStage) {
        this.upperLimitStage = upperLimitStage;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<?> getProductChannels() {
        return productChannels;
    }

    public void setProductChannels(List<?> productChannels) {
        this.productChannels = productChannels;
    }

    /**
     * Static nested bean for one tag, holding an integer id and a name with no link back to the
     * enclosing product.
     */
    public static class TagsBean {

        private int cId;
        private String cName;

        public int getCId() {
            return cId;
        }

        public void setCId(int cId) {
            this.cId = cId;
        }

        public String getCName() {
            return cName;
        }

        public void setCName(String cName) {
            this.cName = cName;
        }
    }
}
