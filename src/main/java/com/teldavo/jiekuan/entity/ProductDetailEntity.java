/*
 * Aggregates one product's detail view: a single ProductInfoBean with the scalar attributes, plus
 * four lists for applicants, channels, types and tags. The container only stores and returns
 * references, and any part never set stays null, so callers must null-check before iterating.
 * ApplicantBean, ProductTypeBean and TagBean share the same c_id/c_name shape but are distinct
 * classes. A List<TagBean> therefore cannot be passed where a List<ApplicantBean> is expected
 * without copying each element across.
 */
package com.teldavo.jiekuan.entity;

import java.util.List;

public class ProductDetailEntity {

    /**
     * Each list getter returns this exact reference, so changes a caller makes through it are
     * visible to every other holder of this object.
     */
    private List<ApplicantBean> applicant;

    private List<ProductChannelBean> productChannel;

    /**
     * The only non-list part; a missing productInfo reads as null rather than an empty bean.
     */
    private ProductInfoBean productInfo;

    private List<ProductTypeBean> productType;

    private List<TagBean> tag;
    public List<ApplicantBean> getApplicant() {
        return applicant;
    }

    public List<ProductChannelBean> getProductChannel() {
        return productChannel;
    }

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public List<ProductTypeBean> getProductType() {
        return productType;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public void setApplicant(List<ApplicantBean> applicant) {
        this.applicant = applicant;
    }

    public void setProductChannel(List<ProductChannelBean> productChannel) {
        this.productChannel = productChannel;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public void setProductType(List<ProductTypeBean> productType) {
        this.productType = productType;
    }

    public void setTag(List<TagBean> tag) {
        this.tag = tag;
    }

    /**
     * An applicant entry as an int id, which reads 0 when unset, and a String name that reads
     * null.
     */
    public static class ApplicantBean {

        private int c_id;
        private String c_name;

        public int getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }
    }

    /**
     * Same field layout as ApplicantBean and TagBean; kept as its own class, so the types cannot
     * be swapped for each other.
     */
    public static class ProductTypeBean {

        private int c_id;
        private String c_name;

        public int getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }
    }

    /**
     * Same c_id/c_name layout as the two beans above, under a separate class name.
     */
    public static class TagBean {
        /**
         * c_id : 6
         * c_name : 自我启迪
         */

        private int c_id;
        private String c_name;

        public int getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }

        public void setC_id(int c_id) {
            this.c_id = c_id;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }
    }

    /**
     * One channel entry: int codes and ids that read 0 when unset, a String url, and a create time
     * held as Object.
     */
    public static class ProductChannelBean {

        private int channel_code;
        private String channel_url;
        /**
         * create_time is an Object here but a String in ProductInfoBean, so the same key comes
         * back as different Java types depending on the bean. Callers must check the type before
         * casting.
         */
        private Object create_time;
        private int id;
        private int product_id;

        public int getChannel_code() {
            return channel_code;
        }

        public String getChannel_url() {
            return channel_url;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setChannel_code(int channel_code) {
            this.channel_code = channel_code;
        }

        public void setChannel_url(String channel_url) {
            this.channel_url = channel_url;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }
    }

    /**
     * The scalar product attributes. Flags and counters are ints; amounts, stages, the rate and
     * the lending time are Strings.
     */
    public static class ProductInfoBean {

        /**
         * auditing : 未审核
         * create_time : 2017-09-10 11:09:26
         * customer_service : null
         * description : null
         * fast_lending_time : 32
         * id : 1
         * is_deleted : 2
         * logo :
         * lower_limit_amount : 1000
         * lower_limit_stage : 25
         * name : 拍拍贷
         * on_sale : 1
         * order_num : 1
         * rate : 25%
         * slogan : 随时借
         * star : 4
         * upper_limit_amount : 50000
         * upper_limit_stage : 12
         * url : https://www.baidu.com?a=1&b=2
         */

        private String auditing;
        private String create_time;
        /**
         * Both fields are typed Object, and the sample shows them as null. Callers must test for
         * null and for the actual type before using either value.
         */
        private Object customer_service;
        private Object description;
        /**
         * A String even though the sample value is numeric. Integer.parseInt("32") gives 32, but
         * the call throws NumberFormatException on any non-digit text.
         */
        private String fast_lending_time;
        private int id;
        /**
         * is_deleted, on_sale and order_num are ints, so an unset value is indistinguishable from
         * an explicit 0.
         */
        private int is_deleted;
        private String logo;
        /**
         * Amounts are Strings, so text order differs from numeric order: "9000".compareTo("50000")
         * is positive because '9' sorts after '5'. Parse the values before comparing.
         */
        private String lower_limit_amount;
        private String lower_limit_stage;
        private String name;
        private int on_sale;
        private int order_num;
        /**
         * The rate keeps its percent sign. Turning "25%" into a number means stripping the '%' and
         * dividing by 100, giving 0.25.
         */
        private String rate;
        private String slogan;
        private int star;
        private String upper_limit_amount;
        private String upper_limit_stage;
        private String url;

        public String getAuditing() {
            return auditing;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Object getCustomer_service() {
            return customer_service;
        }

        public Object getDescription() {
            return description;
        }

        public String getFast_lending_time() {
            return fast_lending_time;
        }

        public int getId() {
            return id;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public String getLogo() {
            return logo;
        }

        public String getLower_limit_amount() {
            return lower_limit_amount;
        }

        public String getLower_limit_stage() {
            return lower_limit_stage;
        }

        public String getName() {
            return name;
        }

        public int getOn_sale() {
            return on_sale;
        }

        public int getOrder_num() {
            return order_num;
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

        public String getUpper_limit_amount() {
            return upper_limit_amount;
        }

        public String getUpper_limit_stage() {
            return upper_limit_stage;
        }

        public String getUrl() {
            return url;
        }

        public void setAuditing(String auditing) {
            this.auditing = auditing;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCustomer_service(Object customer_service) {
            this.customer_service = customer_service;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setFast_lending_time(String fast_lending_time) {
            this.fast_lending_time = fast_lending_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_deleted(int is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLower_limit_amount(String lower_limit_amount) {
            this.lower_limit_amount = lower_limit_amount;
        }

        public void setLower_limit_stage(String lower_limit_stage) {
            this.lower_limit_stage = lower_limit_stage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOn_sale(int on_sale) {
            this.on_sale = on_sale;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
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

        public void setUpper_limit_amount(String upper_limit_amount) {
            this.upper_limit_amount = upper_limit_amount;
        }

        public void setUpper_limit_stage(String upper_limit_stage) {
            this.upper_limit_stage = upper_limit_stage;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
