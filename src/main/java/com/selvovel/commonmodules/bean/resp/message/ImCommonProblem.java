/*
 * Keeps two independent lists of preset question strings. Nothing here decides which list applies,
 * so the caller picks one by its own state. Both getters return the stored lists, and each is null
 * until set.
 */
package com.selvovel.commonmodules.bean.resp.message;

import java.util.List;

public class ImCommonProblem {

    /**
     * questions_with_car : ["能预约看车嘛？","可以送车上门嘛？"]
     * questions_no_car : ["这车什么价？","查询到这车有几个过户主人，查询过这车后发现能过户。有轻微的事故、看车需不需要注意下？"]
     */

    /**
     * 拥有在售车源
     */
    public List<String> questions_with_car;

    /***
     * 没有的在售车源
     */
    public List<String> questions_no_car;

    public List<String> getQuestions_with_car() {
        return questions_with_car;
    }

    public void setQuestions_with_car(List<String> questions_with_car) {
        this.questions_with_car = questions_with_car;
    }

    public List<String> getQuestions_no_car() {
        return questions_no_car;
    }

    public void setQuestions_no_car(List<String> questions_no_car) {
        this.questions_no_car = questions_no_car;
    }
}
