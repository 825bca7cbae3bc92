package com.gtis.plat.vo;

/**
 * Stand-in for the workflow platform's instance record (PF_WORKFLOW_INSTANCE), members the project calls only.
 */
public class PfWorkFlowInstanceVo {
    private String workflowInstanceId;
    private String workflowDefinitionId;

    public String getWorkflowInstanceId() {
        return workflowInstanceId;
    }

    public void setWorkflowInstanceId(String workflowInstanceId) {
        this.workflowInstanceId = workflowInstanceId;
    }

    public String getWorkflowDefinitionId() {
        return workflowDefinitionId;
    }

    public void setWorkflowDefinitionId(String workflowDefinitionId) {
        this.workflowDefinitionId = workflowDefinitionId;
    }
}
