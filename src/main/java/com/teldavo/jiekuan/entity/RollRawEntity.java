/*
 * Carries the paging values of one request, fixed in the constructor. With no accessors, its
 * package-private fields are readable only within this package.
 */
package com.teldavo.jiekuan.entity;

public class RollRawEntity {

    /**
     * type : 1
     * pageNumber : 1
     * pageSize : 20
     * appStore : 1
     */
    final int type;
    final int pageNumber;
    final int pageSize;
    final int appStore;

    /**
     * appStore is the last parameter here, so positional arguments must follow this order, not the
     * sample's.
     */
    public RollRawEntity(int type, int pageNumber, int pageSize, int appStore) {
        this.type = type;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.appStore = appStore;
    }
}
