package com.teldavo.jiekuan.entity;

/**
 * One item of the home page's rolling news: the text shown, and the product name and address
 * that a tap opens in the web view.
 */
public class RollingEntity {

    /**
     * Gson fills these from the keys content, productName and url; a rename breaks the mapping.
     */
    private String content;
    private String productName;
    private String url;

    public String getContent() {
        return content;
    }

    public String getProductName() {
        return productName;
    }

    public String getUrl() {
        return url;
    }
}
