/*
 * Holds one flat product record whose field names follow the underscore keys in the sample, with
 * ids, codes and a star count as ints and amounts, stages, times and text as Strings. Every field
 * is stored and returned unchanged by a paired getter and setter; nothing is parsed, validated or
 * derived.
 */
package com.teldavo.jiekuan.entity;

public class BrowseListEntuty {


    /**
     * on_sale : 1
     * description : null
     * customer_service : 客服
     * lower_limit_stage : 3个月
     * auditing : 10
     * is_deleted : 0
     * fast_lending_time : 24小时
     * star : 5
     * upper_limit_amount : 15000元以内
     * id : 999
     * create_time : 2017-05-31 12:00:00
     * upper_limit_stage : 3个月
     * settling_accounts : 0
     * lower_limit_amount : 1000元以内
     * order_num : 999
     * name : 品名
     * slogan : 口号
     */

    private int on_sale;
    /**
     * Typed Object because the sample value is null; callers must check for null and the runtime
     * type before treating it as text.
     */
    private Object description;
    private String customer_service;
    private String lower_limit_stage;
    /**
     * Kept as a String even though the sample value is a number, so any numeric use means parsing
     * it first.
     */
    private String auditing;
    /**
     * An int code read as given; the sample shows 0, and an absent value also reads as 0, so the
     * two cannot be told apart.
     */
    private int is_deleted;
    private String fast_lending_time;
    private int star;
    /**
     * Amount and stage values are display text with units, as the sample shows, not numbers, so
     * they cannot be compared or summed without parsing.
     */
    private String upper_limit_amount;
    private int id;
    /**
     * Stored as the text shown in the sample rather than a date type, so ordering records by it
     * relies on that text format.
     */
    private String create_time;
    private String upper_limit_stage;
    private int settling_accounts;
    private String lower_limit_amount;
    /**
     * logo, rate and url are not in the sample above, so a record lacking them leaves these fields
     * null.
     */
    private String logo;
    private int order_num;
    private String name;
    private String slogan;
    private String rate;
    private String url;

    public String getAuditing() {
        return auditing;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCustomer_service() {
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

    public int getSettling_accounts() {
        return settling_accounts;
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

    public void setAuditing(String auditing) {
        this.auditing = auditing;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCustomer_service(String customer_service) {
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

    public void setSettling_accounts(int settling_accounts) {
        this.settling_accounts = settling_accounts;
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

    /**
     * The accessors for rate and url sit apart from the rest but behave the same way, returning
     * and storing the field unchanged.
     */
    public String getRate() {
        return rate;
    }

    public String getUrl() {
        return url;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
