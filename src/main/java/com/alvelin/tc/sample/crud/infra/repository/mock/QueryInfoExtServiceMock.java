/*
 * Supplies canned data for the mock aspect: the bean name equals the one derived from
 * QueryInfoExtServiceImpl.
 */
package com.alvelin.tc.sample.crud.infra.repository.mock;

import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoInDO;
import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoOutDO;

import org.springframework.stereotype.Repository;

/**
 * 外部服务mock
 */
@Repository("QueryInfoExtServiceMock")
public class QueryInfoExtServiceMock {

    /**
     * Ignores its argument and returns a fixed result.
     */
    public ExtQueryInfoOutDO queryIndivInfoMock(ExtQueryInfoInDO extQueryInfoInDO) {
        ExtQueryInfoOutDO extQueryInfoOutDO = new ExtQueryInfoOutDO();
        extQueryInfoOutDO.setCusId("test");
        extQueryInfoOutDO.setCusName("test");
        return extQueryInfoOutDO;
    }
}
