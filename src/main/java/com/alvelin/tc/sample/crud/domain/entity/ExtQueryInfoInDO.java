/*
 * Carries the customer id that fills the {cusId} path segment of the lookup.
 */
package com.alvelin.tc.sample.crud.domain.entity;

/**
 * 外部客户信息查询入参
 */
public class ExtQueryInfoInDO {
    private String cusId;

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }
}
