/*
 * Bundles a member id with a page number and page size, set once by the constructor and exposed
 * through no accessors.
 */
package com.teldavo.jiekuan.entity;

public class BrowseRawEntity {
    String memberId;
    int pageNumber;
    int pageSize;

    public BrowseRawEntity(String memberId, int pageNumber, int pageSize) {
        this.memberId = memberId;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

}
