package com.ralmenix.mapper.repository.model.search;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One past search text. The id grows with each save, so a higher id is a newer search.
 */
@Entity
public class HistorySearchModel {
    @Id(autoincrement = true)
    private Long id;
    private String searchName;

    @Generated
    public HistorySearchModel(Long id, String searchName) {
        this.id = id;
        this.searchName = searchName;
    }

    @Generated
    public HistorySearchModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchName() {
        return this.searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
