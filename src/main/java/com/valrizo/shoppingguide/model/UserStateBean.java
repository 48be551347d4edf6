/*
 * User state parsed by Gson from fetchUserState replies: a signed flag and an unread count.
 */
package com.valrizo.shoppingguide.model;

/**
 * 用户状态：今日是否已签到，未读消息数
 */
public class UserStateBean {

    private boolean signed;
    private int unread;

    public boolean isSigned() {
        return signed;
    }

    public int getUnread() {
        return unread;
    }
}
