package com.solrino.event.jsevent;

/**
 * 功能描述: 更新头像
 */
public class UpdateAvatarEvent {
}
