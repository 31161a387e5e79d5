/*
 * Wraps one page of list results: the ListBean rows plus pageNumber, pageSize, totalPage, totalRow
 * and the firstPage/lastPage flags. Each figure is stored independently by its setter, and nothing
 * here derives lastPage from pageNumber and totalPage, or totalPage from totalRow and pageSize.
 * They agree only if whoever fills the object sets them consistently; for example, 45 rows at 20
 * per page means ceiling(45/20) = 3 pages, but no code here computes that. The fields match
 * SellEmptyEntity, yet the nested classes differ, so instances cannot be cast between the two.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class SellEmptyBean {
    /**
     * null until set, which lets a caller tell an unset page (null) from a page with no rows (an
     * empty list).
     */
    private List<ListBean> list;
    private int pageNumber;
    private int pageSize;
    /**
     * int counters read 0 when unset, so a fresh object reports zero pages and zero rows.
     */
    private int totalPage;
    private int totalRow;
    /**
     * Booleans default to false, so an unset object claims to be neither the first nor the last
     * page.
     */
    private boolean firstPage;
    private boolean lastPage;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * One result row. Most names are snake_case, while soldOut and isDetailPage are camelCase.
     * Accessors store and return values unchanged.
     */
    public static class ListBean {

        private String fast_lending_time;
        private int id;
        /**
         * is_browse and is_down are ints defaulting to 0. is_down and the String soldOut are
         * separate fields, and nothing keeps them in step.
         */
        private int is_browse;
        private String logo;
        /**
         * Amount and stage bounds are Strings, so numeric checks such as lower ≤ upper require
         * parsing both.
         */
        private String lower_limit_amount;
        private String lower_limit_stage;
        private String name;
        private String rate;
        private int is_down;
        private String upper_limit_amount;
        private String upper_limit_stage;
        private String url;
        private List<TagsBean> tags;
        private String soldOut;

        /**
         * These accessors sit above the isDetailPage field they use. Java allows members in any
         * order, so the placement does not change behaviour. An unset value reads 0.
         */
        public int getIsDetailPage() {
            return isDetailPage;
        }
        public void setIsDetailPage(int isDetailPage) {
            this.isDetailPage = isDetailPage;
        }
        private int isDetailPage;
        public String getFast_lending_time() {
            return fast_lending_time;
        }

        public void setFast_lending_time(String fast_lending_time) {
            this.fast_lending_time = fast_lending_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_browse() {
            return is_browse;
        }

        public void setIs_browse(int is_browse) {
            this.is_browse = is_browse;
        }

        public int getIs_down() {
            return is_down;
        }

        public void setIs_down(int is_down) {
            this.is_down = is_down;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLower_limit_amount() {
            return lower_limit_amount;
        }

        public void setLower_limit_amount(String lower_limit_amount) {
            this.lower_limit_amount = lower_limit_amount;
        }

        public String getLower_limit_stage() {
            return lower_limit_stage;
        }

        public void setLower_limit_stage(String lower_limit_stage) {
            this.lower_limit_stage = lower_limit_stage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getUpper_limit_amount() {
            return upper_limit_amount;
        }

        public void setUpper_limit_amount(String upper_limit_amount) {
            this.upper_limit_amount = upper_limit_amount;
        }

        public String getUpper_limit_stage() {
            return upper_limit_stage;
        }

        public void setUpper_limit_stage(String upper_limit_stage) {
            this.upper_limit_stage = upper_limit_stage;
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

        public String getSoldOut() {
            return soldOut;
        }

        public void setSoldOut(String soldOut) {
            this.soldOut = soldOut;
        }

        /**
         * Holds only a tagName String, unlike the cId/cName tag beans elsewhere in this package,
         * so the tag types cannot be mapped by field.
         */
        public static class TagsBean {

            private String tagName;


            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

        }
    }
}
