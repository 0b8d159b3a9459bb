/*
 * Starts the Spring Boot application and scans all of com.alvelin, so beans under com.alvelin.tc
 * are found from this com.alvelin.start class; it also supplies the single shared RestTemplate.
 */
package com.alvelin.start;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = "com.alvelin")
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    /**
     * Only RestTemplate bean here, so both customer lookup classes and the test's mock server are
     * wired to this same instance.
     */
    @Bean
    public RestTemplate restTemplate(RestTemplateBuilder restTemplateBuilder) {
        return restTemplateBuilder.build();
    }
}
