/*
 * Holds an answer's vote and hate counts as two strings, with plain accessors and a toString that
 * lists both.
 */
package com.solrino.usedcar.bean.resp.question;

public class AnswerVoteHateNum {
    private String vote_num;//赞成票数

    public String getVote_num()
    {
        return vote_num;
    }

    public void setVote_num(String vote_num)
    {
        this.vote_num = vote_num;
    }

    public String getHate_num()
    {
        return hate_num;
    }

    public void setHate_num(String hate_num)
    {
        this.hate_num = hate_num;
    }

    /**
     * The count is kept as text, so a value like "12" must be parsed by the caller before any
     * arithmetic.
     */
    private String hate_num;//反对票数
    @Override
    public String toString() {
        return "AnswerVoteHateNum [vote_num=" + vote_num + ", hate_num="
                + hate_num + "]";
    }

}
