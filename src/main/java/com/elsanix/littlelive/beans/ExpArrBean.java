package com.elsanix.littlelive.beans;

import java.util.List;

/**
 * One page of the expression picker.
 */
public class ExpArrBean {

    private List<ExpBean> list;

    public List<ExpBean> getList() {
        return list;
    }

    public void setList(List<ExpBean> list) {
        this.list = list;
    }
}
