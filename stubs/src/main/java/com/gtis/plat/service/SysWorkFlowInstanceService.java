/*
 * Reads an instance row by id, null if absent, and its definition's WORKFLOW_XML, throwing when
 * none exists.
 */
package com.gtis.plat.service;

import cn.syvatec.office.stubs.PlatJdbcSupport;

import com.gtis.plat.vo.PfWorkFlowInstanceVo;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Stand-in for the workflow platform's instance service, over its PF_WORKFLOW_INSTANCE and
 * PF_WORKFLOW_DEFINITION tables.
 */
public class SysWorkFlowInstanceService extends PlatJdbcSupport {

    public SysWorkFlowInstanceService(JdbcTemplate jdbcTemplate, String pfUser) {
        super(jdbcTemplate, pfUser);
    }

    public PfWorkFlowInstanceVo getWorkflowInstance(String workflowInstanceId) {
        return queryOne("SELECT WORKFLOW_INSTANCE_ID, WORKFLOW_DEFINITION_ID FROM " + table("PF_WORKFLOW_INSTANCE")
                + " WHERE WORKFLOW_INSTANCE_ID = ?", PfWorkFlowInstanceVo.class, workflowInstanceId);
    }

    /**
     * The instance's workflow definition as XML.
     */
    public String getWorkflowXml(PfWorkFlowInstanceVo instanceVo) {
        return jdbcTemplate.queryForObject("SELECT WORKFLOW_XML FROM " + table("PF_WORKFLOW_DEFINITION")
                + " WHERE WORKFLOW_DEFINITION_ID = ?", String.class, instanceVo.getWorkflowDefinitionId());
    }
}
