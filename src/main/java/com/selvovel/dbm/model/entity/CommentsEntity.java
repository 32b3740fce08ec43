package com.selvovel.dbm.model.entity;

import com.selvovel.dbm.model.entity.response.CommentEntity;

import java.util.List;

/**
 * Groups a list of comment entries under one title.
 */
public class CommentsEntity {
    public List<CommentEntity> comments;
    public String title;
}
