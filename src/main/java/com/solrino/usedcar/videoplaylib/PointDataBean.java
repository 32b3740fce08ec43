/*
 * Mutable holder for one timeline marker: a long time, the text for a toast and an int x position,
 * each reachable both as a public field and through a getter and setter.
 */
package com.solrino.usedcar.videoplaylib;

public class  PointDataBean {
    public long millTime ;
    public String toastText ;
    public int x ;

    public void setMillTime(long time){
        this.millTime = time ;
    }
    public long getMillTime(){
        return this.millTime ;
    }
    public void setToastText(String text){
        this.toastText = text ;
    }
    public String getToastText(){
        return this.toastText ;
    }
    public void setX(int x){
        this.x = x;
    }
    public int getX(){
        return this.x ;
    }
}
