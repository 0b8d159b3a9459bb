/*
 * Repository-side lookup of one individual customer in the external customer information system
 * over HTTP GET. It uses the shared RestTemplate and takes the base address from property
 * ext.cus.url, adding the customer id as the final path segment.
 */
package com.alvelin.tc.sample.crud.infra.repository.impl;

import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoInDO;
import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoOutDO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;
import org.springframework.web.client.RestTemplate;

/**
 * 外部客户信息系统查询
 */
@Repository
public class ExtQueryInfoRepositoryImpl {
    @Autowired
    private RestTemplate restTemplate;
    @Value("${ext.cus.url}")
    private String extCusUrl;

    /**
     * 查询个人客户信息
     */
    public ExtQueryInfoOutDO queryIndivInfo(ExtQueryInfoInDO extQueryInfoInDO) {
        // Template expansion URL-encodes the id; base .../cus with C404 requests .../cus/C404, and
        // a 404 reply raises HttpClientErrorException.NotFound from RestTemplate's default error
        // handler.
        return restTemplate.getForObject(extCusUrl + "/{cusId}", ExtQueryInfoOutDO.class, extQueryInfoInDO.getCusId());
    }
}
