/*
 * Moves work through the PF_ tables with plain SQL, with finishTask always running before
 * startActivity. finishTask archives the task, deletes it and closes its activity once no task
 * remains there. startActivity then adds a PF_ACTIVITY row with one PF_TASK per user. turnTask
 * takes the next activities and users from the turn XML, while turnBackTask takes them from past
 * handlers in PF_TASK_HISTORY. getTurnInfo renders activities as JSON, and autoSign records one
 * PF_OPINION row. New ids are random UUIDs with their dashes removed.
 */
package com.gtis.plat.wf;

import cn.syvatec.office.stubs.PlatJdbcSupport;

import com.alibaba.fastjson.JSONObject;
import com.gtis.plat.wf.model.ActivityModel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.jdbc.core.JdbcTemplate;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Plain stand-in for the workflow platform's engine: forward, return and sign move the rows of the
 * platform's PF_ACTIVITY, PF_TASK, PF_TASK_HISTORY and PF_OPINION tables the way the task lists show them.
 */
public class WorkFlowEngine extends PlatJdbcSupport {

    public WorkFlowEngine(JdbcTemplate jdbcTemplate, String pfUser) {
        super(jdbcTemplate, pfUser);
    }

    /**
     * The given activities with their users, as {"Activitys":{"Activity":...}}: like the platform, one
     * Activity or User is written as an object and several as an array.
     */
    public String getTurnInfo(List<ActivityModel> activityModels) {
        List<Object> activitys = new ArrayList<>();
        for (ActivityModel model : activityModels) {
            List<Object> users = new ArrayList<>();
            for (String userId : model.getUserIdList()) {
                JSONObject user = new JSONObject();
                user.put("id", userId);
                // queryForObject throws if a user id has no PF_USER row, so one unknown user fails
                // the whole call.
                user.put("name", jdbcTemplate.queryForObject("SELECT USER_NAME FROM " + table("PF_USER") + " WHERE USER_ID = ?", String.class, userId));
                users.add(user);
            }
            JSONObject activity = new JSONObject();
            activity.put("id", model.getDefineId());
            activity.put("name", model.getActivityName());
            activity.put("User", users.size() == 1 ? users.get(0) : users);
            activitys.add(activity);
        }
        JSONObject json = new JSONObject();
        json.put("Activitys", Collections.singletonMap("Activity", activitys.size() == 1 ? activitys.get(0) : activitys));
        return json.toJSONString();
    }

