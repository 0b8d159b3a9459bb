/*
 * Supplies canned results for the mock interceptor: ExtQueryInfoRepositoryMock is the bean name it
 * derives from an ExtQueryInfoRepositoryImpl class.
 */
package com.alvelin.tc.sample.crud.infra.repository.mock;

import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoInDO;
import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoOutDO;

import org.springframework.stereotype.Repository;

@Repository("ExtQueryInfoRepositoryMock")
public class ExtQueryInfoRepositoryMock {
    /**
     * Ignores its input and returns a customer id and name both set to test.
     */
    public ExtQueryInfoOutDO queryIndivInfoMock(ExtQueryInfoInDO extQueryInfoInDO){
        ExtQueryInfoOutDO extQueryInfoOutDO = new ExtQueryInfoOutDO();
        extQueryInfoOutDO.setCusId("test");
        extQueryInfoOutDO.setCusName("test");
        return extQueryInfoOutDO;
    }
}
