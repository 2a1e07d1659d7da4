/*
 * Mutable option row for filter lists; check defaults to false and type to 0 until they are set,
 * so a list can track its own selection.
 */
package com.ralmenix.mapper.repository.model.select;

/**
 * One option of a filter list: the name shown, the type code it stands for, and whether it is
 * selected.
 */
public class SelectCommonModel {
    private String name;
    private int type;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
