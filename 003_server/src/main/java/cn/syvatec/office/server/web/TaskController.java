/*
 * Serves task lists, finished-task lists, workflow instance lists and per-user task counts as JSON
 * for the task pages. Each endpoint merges the configured platform user and workflow definition
 * ids into the client's parameters, then runs a named query statement through TaskService. The
 * paged endpoints parse paramString as a JSON object and need pageNum and pageSize in it. For open
 * tasks, getHasFinish walks the workflow platform's task, activity and instance records to flag
 * rows whose current activity ends the workflow.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.common.core.support.mybatis.page.model.Page;
import cn.syvatec.common.model.PageReq;
import cn.syvatec.common.utils.WorkFlowXml;
import cn.syvatec.office.server.gtis.WorkFlowXmlUtil;
import cn.syvatec.office.server.service.TaskService;
import cn.syvatec.office.server.util.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.gtis.plat.service.SysTaskService;
import com.gtis.plat.service.SysWorkFlowInstanceService;
import com.gtis.plat.vo.PfActivityVo;
import com.gtis.plat.vo.PfTaskVo;
import com.gtis.plat.vo.PfWorkFlowInstanceVo;
import com.gtis.plat.wf.model.ActivityModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/task")
public class TaskController {
    @Autowired
    TaskService taskService;
    @Autowired
    SysTaskService sysTaskService;
    @Autowired
    SysWorkFlowInstanceService sysWorkFlowInstanceService;
    /**
     * Platform user value from configuration; a blank value adds no pfUser parameter to any query.
     */
    @Value("${app.pfUser}")
    private String pfUser;
    /**
     * Comma-separated workflow definition ids from configuration, passed to the queries as the
     * idList parameter.
     */
    @Value("${app.workflowDefinitionIds}")
    private String workflowDefinitionIds;

    @RequestMapping(value = "/taskList")
    @ResponseBody
    public Object taskList(Model model, String paramString) throws Exception {
        String statement = "getTaskListByPage";
        Map map = JSON.parseObject(paramString, Map.class);
        if(StringUtils.isNotBlank(pfUser)){
            map.put("pfUser",pfUser);
        }
        if(StringUtils.isNotBlank(workflowDefinitionIds)){
            // The split does not trim, so "A,B" gives ["A","B"] but "A, B" gives ["A"," B"].
            List<String> idList = Arrays.asList(workflowDefinitionIds.split(","));
            map.put("idList",idList);
        }
        // The merged map is turned back into a string because getPage takes the parameters in that
        // form.
        paramString = CommonUtil.mapToString(map);
        // The fallback for getIntValue is computed from the same pageSize key before the call, so
        // both keys must be present; {"pageNum":"2","pageSize":"10"} gives a PageReq of 2 and 10.
        PageReq pageReq = new PageReq(Integer.parseInt(map.get("pageNum").toString()), MapUtils.getIntValue(map, "pageSize", Integer.parseInt(map.get("pageSize").toString())));
        Page<Map> pageList = taskService.getPage(statement, paramString, pageReq);
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        if(pageList.getRows()!=null&&pageList.getRows().size()>0) {
            // Each row costs several platform lookups through getHasFinish, so page size sets the
            // number of calls.
            for (int i = 0; i < pageList.getRows().size(); i++) {
                String taskId = pageList.getRows().get(i).get("ID").toString();
                boolean hasFinish = getHasFinish(taskId);
                // The cast needs each row to be a HashMap; the same object is set back, and it now
                // carries a hasFinish flag for the client.
                HashMap mapc = (HashMap) pageList.getRows().get(i);
                mapc.put("hasFinish", hasFinish);
                pageList.getRows().set(i, mapc);
            }
        }
        resultMap.put("pageList", pageList);
        return resultMap;
    }

    @RequestMapping(value = "/taskOverList")
    @ResponseBody
    public Object taskOverList(Model model, String paramString) throws Exception {
        // Same parameter merging and paging as taskList, but rows go back without the hasFinish
        // flag.
        String statement = "getTaskOverListByPage";
        Map map = JSON.parseObject(paramString, Map.class);
        if(StringUtils.isNotBlank(pfUser)){
            map.put("pfUser",pfUser);
        }
        if(StringUtils.isNotBlank(workflowDefinitionIds)){
            List<String> idList = Arrays.asList(workflowDefinitionIds.split(","));
            map.put("idList",idList);
        }
        paramString = CommonUtil.mapToString(map);
        PageReq pageReq = new PageReq(Integer.parseInt(map.get("pageNum").toString()), MapUtils.getIntValue(map, "pageSize", Integer.parseInt(map.get("pageSize").toString())));
        Page<Map> pageList = taskService.getPage(statement, paramString, pageReq);
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        resultMap.put("pageList", pageList);
        return resultMap;
    }

    /*
     * 按proid查询流程实例
     */
    @RequestMapping(value = "/getInstanceList")
    @ResponseBody
    public Object getInstanceList(Model model, String paramString) throws Exception {
        Map map = JSON.parseObject(paramString, Map.class);
        if(StringUtils.isNotBlank(pfUser)){
            map.put("pfUser",pfUser);
        }
        // Unlike the task lists, no idList filter is added here.
        paramString = CommonUtil.mapToString(map);
        PageReq pageReq = new PageReq(Integer.parseInt(map.get("pageNum").toString()), MapUtils.getIntValue(map, "pageSize", Integer.parseInt(map.get("pageSize").toString())));
        Page<Map> pageList = taskService.getPage("getInstanceListByPage", paramString, pageReq);
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        // Only the rows are returned, so callers get no total or page data.
        resultMap.put("dataList", pageList.getRows());
        return resultMap;
    }

    @RequestMapping(value = "/getCount")
    @ResponseBody
    public Object getCount(Model model, String userId) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        HashMap dataMap = new HashMap();
        int taskCount = 0;
        int taskOverCount = 0;
        int taskedCount = 0;
        HashMap map = new HashMap<>();
        map.put("userId", userId);
        if(StringUtils.isNotBlank(pfUser)){
            map.put("pfUser",pfUser);
        }
        if(StringUtils.isNotBlank(workflowDefinitionIds)){
            List<String> idList = Arrays.asList(workflowDefinitionIds.split(","));
            map.put("idList",idList);
        }
        // Counts use the full result lists of the paged statements, so each count is a list size
        // rather than one page.
        List<Object> taskList = taskService.getTaskList("getTaskListByPage", map);
        if (taskList != null && taskList.size() > 0) {
            taskCount = taskList.size();
        }
        List<Object> taskOverList = taskService.getTaskList("getTaskOverListByPage", map);
        if (taskOverList != null && taskOverList.size() > 0) {
            taskOverCount = taskOverList.size();
        }
        // taskOver is set only after the first two queries so that it affects just the third
        // count; moving it up would change all three.
        map.put("taskOver","1");
        List<Object> taskedList = taskService.getTaskList("getTaskListByPage", map);
        if (taskedList != null && taskedList.size() > 0) {
            taskedCount = taskedList.size();
        }
        // Counts are sent as strings, and a null or empty result leaves a count at 0.
        dataMap.put("taskCount", String.valueOf(taskCount));
        dataMap.put("taskOverCount", String.valueOf(taskOverCount));
        dataMap.put("taskedCount", String.valueOf(taskedCount));
        resultMap.put("data", dataMap);
        return resultMap;
    }

    // A task counts as finished when its current activity is the workflow's end activity
    public boolean getHasFinish(String taskId) throws Exception {
        boolean hasFinish = false;
        PfWorkFlowInstanceVo workFlowInstanceVo = null;
        // A blank id, or an id with no task record, returns false without further lookups.
        if (StringUtils.isNotBlank(taskId)) {
            PfTaskVo taskVo = sysTaskService.getTask(taskId);
            if (taskVo != null) {
                // The chain goes from the task to its current activity, then to the workflow
                // instance, whose XML model gives the activity definition.
                PfActivityVo activityVo = sysTaskService.getActivity(taskVo.getActivityId());
                workFlowInstanceVo = sysWorkFlowInstanceService.getWorkflowInstance(activityVo.getWorkflowInstanceId());
                WorkFlowXml xmlModel = WorkFlowXmlUtil.getInstanceModel(workFlowInstanceVo);
                ActivityModel aModel= xmlModel.getActivity(activityVo.getActivityDefinitionId());
                // The first check matches the activity's description against a fixed label.
                if("结束活动".equals(aModel.getActivityDescription())){
                    hasFinish=true;
                }else if(aModel.getDefineId().equals(xmlModel.getEndActivityDefine())&&aModel.getTransitionsList().size()==0){
                    hasFinish=true;
                }
            }
        }
        return hasFinish;
    }


}
