/*
 * Reroutes calls on external-service implementations to mock beans when the ext.service.mock
 * property is true, and otherwise lets them run unchanged. The around advice covers every method
 * of classes whose names end in ExtServiceImpl inside an infra.ext.impl package. For each call it
 * derives a mock bean name and a mock method name, looks them up in the application context stored
 * by setApplicationContext, and invokes the mock with the original arguments. If the bean or the
 * method is absent, the real method runs instead.
 */
package com.alvelin.start.config;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 外部调用mock处理
 */
@Aspect
@Component
public class ExtServiceMockConfig implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(ExtServiceMockConfig.class);

    private ApplicationContext applicationContext;

    @Value("${ext.service.mock}")
    private boolean extServiceMock;

    @Around("execution(* com.*.*.*.*.infra.ext.impl.*ExtServiceImpl.*(..))")
    public Object aroundServiceMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        //开关开启时，若存在对应的mock bean及mock方法则调用mock方法，否则调用原方法
        if (extServiceMock) {
            log.info("开始进入mock拦截器处理:{}", joinPoint.getSignature().getDeclaringType());
            Signature signature = joinPoint.getSignature();
            String className = signature.getDeclaringType().getSimpleName();
            String methodName = signature.getName();
            Object[] args = joinPoint.getArgs();
            // For example, QueryInfoExtServiceImpl becomes QueryInfoExtServiceMock; every "Impl"
            // in the simple name is removed, not only a trailing one.
            String mockClassName = className.replace("Impl", "") + "Mock";
            if (!applicationContext.containsBean(mockClassName)) {
                return joinPoint.proceed();
            }
            String mockMethodName = methodName + "Mock";
            Object mockBean = applicationContext.getBean(mockClassName);
            // Matches by name only, ignoring parameter types, so with overloaded mock methods
            // findAny may pick any of them.
            Method mockMethod = Arrays.stream(mockBean.getClass().getDeclaredMethods())
                    .filter(method -> mockMethodName.equals(method.getName()))
                    .findAny()
                    .orElse(null);
            if (mockMethod == null) {
                return joinPoint.proceed();
            }
            // Exceptions thrown by the mock reach the caller wrapped in InvocationTargetException,
            // as reflection wraps them.
            return mockMethod.invoke(mockBean, args);
        }

        return joinPoint.proceed();
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
