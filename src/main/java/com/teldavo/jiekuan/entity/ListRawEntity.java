/*
 * Bundles the paging and filter values of one list request, fixed once in the constructor. With no
 * accessors, the package-private fields are readable only from within this package.
 */
package com.teldavo.jiekuan.entity;

public class ListRawEntity {
    /**
     * type : 3
     * appStore : 1
     * pageNumber : 1
     * pageSize : 20
     * memberId : 13
     */
    final int type;
    final int pageNumber;
    final int pageSize;
    final int appStore;
    final String memberId;

    /**
     * appStore is the fourth parameter here, not second as in the sample block, so positional
     * calls must follow this signature.
     */
    public ListRawEntity(int type, int pageNumber, int pageSize, int appStore, String memberId) {
        this.type = type;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.appStore = appStore;
        this.memberId = memberId;
    }
}
