/*
 * Models the sell tab's material as one tree of plain objects: top-level strings and images, lists
 * of SellCarInfo, OrderRecords, Service and Questions, and one Advantage made of three fixed
 * Items. Every value is a public field with a getter and no setter, so the objects are filled by
 * assigning fields directly, and any field left unassigned stays null. The nested classes are
 * static, so each can be created without a C2bMaterial.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.List;

/**
 * The sell tab's material (get_sale_home, page=sellcar): banner, counter total, the signed-in
 * owner's cars, the latest deals, the service steps, the advantages and the questions.
 */
public class C2bMaterial {
    /**
     * The total arrives as text, not a number, so formatting or digit filtering is left to
     * whatever shows it.
     */
    public String total;
    public String img;
    public String visiting_img;
    /**
     * A flag held as a string, so callers compare its text because there is no boolean form.
     */
    public String is_visiting_city;
    public String more_records;
    /**
     * Like the other lists here, this is null until assigned, so callers check it before
     * iterating.
     */
    public List<SellCarInfo> car_info;
    public List<OrderRecords> order_records;
    public List<Service> service;
    public Advantage advantage;
    public List<Questions> question;

    public String getTotal() {
        return total;
    }

    public String getImg() {
        return img;
    }

    public String getVisiting_img() {
        return visiting_img;
    }

    public String getIs_visiting_city() {
        return is_visiting_city;
    }

    public String getMore_records() {
        return more_records;
    }

    public List<SellCarInfo> getCar_info() {
        return car_info;
    }

    public List<OrderRecords> getOrder_records() {
        return order_records;
    }

    public List<Service> getService() {
        return service;
    }

    public Advantage getAdvantage() {
        return advantage;
    }

    public List<Questions> getQuestion() {
        return question;
    }

    /** One of the owner's cars for sale; mode_type "3" is the A plan, "1" the new progress. */
    public static class SellCarInfo {
        /**
         * Three ids (clue_id, carid and dataid) and data_collect_id sit side by side as separate
         * strings, and none is derived from another here.
         */
        public String clue_id;
        public String carid;
        public String dataid;
        public String data_collect_id;
        public String carname;
        public String img;
        public String desc;
        public String show_time;
        public String flag;
        /**
         * Matched as text, so the value "3" and the number 3 are not interchangeable.
         */
        public String mode_type;
        /**
         * Another string flag, and no value is checked or normalised here.
         */
        public String is_show_appointment;
        public String cityname;
        /**
         * Kept apart from cityname, and nothing in this class ties the name to the ids.
         */
        public String sale_cityid;
        public String districtid;

        public String getClue_id() {
            return clue_id;
        }

        public String getCarid() {
            return carid;
        }

        public String getDataid() {
            return dataid;
        }

        public String getData_collect_id() {
            return data_collect_id;
        }

        public String getCarname() {
            return carname;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getFlag() {
            return flag;
        }

        public String getMode_type() {
            return mode_type;
        }

        public String getIs_show_appointment() {
            return is_show_appointment;
        }

        public String getCityname() {
            return cityname;
        }

        public String getSale_cityid() {
            return sale_cityid;
        }

        public String getDistrictid() {
            return districtid;
        }
    }

    /** A service step: its images (normal and active), its text and, for one step, a contract. */
    public static class Service {
        public String title;
        public String desc;
        public String img;
        public String active;
        /**
         * Only one step carries a contract, so readers null-check this field for every step.
         */
        public Contract contract;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getActive() {
            return active;
        }

        public Contract getContract() {
            return contract;
        }
    }

    /**
     * The contract attached to a service step: its title, description and url, readable through
     * getters.
     */
    public static class Contract {
        public String title;
        public String desc;
        public String url;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Three named Items instead of a list, so the fields fix the number of advantages; adding one
     * means a new field and getter.
     */
    public static class Advantage {
        public Item price;
        public Item deal;
        public Item real;

        public Item getPrice() {
            return price;
        }

        public Item getDeal() {
            return deal;
        }

        public Item getReal() {
            return real;
        }
    }

    /**
     * The shared shape of the three advantages: title, desc, tips and img, all as text.
     */
    public static class Item {
        public String title;
        public String desc;
        public String tips;
        public String img;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getTips() {
            return tips;
        }

        public String getImg() {
            return img;
        }
    }

    /** A question (number, text, the number's colour) and its answer. */
    public static class Questions {
        /**
         * The question is a nested object, while its answer is plain text.
         */
        public Question question;
        public String answer;

        public Question getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }

    public static class Question {
        public String num;
        public String desc;
        /**
         * The colour is kept as the raw string, and turning it into a colour value is left to the
         * view.
         */
        public String color;

        public String getNum() {
            return num;
        }

        public String getDesc() {
            return desc;
        }

        public String getColor() {
            return color;
        }
    }
}
