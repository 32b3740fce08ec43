/*
 * Room entity whose row key is a generated integer rather than the user name, so the table can
 * hold several rows for one name. Room builds rows through the no-arg constructor and the public
 * fields. The getters and setters read and write the same fields directly; setNick and setNickname
 * both write nick.
 */
package com.hyphenate.easeui.domain;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A chat contact as the EaseUser table keeps it (see EaseUserDatabase_Impl): the IM user name, the
 * nick shown in the chat and the avatar url. The IM info request fills it from its JSON data.
 */
@Entity
public class EaseUser {

    public String username;
    public String nick;
    /**
     * Left at 0 on a new object so Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String initialLetter;
    public String avatar;

    /**
     * The constructor Room uses when it reads rows back.
     */
    public EaseUser() {
    }

    /**
     * Excluded from Room so the table keeps a single usable constructor; it sets only the name,
     * leaving nick and avatar null.
     */
    @Ignore
    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUserName(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /** The name callers set for the chat title; it is the nick column. */
    public void setNickname(String nickname) {
        this.nick = nickname;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
