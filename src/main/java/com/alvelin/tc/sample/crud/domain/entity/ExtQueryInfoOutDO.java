/*
 * Receives the lookup reply; the JSON fields cusId and cusName are bound through these setters, so
 * their names must match the reply's keys.
 */
package com.alvelin.tc.sample.crud.domain.entity;

/**
 * 外部客户信息查询出参
 */
public class ExtQueryInfoOutDO {
    private String cusId;
    private String cusName;

    public String getCusId() {
        return cusId;
    }

    public void setCusId(String cusId) {
        this.cusId = cusId;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }
}