    /**
     * Finishes the task and starts the activities of turnXML with their users:
     * &lt;Turn&gt;&lt;Activity id="" name=""&gt;&lt;User id=""/&gt;&lt;/Activity&gt;&lt;/Turn&gt;
     */
    public void turnTask(String turnXML, String taskId) throws Exception {
        Map<String, Object> task = finishTask(taskId);
        NodeList activitys = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(turnXML.getBytes(StandardCharsets.UTF_8))).getElementsByTagName("Activity");
        for (int i = 0; i < activitys.getLength(); i++) {
            Element activity = (Element) activitys.item(i);
            List<String> userIds = new ArrayList<>();
            NodeList users = activity.getElementsByTagName("User");
            for (int j = 0; j < users.getLength(); j++) {
                userIds.add(((Element) users.item(j)).getAttribute("id"));
            }
            startActivity(task.get("WORKFLOW_INSTANCE_ID"), activity.getAttribute("id"), activity.getAttribute("name"), userIds);
        }
    }

    /**
     * The finished activities of the task's instance, other than its current one, that it can go back to.
     */
    public List<Map<String, Object>> getBackActivitys(String taskId) {
        return jdbcTemplate.queryForList("SELECT DISTINCT A.ACTIVITY_DEFINITION_ID, A.ACTIVITY_NAME FROM " + table("PF_TASK") + " T, "
                + table("PF_ACTIVITY") + " C, " + table("PF_ACTIVITY") + " A WHERE T.TASK_ID = ? AND C.ACTIVITY_ID = T.ACTIVITY_ID"
                + " AND A.WORKFLOW_INSTANCE_ID = C.WORKFLOW_INSTANCE_ID AND A.ACTIVITY_DEFINITION_ID <> C.ACTIVITY_DEFINITION_ID"
                + " AND A.FINISH_TIME IS NOT NULL", taskId);
    }

    /**
     * Finishes the task and starts again each activity definition of adids (comma-separated), for the
     * users who handled it.
     */
    public void turnBackTask(String taskId, String adids) {
        Map<String, Object> task = finishTask(taskId);
        for (String adid : adids.split(",")) {
            List<Map<String, Object>> handlers = jdbcTemplate.queryForList("SELECT DISTINCT H.USER_ID, A.ACTIVITY_NAME FROM "
                    + table("PF_TASK_HISTORY") + " H, " + table("PF_ACTIVITY") + " A WHERE H.ACTIVITY_ID = A.ACTIVITY_ID"
                    + " AND A.WORKFLOW_INSTANCE_ID = ? AND A.ACTIVITY_DEFINITION_ID = ?", task.get("WORKFLOW_INSTANCE_ID"), adid);
            List<String> userIds = new ArrayList<>();
            for (Map<String, Object> handler : handlers) {
                userIds.add((String) handler.get("USER_ID"));
            }
            // An id in adids that has no handler rows in history starts no activity.
            if (!handlers.isEmpty()) {
                startActivity(task.get("WORKFLOW_INSTANCE_ID"), adid, handlers.get(0).get("ACTIVITY_NAME"), userIds);
            }
        }
    }

    public void autoSign(String userId, String proid, String workFlowName, String activityName, String opinions) {
        jdbcTemplate.update("INSERT INTO " + table("PF_OPINION") + " (OPINION_ID, PROID, USER_ID, WORKFLOW_NAME, ACTIVITY_NAME, OPINION, SIGN_TIME)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", newId(), proid, userId, workFlowName, activityName, opinions, new Date());
    }

    /**
     * Moves the task to PF_TASK_HISTORY, and finishes its activity when no other task is open there.
     */
    private Map<String, Object> finishTask(String taskId) {
        Map<String, Object> task = jdbcTemplate.queryForMap("SELECT T.TASK_ID, T.ACTIVITY_ID, T.USER_ID, T.BEGIN_TIME, A.WORKFLOW_INSTANCE_ID FROM "
                + table("PF_TASK") + " T, " + table("PF_ACTIVITY") + " A WHERE T.ACTIVITY_ID = A.ACTIVITY_ID AND T.TASK_ID = ?", taskId);
        Date now = new Date();
        jdbcTemplate.update("INSERT INTO " + table("PF_TASK_HISTORY") + " (TASK_ID, ACTIVITY_ID, USER_ID, BEGIN_TIME, FINISH_TIME) VALUES (?, ?, ?, ?, ?)",
                taskId, task.get("ACTIVITY_ID"), task.get("USER_ID"), task.get("BEGIN_TIME"), now);
        jdbcTemplate.update("DELETE FROM " + table("PF_TASK") + " WHERE TASK_ID = ?", taskId);
        jdbcTemplate.update("UPDATE " + table("PF_ACTIVITY") + " SET FINISH_TIME = ? WHERE ACTIVITY_ID = ? AND NOT EXISTS (SELECT 1 FROM "
                + table("PF_TASK") + " WHERE ACTIVITY_ID = ?)", now, task.get("ACTIVITY_ID"), task.get("ACTIVITY_ID"));
        return task;
    }

    private void startActivity(Object workflowInstanceId, String defineId, Object activityName, List<String> userIds) {
        String activityId = newId();
        Date now = new Date();
        jdbcTemplate.update("INSERT INTO " + table("PF_ACTIVITY") + " (ACTIVITY_ID, WORKFLOW_INSTANCE_ID, ACTIVITY_DEFINITION_ID, ACTIVITY_NAME, BEGIN_TIME)"
                + " VALUES (?, ?, ?, ?, ?)", activityId, workflowInstanceId, defineId, activityName, now);
        for (String userId : userIds) {
            jdbcTemplate.update("INSERT INTO " + table("PF_TASK") + " (TASK_ID, ACTIVITY_ID, USER_ID, BEGIN_TIME) VALUES (?, ?, ?, ?)",
                    newId(), activityId, userId, now);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
