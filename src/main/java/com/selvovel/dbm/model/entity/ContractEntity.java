/*
 * One class serves as both a contact row and a container. address_book_list groups nested entries
 * by key and keeps insertion order, user_list holds a flat list, and itemType marks a row as
 * CONTENT or TITLE.
 */
package com.selvovel.dbm.model.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContractEntity {
    public String name;
    public String mobile;
    public String first_name;
    public LinkedHashMap<String, ArrayList<ContractEntity>> address_book_list;
    public ArrayList<ContractEntity> user_list;
    public String follow;

    public String user_id;

    public String nickname;
    public String avatar;
    public String address_name;


    public static final int CONTENT = 0;
    public static final int TITLE = 1;
    /**
     * Defaults to CONTENT, so title rows must set TITLE explicitly.
     */
    public int itemType = CONTENT;
    public int type;
}
