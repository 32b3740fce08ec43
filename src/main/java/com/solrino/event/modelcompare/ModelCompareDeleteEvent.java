/*
 * Event with one public id string, assigned in the constructor.
 */
package com.solrino.event.modelcompare;

/**
 * 类描述: 车型对比删除事件
 */
public class ModelCompareDeleteEvent {
    //被删除车辆的车型id
    public String id;

    public ModelCompareDeleteEvent(String id) {
        this.id = id;
    }
}
