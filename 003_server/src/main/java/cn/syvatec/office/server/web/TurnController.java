/*
 * Web endpoints for moving a workflow task: listing where a task can be forwarded or returned to,
 * carrying out the forward or return, and recording a signed opinion. goTurn is the only endpoint
 * that reads the instance's workflow definition. It goes from task to activity to instance to the
 * parsed XML, resolves the current activity's transitions into the next activity models and hands
 * them to the engine. The other endpoints pass their parameters straight to the engine and wrap a
 * fixed success message; engine failures surface as exceptions rather than as a false result.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.common.utils.WorkFlowXml;
import cn.syvatec.office.common.util.JsonUtil;
import cn.syvatec.office.server.gtis.WorkFlowXmlUtil;
import cn.syvatec.office.server.util.CommonUtil;

import com.gtis.plat.service.SysTaskService;
import com.gtis.plat.service.SysWorkFlowInstanceService;
import com.gtis.plat.vo.PfActivityVo;
import com.gtis.plat.wf.WorkFlowEngine;
import com.gtis.plat.wf.model.ActivityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/turn")
public class TurnController {
    @Autowired
    SysTaskService sysTaskService;
    @Autowired
    SysWorkFlowInstanceService sysWorkFlowInstanceService;
    @Autowired
    WorkFlowEngine workFlowEngine;

    /*
     * 转发-可转发的活动及其办理人
     */
    @RequestMapping(value = "/goTurn")
    @ResponseBody
    public Object goTurn(String taskId, String userId) throws Exception {
        // The task yields only its activity id; the activity carries both the instance id and the
        // definition id needed below.
        PfActivityVo activityVo = sysTaskService.getActivity(sysTaskService.getTask(taskId).getActivityId());
        WorkFlowXml xmlModel = WorkFlowXmlUtil.getInstanceModel(sysWorkFlowInstanceService.getWorkflowInstance(activityVo.getWorkflowInstanceId()));
        List<ActivityModel> nextList = new ArrayList<>();
        // Each transition id is looked up in the same definition, and an id not found there adds
        // null to the list.
        for (String defineId : xmlModel.getActivity(activityVo.getActivityDefinitionId()).getTransitionsList()) {
            nextList.add(xmlModel.getActivity(defineId));
        }
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        // The engine's turn info is converted so that Activitys.Activity and each User read as
        // arrays for the mobile client.
        resultMap.put("data", JsonUtil.convertJson(workFlowEngine.getTurnInfo(nextList)));
        return resultMap;
    }

    @RequestMapping(value = "/turnTask")
    @ResponseBody
    public Object turnTask(String turnXML, String taskId, String userId) throws Exception {
        // turnXML names the chosen next activity and its users in Turn/Activity/User form.
        workFlowEngine.turnTask(turnXML, taskId);
        return CommonUtil.handlerResultJson(true, "转发成功！");
    }

    /*
     * 退回-已经过的活动
     */
    @RequestMapping(value = "/turnBack")
    @ResponseBody
    public Object turnBack(String taskId, String userId) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        resultMap.put("dataList", workFlowEngine.getBackActivitys(taskId));
        return resultMap;
    }

    @RequestMapping(value = "/turnBackTask")
    @ResponseBody
    public Object turnBackTask(String taskId, String userId, String adids) throws Exception {
        // adids holds the activity definition ids to return to, as listed in turnBack's
        // ACTIVITY_DEFINITION_ID.
        workFlowEngine.turnBackTask(taskId, adids);
        return CommonUtil.handlerResultJson(true, "退回成功！");
    }

    @RequestMapping(value = "/autoSign")
    @ResponseBody
    public Object autoSign(String userId, String proid, String workFlowName, String activityName, String opinions) throws Exception {
        workFlowEngine.autoSign(userId, proid, workFlowName, activityName, opinions);
        return CommonUtil.handlerResultJson(true, "签署成功！");
    }
}
