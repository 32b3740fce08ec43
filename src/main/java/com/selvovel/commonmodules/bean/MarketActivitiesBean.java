/*
 * Holds one market-activity payload: a type string plus two sections, a world-cup voting activity
 * and a promotion object. The voting activity holds both teams, the support counts for each side,
 * an award, current and end times, and a link. Most members expose only getters, and field names
 * mirror the snake_case keys shown in the comments.
 */
package com.selvovel.commonmodules.bean;

public class MarketActivitiesBean {

    /**
     * type  : zero_activity
     * 1,worldcup_activity，世界杯活动
     * 2,zero_activity 拉新活动

     */

    private String type;
    /**
     * Stays null until assigned, whatever type holds, so a reader should check it before use.
     */
    private WorldCupActivity worldcup_activity;
    private MarketPromotion zero_activity;

    public String getType() {
        return type;
    }

    public WorldCupActivity getWorldcup_activity() {
        return worldcup_activity;
    }

    public MarketPromotion getZero_activity() {
        return zero_activity;
    }

    /**
     * This and the other nested classes are non-static, so creating one needs an enclosing
     * MarketActivitiesBean instance.
     */
    public class WorldCupActivity {
        private TeamBean home_team;
        private TeamBean visit_team;
        private SupportVoteBean vote_support;
        private AwardBean award;
        private long current_time; // 当前时间
        private long end_time; // 截止时间
        private String link_url;

        public TeamBean getHome_team() {
            return home_team;
        }

        public TeamBean getVisit_team() {
            return visit_team;
        }

        public SupportVoteBean getVote_support() {
            return vote_support;
        }

        public AwardBean getAward() {
            return award;
        }

        public long getCurrent_time() {
            return current_time;
        }

        /**
         * The only setter in the file, so current_time is the one activity value that can be
         * changed after construction.
         */
        public void setCurrent_time(long current_time) {
            this.current_time = current_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getLink_url() {
            return link_url;
        }
    }

    public class AwardBean {
        /**
         * img_url :
         * link_to_url :
         * name : 60元 现金红包
         * prize_result : 60元 现金红包已发放至您的钱包，敬请查收
         */
        public String img_url;
        public String link_to_url;
        public String name;
        public String prize_result;
    }

    public class TeamBean {
        /**
         * id home
         * name 中国
         * pic
         * score
         */
        public String id;
        public String name;
        public String pic;
        /**
         * Kept as a string, unlike SupportBean's numeric count.
         */
        public String score;
    }

    public class SupportVoteBean {
        /**
         * home_support : {"text":"支持","my_support":"yes","support_num":11}
         * visit_support : {"text":"支持","my_support":"no","support_num":52510}
         */

        public SupportBean home_support;
        public SupportBean visit_support;
    }

    public class SupportBean {
        /**
         * text : 支持
         * my_support : yes no
         * support_num : 11
         */
        public String text;
        /**
         * Per the example, holds "yes" or "no" as text rather than a boolean.
         */
        public String my_support;
        /**
         * A primitive int, so it reads as 0 when never assigned.
         */
        public int support_num;
    }
}
