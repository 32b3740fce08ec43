/*
 * Gathers the user center's switch and count objects into one holder. All seven fields are public
 * and start null; they change only through the setters or direct field writes. Getters return the
 * stored reference, so a caller that edits a returned object edits the one kept here. Five fields
 * share their types with the objects a UserMenuData can carry, so one parsed object can be handed
 * on to a menu entry.
 */
package com.selvovel.homemine.user.bean;

import com.selvovel.commonmodules.bean.FocusConsultingBean;

public class CenterStateBean {

    public FocusConsultingBean record_count;
    public ActivityShow activity_switch;
    //优信养车
    public UxinMaintenanceService uxin_yangche;
    /**
     * member_switch holds a FinanceMallIsShow and uxin_maintenance holds a
     * MaintenanceEntranceIsShow, so field names and type names do not match one to one; check the
     * type before wiring in a value.
     */
    public FinanceMallIsShow member_switch;
    public MaintenanceEntranceIsShow uxin_maintenance;
    public UserLetterTrial letter_trial;
    public MyQuotationBean quotation_switch;

    public FocusConsultingBean getRecord_count() {
        return record_count;
    }

    public void setRecord_count(FocusConsultingBean record_count) {
        this.record_count = record_count;
    }

    public ActivityShow getActivity_switch() {
        return activity_switch;
    }

    public void setActivity_switch(ActivityShow activity_switch) {
        this.activity_switch = activity_switch;
    }


    public UxinMaintenanceService getUxin_yangche() {
        return uxin_yangche;
    }

    public void setUxin_yangche(UxinMaintenanceService uxin_yangche) {
        this.uxin_yangche = uxin_yangche;
    }

    public FinanceMallIsShow getMember_switch() {
        return member_switch;
    }

    public void setMember_switch(FinanceMallIsShow member_switch) {
        this.member_switch = member_switch;
    }

    public MaintenanceEntranceIsShow getUxin_maintenance() {
        return uxin_maintenance;
    }

    public void setUxin_maintenance(MaintenanceEntranceIsShow uxin_maintenance) {
        this.uxin_maintenance = uxin_maintenance;
    }

    public UserLetterTrial getLetter_trial() {
        return letter_trial;
    }

    public void setLetter_trial(UserLetterTrial letter_trial) {
        this.letter_trial = letter_trial;
    }

    public MyQuotationBean getQuotation_switch() {
        return quotation_switch;
    }

    public void setQuotation_switch(MyQuotationBean quotation_switch) {
        this.quotation_switch = quotation_switch;
    }
}
