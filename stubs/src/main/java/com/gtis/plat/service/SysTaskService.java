/*
 * Looks up one PF_TASK or PF_ACTIVITY row by id, or null if none.
 */
package com.gtis.plat.service;

import cn.syvatec.office.stubs.PlatJdbcSupport;

import com.gtis.plat.vo.PfActivityVo;
import com.gtis.plat.vo.PfTaskVo;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the workflow platform's task service, over its PF_TASK and PF_ACTIVITY tables.
 */
public class SysTaskService extends PlatJdbcSupport {

    public SysTaskService(JdbcTemplate jdbcTemplate, String pfUser) {
        super(jdbcTemplate, pfUser);
    }

    public PfTaskVo getTask(String taskId) {
        return queryOne("SELECT TASK_ID, ACTIVITY_ID FROM " + table("PF_TASK") + " WHERE TASK_ID = ?", PfTaskVo.class, taskId);
    }

    public PfActivityVo getActivity(String activityId) {
        return queryOne("SELECT ACTIVITY_ID, WORKFLOW_INSTANCE_ID, ACTIVITY_DEFINITION_ID FROM " + table("PF_ACTIVITY")
                + " WHERE ACTIVITY_ID = ?", PfActivityVo.class, activityId);
    }
}
