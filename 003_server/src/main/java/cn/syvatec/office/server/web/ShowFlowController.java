/*
 * Builds the flow-tracking view for one document: its flow steps, each with how many working days
 * it took and the pending and finished tasks of that step. For every step row it makes three more
 * service calls, one for the day count and two to the task service, all carrying pfUser. It writes
 * the results into that row before returning the whole list.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.common.utils.CalendarUtil;
import cn.syvatec.office.server.service.ShowFlowService;
import cn.syvatec.office.server.service.TaskService;
import cn.syvatec.office.server.util.CommonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="/show")
public class ShowFlowController {
    @Autowired
    ShowFlowService showFlowService;
    @Autowired
    TaskService taskService;
    @Value("${app.pfUser}")
    private String pfUser;

    /*
     * 分页-流程跟踪
     */
    @RequestMapping("/getShowFlowList")
    @ResponseBody
    public Object getShowFlowList(Model model, String id) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        // Steps are selected by proid, which comes from the id request parameter.
        String statement = "getShowFlowListByPage";
        HashMap map = new HashMap();
        map.put("proid", id);
        if(StringUtils.isNotBlank(pfUser)) {
            map.put("pfUser", pfUser);
        }
        List<Object> dataList = showFlowService.getShowFlowList(statement, map);
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                HashMap mapPut = (HashMap)dataList.get(i);
                Date finishTime = (Date)((HashMap)dataList.get(i)).get("FINISH_TIME");
                Date beginTime = (Date)((HashMap)dataList.get(i)).get("BEGIN_TIME");
                // A missing finish time is replaced by the current date, so an unfinished step is
                // measured up to today.
                if(finishTime==null){
                    finishTime = CalendarUtil.getCurDate();
                }
                HashMap param = new HashMap();
                param.put("begin",beginTime);//开始时间
                param.put("finish",finishTime);//结束时间
                // The date query is limited to the type 工作日 (working day). HAND_DAY is the number
                // of rows it returns for the begin-to-finish range.
                param.put("type","工作日");
                param.put("pfUser", pfUser);
                List<Object> dateList = showFlowService.getShowFlowList("getDateList", param);//跟据时间得到天数
                // With an empty or null result, HAND_DAY is left unset rather than set to 0.
                if(dateList != null && dateList.size() > 0) {
                    mapPut.put("HAND_DAY",dateList.size());//办理天数
                }
                //查询待办事项
                HashMap mapTask = new HashMap();
                mapTask.put("pfUser",pfUser);
                // Every step row must have ACTIVITY_ID, since toString is called on it. The same
                // parameter map serves both task queries below.
                mapTask.put("activityId",((HashMap)dataList.get(i)).get("ACTIVITY_ID").toString());
                List<Object> taskList = taskService.getTaskList("getTaskListByPage",mapTask);
                mapPut.put("taskList",taskList);
                //查询办结事项
                List<Object> taskOverList = taskService.getTaskOverList("getTaskOverListByPage",mapTask);
                mapPut.put("taskOverList",taskOverList);

                dataList.set(i,mapPut);
            }
            // count is the number of flow steps returned.
            resultMap.put("count", dataList.size());
        }else{
            resultMap.put("count", 0);
        }
        resultMap.put("dataList", dataList);
        return resultMap;
    }
}
