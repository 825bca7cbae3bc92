/*
 * Builds the four platform service beans on the shared JdbcTemplate with the app.pfUser schema
 * (empty when unset) and registers ClobTypeHandler with MyBatis.
 */
package cn.syvatec.office.stubs;

import com.gtis.plat.service.SysTaskService;
import com.gtis.plat.service.SysUserService;
import com.gtis.plat.service.SysWorkFlowInstanceService;
import com.gtis.plat.wf.WorkFlowEngine;

import org.apache.ibatis.session.Configuration;
import org.mybatis.spring.boot.autoconfigure.ConfigurationCustomizer;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Registers the stand-ins: the workflow platform's services over the server's DataSource, and the
 * CLOB type handler.
 */
@org.springframework.context.annotation.Configuration
public class StubsAutoConfiguration {
    @Value("${app.pfUser:}")
    private String pfUser;

    @Bean
    public SysUserService sysUserService(JdbcTemplate jdbcTemplate) {
        return new SysUserService(jdbcTemplate, pfUser);
    }

    @Bean
    public SysTaskService sysTaskService(JdbcTemplate jdbcTemplate) {
        return new SysTaskService(jdbcTemplate, pfUser);
    }

    @Bean
    public SysWorkFlowInstanceService sysWorkFlowInstanceService(JdbcTemplate jdbcTemplate) {
        return new SysWorkFlowInstanceService(jdbcTemplate, pfUser);
    }

    @Bean
    public WorkFlowEngine workFlowEngine(JdbcTemplate jdbcTemplate) {
        return new WorkFlowEngine(jdbcTemplate, pfUser);
    }

    @Bean
    public ConfigurationCustomizer clobTypeHandlerCustomizer() {
        return new ConfigurationCustomizer() {
            @Override
            public void customize(Configuration configuration) {
                configuration.getTypeHandlerRegistry().register(ClobTypeHandler.class);
            }
        };
    }
}
