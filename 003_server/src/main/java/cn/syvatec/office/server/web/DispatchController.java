/*
 * Serves a paged dispatch list and a single-record lookup as result maps. pageList parses the JSON
 * parameters, adds the configured pfUser and pages through the dispatch service with a statement
 * name built from the configured version. It then asks the task service for each row's workflow
 * state and writes that state into the row. getData runs the same statement, filtered by id.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.common.core.support.mybatis.page.model.Page;
import cn.syvatec.common.model.PageReq;
import cn.syvatec.office.server.service.DispatchService;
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
@RequestMapping("/dispatch")
public class DispatchController {
    @Autowired
    DispatchService dispatchService;
    @Autowired
    TaskService taskService;

    /**
     * Spliced into each statement name, so the configured version selects the mapped query; for
     * example, V2 gives getDispatchListV2ByPage.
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
        String statement = "getDispatchList" + version + "ByPage";
        Map map = JSON.parseObject(paramString, Map.class);
        // getPage receives paramString, not the map, so pfUser reaches the query only because this
        // branch re-serializes the map.
        if (StringUtils.isNotBlank(pfUser)) {
            map.put("pfUser", pfUser);
            paramString = CommonUtil.mapToString(map);
        }
        // The default argument is evaluated before the call, so a missing pageNum or pageSize
        // throws before any paging happens.
        PageReq pageReq = new PageReq(Integer.parseInt(map.get("pageNum").toString()), MapUtils.getIntValue(map, "pageSize", Integer.parseInt(map.get("pageSize").toString())));
        Page<Map> pageList = dispatchService.getPage(statement, paramString, pageReq);
        if (pageList.getRows() != null && pageList.getRows().size() > 0) {
            for (int i = 0; i < pageList.getRows().size(); i++) {
                // Every row needs an ID; it becomes proid for the workflow state lookup, which
                // costs two more queries per row.
                String proid = pageList.getRows().get(i).get("ID").toString();
                HashMap mapd=new HashMap();
                mapd.put("proid", proid);
                // pfUser is added here even when blank, unlike in the page query above.
                mapd.put("pfUser", pfUser);
                String workflowState = taskService.getWorkflowState(mapd).toString();
                // The row map is changed in place, and set stores that same map back; rows must be
                // HashMaps, or the cast fails.
                HashMap mapc = (HashMap) pageList.getRows().get(i);
                mapc.put("WORKFLOW_STATE", workflowState);
                pageList.getRows().set(i, mapc);
            }
            // count is the number of rows on this page, not a total across pages.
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
        // Reuses the paged statement without a PageReq and sends a plain map with the id and, when
        // configured, pfUser.
        String statement = "getDispatchList" + version + "ByPage";
        HashMap map = new HashMap();
        map.put("id", id);
        if (StringUtils.isNotBlank(pfUser)) {
            map.put("pfUser", pfUser);
        }
        List<Object> dataList = dispatchService.getDataList(statement, map);
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        resultMap.put("dataList", dataList);
        return resultMap;
    }
}
