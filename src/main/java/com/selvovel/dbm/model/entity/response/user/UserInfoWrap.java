/*
 * Copies nickname, avatar, origin_avatar, vip and user_id from a UserInfoEntity into public
 * fields. A null entity leaves them all null. The constructor never sets des or is_follow, so they
 * stay null and false.
 */
package com.selvovel.dbm.model.entity.response.user;

public class UserInfoWrap {
    public String nickname;
    public String avatar;
    public String origin_avatar;
    public boolean is_follow;
    public String des;
    public String vip;
    public String user_id;

    public UserInfoWrap(UserInfoEntity mEntity) {
        if (mEntity != null) {
            nickname = mEntity.getNickname();
            avatar = mEntity.getAvatar();
            origin_avatar = mEntity.getOrigin_avatar();
            vip = mEntity.getVip();
            user_id = mEntity.getUser_id();
        }
    }
}
