/*
 * Bean that BeanPropertyRowMapper fills by matching PF_ACTIVITY columns to its properties.
 */
package com.gtis.plat.vo;

/**
 * Stand-in for the workflow platform's activity record (PF_ACTIVITY), members the project calls only.
 */
public class PfActivityVo {
    private String activityId;
    private String workflowInstanceId;
    private String activityDefinitionId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getWorkflowInstanceId() {
        return workflowInstanceId;
    }

    public void setWorkflowInstanceId(String workflowInstanceId) {
        this.workflowInstanceId = workflowInstanceId;
    }

    public String getActivityDefinitionId() {
        return activityDefinitionId;
    }

    public void setActivityDefinitionId(String activityDefinitionId) {
        this.activityDefinitionId = activityDefinitionId;
    }
}
