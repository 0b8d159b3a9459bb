/*
 * Looks up one individual customer in the external customer information system by HTTP GET. It
 * uses the shared RestTemplate and takes the base address from property ext.cus.url, appending the
 * customer id as the last path segment.
 */
package com.alvelin.tc.sample.crud.infra.ext.impl;

import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoInDO;
import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoOutDO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 外部客户信息系统服务
 */
@Service
public class QueryInfoExtServiceImpl {
    @Autowired
    private RestTemplate restTemplate;
    @Value("${ext.cus.url}")
    private String extCusUrl;

    /**
     * 查询个人客户信息
     */
    public ExtQueryInfoOutDO queryIndivInfo(ExtQueryInfoInDO extQueryInfoInDO) {
        // The id is expanded into the {cusId} variable, so it is URL-encoded; base .../cus with
        // C101 gives .../cus/C101, and a 4xx reply throws HttpClientErrorException rather than
        // returning null.
        return restTemplate.getForObject(extCusUrl + "/{cusId}", ExtQueryInfoOutDO.class, extQueryInfoInDO.getCusId());
    }
}
