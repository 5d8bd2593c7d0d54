/*
 * A serializable record of one user's data in a remote store. The string constants give the remote
 * class name and the attribute keys, and the private fields hold the values behind plain getters
 * and setters. Nothing in this class ties a key to a field, so any code that reads or writes the
 * remote record must pair each ATTR_ key with the matching accessor itself. There is no validation
 * or logic beyond assignment.
 */
package com.mg.base.http.leancloud.phone;

import java.io.Serializable;

/**
 * LeanCloud 上的用户数据
 */

public class PhoneUser implements Serializable {
    /**
     * 类名
     */
    public static final String CLASS_NAME = "PhoneUser_20230927";
    /**
     * 用户id标识
     */
    public static final String ATTR_USERID = "userId";
    /**
     * 头像，url对应的地址
     */
    public static final String ATTR_ICONURL = "iconurl";
    /**
     * 昵称
     */
    public static final String ATTR_NICKNAME = "nickname";
    /**
     * 注册时间
     */
    public static final String ATTR_DATE = "date";
    /**
     * Key for the email attribute; like every ATTR_ key here, it is only declared and is read by
     * no code in this class.
     */
    public static final String ATTR_EMAIL = "email";
    /**
     * 是否vip
     */
    public static final String ATTR_IS_VIP = "isVip";
    /**
     * Key for the permanent flag, which pairs with isPermanent() and setPermanent().
     */
    public static final String ATTR_PERMANENT = "isPermanent";
    public static final String ATTR_INVITE = "invite";
    public static final String ATTR_INVITE_COUNT = "inviteCount";
    public static final String ATTR_RATE = "rate";
    /**
     * The key value "inviteEd" matches the inviteEd field, read through getInviteEd() and
     * setInviteEd().
     */
    public static final String ATTR_INVITE_END = "inviteEd";
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_CHANNEL = "channel";
    public static final String ATTR_COUNT = "count";
    public static final String ATTR_SUBTITLE = "subtitleState";
    public static final String ATTR_CHAT = "chatState";
    /**
     * The key value "voiceNewState" differs from the field name voiceState, so a mapping built
     * from field names would not find this attribute; the constant has to be used.
     */
    public static final String ATTR_VOICE = "voiceNewState";
    /**
     * No ATTR_ key is declared for this flag; it is set through setNew() and read through isNew().
     */
    private boolean isNew;
    private String objectId;
    private String userId;
    private String iconurl;
    private String nickname;
    /**
     * Separate from nickname above: setNickName() and setNickname() write different fields, and
     * only nickname has a key (ATTR_NICKNAME).
     */
    private String nickName;
    private String email;
    private boolean isVip;
    private boolean isPermanent;
    private String invite;
    private int inviteCount;
    private String inviteEd;
    private int rate;
    /**
     * Paired with ATTR_DATE, which the key comment calls the registration time; it is stored as a
     * long and the unit is not fixed here.
     */
    private long date;
    private int count;
    private boolean subtitleState;
    private boolean chatState;
    private boolean voiceState;

    /**
     * Leaves every field at its Java default: null strings, false flags and zero numbers, until
     * the setters fill them.
     */
    public PhoneUser() {
    }

    public int getCount() {
        return count;
    }

    public long getDate() {
        return date;
    }

    public String getEmail() {
        return email;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getInvite() {
        return invite;
    }

    public int getInviteCount() {
        return inviteCount;
    }

    public String getInviteEd() {
        return inviteEd;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getRate() {
        return rate;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChatState() {
        return chatState;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    public boolean isSubtitleState() {
        return subtitleState;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isVoiceState() {
        return voiceState;
    }

    public void setChatState(boolean chatState) {
        this.chatState = chatState;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    public void setInviteEd(String inviteEd) {
        this.inviteEd = inviteEd;
    }

    /**
     * Writes the isNew field; the "set" prefix plus the flag name gives setNew rather than
     * setIsNew.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * Writes isPermanent, the field that ATTR_PERMANENT names remotely.
     */
    public void setPermanent(boolean permanent) {
        isPermanent = permanent;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSubtitleState(boolean subtitleState) {
        this.subtitleState = subtitleState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Writes isVip, the field that ATTR_IS_VIP names remotely.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVoiceState(boolean voiceState) {
        this.voiceState = voiceState;
    }
}
