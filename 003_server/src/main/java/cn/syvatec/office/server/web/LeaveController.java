/*
 * Serves a paged leave list and a single-record lookup as result maps. pageList parses the JSON
 * parameters, adds the configured pfUser and pages through the leave service with a statement name
 * that includes the configured version. Each returned row then gets a WORKFLOW_STATE from the task
 * service. getData runs the same statement, filtered by id.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.common.core.support.mybatis.page.model.Page;
import cn.syvatec.common.model.PageReq;
import cn.syvatec.office.server.service.LeaveService;
import cn.syvatec.office.server.service.TaskService;
import cn.syvatec.office.server.util.CommonUtil;

import com.alibaba.fastjson.JSON;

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
@RequestMapping("/leave")
public class LeaveController {
    @Autowired
    LeaveService leaveService;

    @Autowired
    TaskService taskService;

    /**
     * Part of every statement name; for example, version V2 selects getLeaveListV2ByPage.
     */
    @Value("${app.version}")
    private String version;
    @Value("${app.regionCode}")
    private String regionCode;
    @Value("${app.pfUser}")
    private String pfUser;

    @RequestMapping("/pageList")
    @ResponseBody
    public Object pageList(Model model, String paramString) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        String statement = "getLeaveList" + version + "ByPage";
        Map map = JSON.parseObject(paramString, Map.class);
        // paramString is rebuilt from the map because getPage takes the string, so without this
        // step pfUser would not reach the query.
        if (StringUtils.isNotBlank(pfUser)) {
            map.put("pfUser", pfUser);
            paramString = CommonUtil.mapToString(map);
        }
        // pageNum and pageSize must both be present and numeric, since the eager parseInt for the
        // default throws before MapUtils is consulted.
        PageReq pageReq = new PageReq(Integer.parseInt(map.get("pageNum").toString()), MapUtils.getIntValue(map, "pageSize", Integer.parseInt(map.get("pageSize").toString())));
        Page<Map> pageList = leaveService.getPage(statement, paramString, pageReq);
        if (pageList.getRows() != null && pageList.getRows().size() > 0) {
            for (int i = 0; i < pageList.getRows().size(); i++) {
                // Each row's ID is used as the process id; a row without one throws a
                // NullPointerException and stops the whole page.
                String proid = pageList.getRows().get(i).get("ID").toString();
                HashMap mapd = new HashMap();
                mapd.put("proid", proid);
                mapd.put("pfUser", pfUser);
                // Runs the pending and finished task queries for this row, so a page of n rows
                // adds 2n queries.
                String workflowState = taskService.getWorkflowState(mapd).toString();
                // The row is updated in place and must be a HashMap; set writes the same object
                // back.
                HashMap mapc = (HashMap) pageList.getRows().get(i);
                mapc.put("WORKFLOW_STATE", workflowState);
                pageList.getRows().set(i, mapc);
            }
            // This is the row count of the current page only.
            resultMap.put("count", pageList.getRows().size());
        } else {
            resultMap.put("count", 0);
        }
        resultMap.put("pageList", pageList);
        return resultMap;
    }

    @RequestMapping("/getData")
    @ResponseBody
    public Object getData(Model model, String id) throws Exception {
        // Uses the paged statement as a plain list query, so the result is not limited to one
        // page.
        String statement = "getLeaveList" + version + "ByPage";
        HashMap map = new HashMap();
        map.put("id", id);
        if (StringUtils.isNotBlank(pfUser)) {
            map.put("pfUser", pfUser);
        }
        List<Object> dataList = leaveService.getDataList(statement, map);
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        resultMap.put("dataList", dataList);
        return resultMap;
    }

}
