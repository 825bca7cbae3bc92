/*
 * Finds a PF_USER row by login name, or null if none.
 */
package com.gtis.plat.service;

import cn.syvatec.office.stubs.PlatJdbcSupport;

import com.gtis.plat.vo.PfUserVo;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the workflow platform's user service, over its PF_USER table.
 */
public class SysUserService extends PlatJdbcSupport {

    public SysUserService(JdbcTemplate jdbcTemplate, String pfUser) {
        super(jdbcTemplate, pfUser);
    }

    public PfUserVo getUserByloginName(String loginName) {
        return queryOne("SELECT USER_ID, USER_NAME, LOGIN_PASSWORD AS LOGIN_PASS_WORD FROM " + table("PF_USER")
                + " WHERE LOGIN_NAME = ?", PfUserVo.class, loginName);
    }
}
