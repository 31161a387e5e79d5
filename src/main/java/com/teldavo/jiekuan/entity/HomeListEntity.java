/*
 * Models one page of a product list. The outer object carries page number, page size, total rows
 * and pages, and first and last flags, and its list holds one ListBean per product. Each ListBean
 * carries the product's display strings, int id, isDown and star values, a browse string, and
 * typed lists of TagsBean and ProductChannelsBean. The shape mirrors BrowseEntity, except that
 * entries hold product fields directly rather than through a nested info object. Nothing is
 * computed; values go in through setters and come out through getters unchanged.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class HomeListEntity {


    /**
     * totalPage : 4
     * pageNumber : 37
     * firstPage : true
     * lastPage : true
     * totalRow : 23
     * pageSize : 20
     */

    private int totalPage;
    private int pageNumber;
    /**
     * firstPage and lastPage are stored as given and never recomputed from pageNumber and
     * totalPage, so they match the counts only if the sender set them to.
     */
    private boolean firstPage;
    private boolean lastPage;
    private int totalRow;
    private int pageSize;
    /**
     * Null until setList runs; setList keeps the caller's list and getList returns that same list,
     * so changes through either reference are seen by both.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    /**
     * One product in the page; apart from browse and a typed channel list, it has the same fields
     * as HomeFooterEntity.
     */
    public static class ListBean {
        /**
         * tags : [{"cName":"免息期50天","cId":9098},{"cName":"最高可借6万","cId":9099},{"cName":"轻松分期","cId":9100},{"cName":"自动还款","cId":9101}]
         * lowerLimitAmount : 500元
         * lowerLimitStage : 2至4个月
         * browse : 12.4万浏览
         * isDown : 0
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
         * Display text with a unit suffix, as the sample shows, not a number, so ordering entries
         * by it would mean parsing it first.
         */
        private String browse;
        /**
         * An int code stored as given; absent values read as 0, the same as the sample.
         */
        private int isDown;
        private String name;
        private int id;
        /**
         * Amounts and stages are text with units, such as the sample's 500元 and 2至4个月, so range
         * checks need parsing.
         */
        private String upperLimitAmount;
        private String url;
        private String upperLimitStage;
        private String rate;
        private String slogan;
        private int star;
        private List<TagsBean> tags;
        /**
         * Unlike HomeFooterEntity's List<?>, this list is typed, so its elements read as
         * ProductChannelsBean without casts; it is null until set.
         */
        private List<ProductChannelsBean> productChannels;

        public String getBrowse() {
            return browse;
        }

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

        public List<ProductChannelsBean> getProductChannels() {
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

        public void setProductChannels(List<ProductChannelsBean> productChannels) {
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
         * Same fields as TagsBean in HomeFooterEntity and BrowseEntity, yet a distinct class, so
         * instances are not interchangeable.
         */
        public static class TagsBean {
            /**
             * cName : 免息期50天
             * cId : 9098
             */

            private String cName;
            private int cId;

            /**
             * As JavaBeans accessors these name a property CId, while the field and sample key are
             * cId.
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

        /**
         * One channel row: its own id, the id of the product it belongs to, an int code and the
         * channelUrll string.
         */
        public static class ProductChannelsBean {

            private int id;
            /**
             * Kept as given and not checked against the enclosing ListBean's id.
             */
            private int productId;
            private int channelCode;
            /**
             * Null until set; nothing here checks its form.
             */
            private String channelUrll;

            public int getChannelCode() {
                return channelCode;
            }

            public String getChannelUrll() {
                return channelUrll;
            }

            public int getId() {
                return id;
            }

            public int getProductId() {
                return productId;
            }

            public void setChannelCode(int channelCode) {
                this.channelCode = channelCode;
            }

            public void setChannelUrll(String channelUrll) {
                this.channelUrll = channelUrll;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }
        }
    }
}
