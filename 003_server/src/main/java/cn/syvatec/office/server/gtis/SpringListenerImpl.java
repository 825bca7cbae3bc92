/*
 * Stores the web application context in a static field when the servlet context starts. Code that
 * is not injected can then fetch beans by type through getBean.
 */
package cn.syvatec.office.server.gtis;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 启动时保存Spring上下文，供静态工具类取得平台服务
 */
public class SpringListenerImpl implements ServletContextListener {
    private static ApplicationContext applicationContext;

    @Override
    public void contextInitialized(ServletContextEvent event) {
        applicationContext = WebApplicationContextUtils.getWebApplicationContext(event.getServletContext());
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
    }

    public static <T> T getBean(Class<T> type) {
        // Only works after contextInitialized has run, and throws when no single bean of that type
        // exists.
        return applicationContext.getBean(type);
    }
}
