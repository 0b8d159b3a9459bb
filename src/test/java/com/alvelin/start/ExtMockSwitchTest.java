/*
 * Checks the two switches ext.repository.mock and ext.service.mock, each nested class in its own
 * Spring context. The class whose switch is on is expected to return the fixed values test/test,
 * and the other must reach the customer system. That system is played by a MockRestServiceServer
 * bound to the shared RestTemplate before each test.
 */
package com.alvelin.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoInDO;
import com.alvelin.tc.sample.crud.domain.entity.ExtQueryInfoOutDO;
import com.alvelin.tc.sample.crud.infra.ext.impl.QueryInfoExtServiceImpl;
import com.alvelin.tc.sample.crud.infra.repository.impl.ExtQueryInfoRepositoryImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.test.web.client.MockRestServiceServer;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * mock开关测试:开关开启时返回mock结果,关闭时调用外部客户信息系统
 */
class ExtMockSwitchTest {

    /**
     * Spring injects these fields into each nested subclass, so every nested class gets beans
     * built from its own property set.
     */
    abstract static class SwitchContext {
        @Autowired
        private RestTemplate restTemplate;
        @Value("${ext.cus.url}")
        protected String extCusUrl;
        @Autowired
        protected ExtQueryInfoRepositoryImpl extQueryInfoRepositoryImpl;
        @Autowired
        protected QueryInfoExtServiceImpl queryInfoExtServiceImpl;
        protected MockRestServiceServer customerSystem;

        /**
         * A fresh mock server per test drops earlier expectations and routes calls from the
         * injected RestTemplate to the mock, not the network.
         */
        @BeforeEach
        void bindCustomerSystem() {
            customerSystem = MockRestServiceServer.bindTo(restTemplate).build();
        }

        protected ExtQueryInfoInDO in(String cusId) {
            ExtQueryInfoInDO extQueryInfoInDO = new ExtQueryInfoInDO();
            extQueryInfoInDO.setCusId(cusId);
            return extQueryInfoInDO;
        }

        /**
         * Registers one expected request to base/cusId answered with JSON; an unexpected request
         * fails at once, one never made fails in verify().
         */
        protected void expectCustomer(String cusId, String cusName) {
            customerSystem.expect(requestTo(extCusUrl + "/" + cusId)).andRespond(withSuccess(
                    "{\"cusId\":\"" + cusId + "\",\"cusName\":\"" + cusName + "\"}", MediaType.APPLICATION_JSON));
        }

        protected void assertOut(String cusId, String cusName, ExtQueryInfoOutDO extQueryInfoOutDO) {
            assertEquals(cusId, extQueryInfoOutDO.getCusId());
            assertEquals(cusName, extQueryInfoOutDO.getCusName());
        }
    }

    /**
     * Repository switch on, service switch off: only the service call should use the single
     * registered expectation.
     */
    @Nested
    @SpringBootTest(properties = {"ext.repository.mock=true", "ext.service.mock=false"})
    class RepositoryMockOnServiceMockOff extends SwitchContext {
        @Test
        void repositoryAnswersWithMockAndServiceFromCustomerSystem() {
            expectCustomer("C101", "赵六");
            // Should answer with the mock values without consuming the expectation above.
            assertOut("test", "test", extQueryInfoRepositoryImpl.queryIndivInfo(in("C101")));
            assertOut("C101", "赵六", queryInfoExtServiceImpl.queryIndivInfo(in("C101")));
            // Fails if the expected call never arrived.
            customerSystem.verify();
        }
    }

    /**
     * Switches reversed: the repository must call out, the service answers with mock values.
     */
    @Nested
    @SpringBootTest(properties = {"ext.repository.mock=false", "ext.service.mock=true"})
    class RepositoryMockOffServiceMockOn extends SwitchContext {
        @Test
        void repositoryAnswersFromCustomerSystemAndServiceWithMock() {
            expectCustomer("C101", "赵六");
            assertOut("C101", "赵六", extQueryInfoRepositoryImpl.queryIndivInfo(in("C101")));
            assertOut("test", "test", queryInfoExtServiceImpl.queryIndivInfo(in("C101")));
            customerSystem.verify();
        }

        @Test
        void unknownCustomerIsTheClientsError() {
            // A 404 reply must surface as HttpClientErrorException.NotFound, not as a null result.
            customerSystem.expect(requestTo(extCusUrl + "/C404")).andRespond(withStatus(HttpStatus.NOT_FOUND));
            assertThrows(HttpClientErrorException.NotFound.class,
                    () -> extQueryInfoRepositoryImpl.queryIndivInfo(in("C404")));
        }
    }
}
