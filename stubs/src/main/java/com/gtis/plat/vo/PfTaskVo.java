package com.gtis.plat.vo;

/**
 * Stand-in for the workflow platform's open task record (PF_TASK), members the project calls only.
 */
public class PfTaskVo {
    private String taskId;
    private String activityId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
