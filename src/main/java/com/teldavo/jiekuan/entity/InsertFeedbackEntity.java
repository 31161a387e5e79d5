package com.teldavo.jiekuan.entity;

/**
 * The saved feedback. The fields mirror FeedbackInfoEntity but leave out the reply and create-time
 * fields.
 */
public class InsertFeedbackEntity {


    /**
     * content : 我发了一个意见反馈
     * member_id : 2
     * id : 2
     * app_type : 1
     * app_system_type : 1
     */

    private String content;
    /**
     * Absent ints read as 0, and cell_phone stays null unless set.
     */
    private int member_id;
    private int id;
    private int app_type;
    private int app_system_type;
    private String cell_phone;

    public int getApp_system_type() {
        return app_system_type;
    }

    public int getApp_type() {
        return app_type;
    }

    public String getCell_phone() {
        return cell_phone;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setApp_system_type(int app_system_type) {
        this.app_system_type = app_system_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }
}
