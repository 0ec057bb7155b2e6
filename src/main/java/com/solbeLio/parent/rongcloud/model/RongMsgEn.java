/*
 * Plain data holder of five strings describing a sender, an icon, a message type, a jump target
 * and a title.
 */
package com.solbeLio.parent.rongcloud.model;

public class RongMsgEn {
    public String UserName;//老师名字
    public String Icon;//头像地址
    public String ActionType;//消息类型 TeacherStu（家长和老师） Association
    public String Action;//跳转URL
    public String Title;//关联消息标题
}
