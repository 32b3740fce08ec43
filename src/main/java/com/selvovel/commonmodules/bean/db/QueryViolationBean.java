/*
 * A Room entity that is also Serializable and has a setter for every field, so Room can build it
 * with the default constructor and fill each column. car_no is the primary key, so the table holds
 * at most one row per plate, and a second query for the same plate maps to the same row key.
 */
package com.selvovel.commonmodules.bean.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.selvovel.commonmodules.database.BeanListConverter;

import java.io.Serializable;
import java.util.List;

/**
 * A traffic-violation query and its answer, keyed by the plate number (car_no): the car and city
 * that were asked about (engine/class/registration numbers and whether the city needs them), and
 * the answer's totals (count, score, fine) with the violation records in list. Also the row of
 * the query history table, and the city entry of the city picker.
 */
@Entity(tableName = "QueryViolationBean")
@TypeConverters(BeanListConverter.class)
public class QueryViolationBean implements Serializable {
    /**
     * Room skips static fields, so this constant never becomes a column; it only pins the
     * serialized form at version 1.
     */
    public static final long serialVersionUID = 1L;
    private String result;
    /**
     * The totals count, score and fine are kept as text, so callers parse them, e.g. count "3"
     * becomes 3; each is null until set.
     */
    private String count;
    private String score;
    private String fine;
    private String msg;
    private String city_code;
    private String city_name;
    private String car_no_type;
    @PrimaryKey
    @NonNull
    private String car_no = "";
    private String car_province;
    private String engine_no;
    private String vin;
    private String province_code;
    private String abbr;
    /**
     * The engine, class and registration values come in pairs (engine and engineno, classa and
     * classno, regist and registno), all as text; none of them is validated in this class.
     */
    private String engine;
    private String engineno;
    private String classa;
    private String classno;
    private String regist;
    private String registno;
    private String extra;
    /**
     * Room cannot store a List column by itself; the class-level BeanListConverter turns it to and
     * from a stored value. Elements are typed Object, so Java serialization of this bean succeeds
     * only when the list and each element are Serializable.
     */
    private List<Object> list;
    private boolean isCheck;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCar_no_type() {
        return car_no_type;
    }

    public void setCar_no_type(String car_no_type) {
        this.car_no_type = car_no_type;
    }

    @NonNull
    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(@NonNull String car_no) {
        this.car_no = car_no;
    }

    public String getCar_province() {
        return car_province;
    }

    public void setCar_province(String car_province) {
        this.car_province = car_province;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getClassa() {
        return classa;
    }

    public void setClassa(String classa) {
        this.classa = classa;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }

    public String getRegist() {
        return regist;
    }

    public void setRegist(String regist) {
        this.regist = regist;
    }

    public String getRegistno() {
        return registno;
    }

    public void setRegistno(String registno) {
        this.registno = registno;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<Object> getList() {
        return list;
    }

    /**
     * Keeps the list passed in, not a copy, so later changes to that list show through getList and
     * go into the next save of the row.
     */
    public void setList(List<Object> list) {
        this.list = list;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
