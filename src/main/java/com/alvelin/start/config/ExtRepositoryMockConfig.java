/*
 * Reroutes calls on classes matching Ext*RepositoryImpl under an infra.repository.impl package to
 * a same-named mock bean when the ext.repository.mock flag is true, passing the original arguments
 * through unchanged. If the flag is off, there is no such bean, or the bean has no matching
 * method, the real call proceeds. Bean lookups use the ApplicationContext that
 * setApplicationContext stores.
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
 * 外部接口mock拦截器
 */
@Aspect
@Component
public class ExtRepositoryMockConfig implements ApplicationContextAware {
    private static final Logger log = LoggerFactory.getLogger(ExtRepositoryMockConfig.class);

    private ApplicationContext applicationContext;
    /**
     * Master switch: when false, every intercepted call runs the real implementation without any
     * lookup.
     */
    @Value("${ext.repository.mock}")
    private boolean extRepositoryMock;

    /**
     * 配置切面
     */
    @Around(value = "execution(* com.*.*.*.*.infra.repository.impl.Ext*RepositoryImpl.*(..))")
    public Object aroundServiceMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        String mockClassName;
        String mockMethodName;
        Object[] args;
        if (extRepositoryMock) {
            log.info("开始进入mock拦截器处理:{}", joinPoint.getSignature().getDeclaringType());
            // 获取当前接口的信息
            Signature signature = joinPoint.getSignature();
            String className = signature.getDeclaringType().getSimpleName();
            String methodName = signature.getName();
            // 获取方法的参数信息
            args = joinPoint.getArgs();
            // 获取mock的类名
            mockClassName = className.replace("Impl", "") + "Mock";
            // Example: ExtQueryInfoRepositoryImpl becomes bean name ExtQueryInfoRepositoryMock; if
            // no bean has that name, the real method runs.
            if (!this.applicationContext.containsBean(mockClassName)) {
                // 当前mock的类不存在,无需处理
                return joinPoint.proceed();
            } else {
                // Example: queryIndivInfo is looked up as queryIndivInfoMock.
                mockMethodName = methodName + "Mock";
            }
        } else {
            // 非mock环境无需处理
            return joinPoint.proceed();
        }
        // 判断mock的方法是否存在
        Object mockBean = this.applicationContext.getBean(mockClassName);
        // Matches by name only, among methods declared on the bean's class, so parameter types are
        // not compared and any one overload with that name may be chosen.
        Method mockMethod = Arrays.stream(mockBean.getClass().getDeclaredMethods())
                .filter(method -> mockMethodName.equals(method.getName())).findAny().orElse(null);
        if (null == mockMethod) {
            // 当前mock的方法不存在,无需处理
            return joinPoint.proceed();
        }
        // 调用mock的方法
        return mockMethod.invoke(mockBean, args);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Bean lookups in the advice depend on this context being set.
        this.applicationContext = applicationContext;
    }
}
