/*
 * Models one page of a paged list. The outer object carries page number, page size, total rows and
 * pages, and first and last flags, and its list holds one ListBean per entry. Each ListBean wraps
 * an entry id, a long time value, a product id and a nested ProductInfoBean, plus a selecttag
 * string kept with the entry. ProductInfoBean holds the product's text fields, a star count and an
 * on-sale code, with lists of ProductChannelsBean and TagsBean beneath it. Nothing here is
 * computed; every value comes in through a setter and goes out through the matching getter.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class BrowseEntity {


    /**
     * totalPage : 2
     * pageNumber : 1
     * firstPage : true
     * lastPage : true
     * totalRow : 23
     * pageSize : 20
     */

    private int totalPage;
    private int pageNumber;
    /**
     * firstPage and lastPage are stored as given and never recomputed from pageNumber and
     * totalPage, so they agree with the counts only if the sender set them to.
     */
    private boolean firstPage;
    private boolean lastPage;
    private int totalRow;
    private int pageSize;
    /**
     * Null until setList runs, so callers check for null before iterating; setList keeps the given
     * reference and getList hands the same one back, so changes made through either side show in
     * both.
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

    /**
     * Boolean getters use the is prefix, so under JavaBeans naming they describe properties named
     * firstPage and lastPage.
     */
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
     * One entry of the page; productId and the nested productInfo's id are kept separately, and
     * nothing here checks that they agree.
     */
    public static class ListBean {

        private int id;
        /**
         * Held as a long, so a value beyond int range fits without overflow.
         */
        private long createTime;
        private int productId;
        private ProductInfoBean productInfo;

        /**
         * Starts as "0" rather than null, so getSelecttag returns "0" for any entry whose
         * selecttag was never set; it is a plain String, so any other value a caller stores is
         * kept as is.
         */
        private String selecttag = "0";

        public String getSelecttag() {
            return selecttag;
        }

        public void setSelecttag(String selecttag) {
            this.selecttag = selecttag;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }

        public ProductInfoBean getProductInfo() {
            return productInfo;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductInfo(ProductInfoBean productInfo) {
            this.productInfo = productInfo;
        }

        /**
         * Product details for one entry; the amounts, stages and lending time are Strings, so any
         * numeric comparison means parsing them first.
         */
        public static class ProductInfoBean {

            private String auditing;
            private String name;
            private int id;
            private String fastLendingTime;
            private String upperLimitStage;
            /**
             * A plain int with no range check, so any value set is returned unchanged.
             */
            private int star;
            private String slogan;
            private String lowerLimitAmount;
            private String upperLimitAmount;
            private String logo;
            private String lowerLimitStage;
            private int onSale;
            /**
             * Both lists are null until set and are stored by reference, as with the page list
             * above.
             */
            private List<ProductChannelsBean> productChannels;
            private List<TagsBean> tags;

            public String getAuditing() {
                return auditing;
            }

            public String getFastLendingTime() {
                return fastLendingTime;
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

            public int getOnSale() {
                return onSale;
            }

            public List<ProductChannelsBean> getProductChannels() {
                return productChannels;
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

            public void setAuditing(String auditing) {
                this.auditing = auditing;
            }

            public void setFastLendingTime(String fastLendingTime) {
                this.fastLendingTime = fastLendingTime;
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

            public void setOnSale(int onSale) {
                this.onSale = onSale;
            }

            public void setProductChannels(List<ProductChannelsBean> productChannels) {
                this.productChannels = productChannels;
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

            /**
             * One channel row: its own id, the id of the product it belongs to, an int code and
             * the channelUrll string.
             */
            public static class ProductChannelsBean {

                private int id;
                private int productId;
                private int channelCode;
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

            /**
             * A tag pairs a display string with an int id, as the sample shows.
             */
            public static class TagsBean {
                /**
                 * cName : 免息期50天
                 * cId : 9098
                 */

                private String cName;
                private int cId;

                /**
                 * Under JavaBeans naming, getCId and setCId define a property named CId, because a
                 * name whose first two letters are capitals keeps its case, while the field and
                 * the sample key are cId; tools reading fields and tools reading accessors
                 * therefore see different names.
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
    }
}
