/*
 * Registers one SpringListenerImpl instance as a servlet listener through a Spring Boot
 * ServletListenerRegistrationBean, so the servlet container calls it during its lifecycle.
 */
package cn.syvatec.office.server.gtis;

import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ListenerConfigure {
    @Bean
    public ServletListenerRegistrationBean servletListenerRegistrationBean(){
        ServletListenerRegistrationBean servletListenerRegistrationBean=new ServletListenerRegistrationBean();
        servletListenerRegistrationBean.setListener(new SpringListenerImpl());
        return servletListenerRegistrationBean;
    }
}
