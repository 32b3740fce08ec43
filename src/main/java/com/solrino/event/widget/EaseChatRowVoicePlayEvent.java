/*
 * Field-less event with an empty constructor; it carries no data.
 */
package com.solrino.event.widget;

/**
 * 类描述: 语音播放栏目
 */
public class EaseChatRowVoicePlayEvent {

    public EaseChatRowVoicePlayEvent() {
    }
}
