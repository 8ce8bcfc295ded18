/*
 * Persistent row for one search keyword and its updateTime; the keyword is the primary key, so one
 * keyword can occupy only one row.
 */
package com.welnotix.base.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史关键词，同一关键词只有一行
 */
@Entity
public class HistorySearchBean {

    @Id
    private String name;
    private long updateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
