package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.DanmuEntity;

import java.util.List;

public class ListDanmuEntity {
    public List<DanmuEntity> barrages;
}
