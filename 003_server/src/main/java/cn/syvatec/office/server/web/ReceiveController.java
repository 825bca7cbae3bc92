/*
 * Serves received-document data: a paged list in which each row gains its workflow state from the
 * task service, and a detail query by id. The statement name is built from the configured version
 * alone, with no region variant, and pfUser joins the parameters whenever it is set. Row maps are
 * edited in place and stored back into the page before it is returned.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.common.core.support.mybatis.page.model.Page;
import cn.syvatec.common.model.PageReq;
import cn.syvatec.office.server.service.ReceiveService;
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
@RequestMapping(value="/receive")
public class ReceiveController {
    @Autowired
    ReceiveService receiveService;
    @Autowired
    TaskService taskService;
    @Value("${app.version}")
    private String version;//版本号
    @Value("${app.regionCode}")
    private String regionCode;
    @Value("${app.pfUser}")
    private String pfUser;

    /*
     * 分页-收文列表
     */
    @RequestMapping("/pageList")
    @ResponseBody
    public Object pageList(Model model, String paramString) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        // For version "new" this is getReceiveListnewByPage; the detail endpoint uses the same
        // statement.
        String statement = "getReceiveList" + version + "ByPage";
        // paramString must be JSON containing both pageNum and pageSize. Both are read below, and
        // a missing one throws.
        Map map = JSON.parseObject(paramString, Map.class);
        if(StringUtils.isNotBlank(pfUser)){
            map.put("pfUser", pfUser);
            paramString = CommonUtil.mapToString(map);
        }
        PageReq pageReq = new PageReq(Integer.parseInt(map.get("pageNum").toString()), MapUtils.getIntValue(map,"pageSize",Integer.parseInt(map.get("pageSize").toString())));
        Page<Map>  pageList = receiveService.getPage(statement , paramString , pageReq);
        if(pageList.getRows() != null && pageList.getRows().size() > 0){
            for (int i = 0; i < pageList.getRows().size(); i++) {
                String proid = pageList.getRows().get(i).get("ID").toString();
                HashMap mapd = new HashMap();
                mapd.put("proid",proid);
                mapd.put("pfUser", pfUser);
                // The task service is queried once per row, with the row ID as proid. A null state
                // would throw on toString.
                String workflowState = taskService.getWorkflowState(mapd).toString();
                HashMap mapc = (HashMap) pageList.getRows().get(i);
                mapc.put("WORKFLOW_STATE",workflowState);
                pageList.getRows().set(i,mapc);
            }
            // count is the size of this page, not the total.
            resultMap.put("count", pageList.getRows().size());
        }else{
            resultMap.put("count", 0);
        }
        resultMap.put("pageList", pageList);
        return resultMap;
    }


    /*
     * 查看-收文-基本信息
     */
    @RequestMapping("/getData")
    @ResponseBody
    public Object getData(Model model, String id) throws Exception {
        // Narrowed by id; rows come back with no workflow state and no other changes.
        String statement = "getReceiveList" + version + "ByPage";
        HashMap map = new HashMap();
        map.put("id", id);
        if(StringUtils.isNotBlank(pfUser)) {
            map.put("pfUser", pfUser);
        }

        List<Object> dataList = receiveService.getDataList(statement, map);
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        resultMap.put("dataList", dataList);
        return resultMap;
    }
}
