package com.gtis.plat.wf.model;

import java.util.List;

/**
 * Stand-in for the workflow platform's activity definition, read from a workflow's XML.
 */
public class ActivityModel {
    private String defineId;
    private String activityName;
    private String activityDescription;
    /** define ids of the activities this one may go on to */
    private List<String> transitionsList;
    /** ids of the users who may handle this activity */
    private List<String> userIdList;

    public ActivityModel(String defineId, String activityName, String activityDescription, List<String> transitionsList, List<String> userIdList) {
        this.defineId = defineId;
        this.activityName = activityName;
        this.activityDescription = activityDescription;
        this.transitionsList = transitionsList;
        this.userIdList = userIdList;
    }

    public String getDefineId() {
        return defineId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public List<String> getTransitionsList() {
        return transitionsList;
    }

    public List<String> getUserIdList() {
        return userIdList;
    }
}
