/*
 * Holds one feedback record: the message text, member and record ids, two int app codes, a phone
 * string, and reply text and reply time, both null in the sample. Each field goes through its own
 * getter and setter unchanged.
 */
package com.teldavo.jiekuan.entity;

public class FeedbackInfoEntity {


    /**
     * content : 我发了一个新的意见反馈
     * member_id : 1022
     * reply_content : null
     * create_time : 2017-08-14
     * app_type : 0
     * reply_create_time : null
     * id : 2
     * app_system_type : 2
     */

    private String content;
    private int member_id;
    private String reply_content;
    private String create_time;
    private int app_type;
    private String reply_create_time;
    private int id;
    private int app_system_type;
    /**
     * Not in the sample above, so it reads null when absent.
     */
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

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    /**
     * Returns the String field under the type Object, so callers need a cast before using it as
     * text, while the setter takes a String.
     */
    public Object getReply_create_time() {
        return reply_create_time;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_create_time(String reply_create_time) {
        this.reply_create_time = reply_create_time;
    }
}
