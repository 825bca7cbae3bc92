/*
 * Controller for the leave pages: view handlers return template names, while pageList and getData
 * relay requests through LeaveClient and return its reply as the body.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.LeaveClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 请假管理控制层
 */
@Controller
@RequestMapping("/leave")
public class LeaveController {

    @Autowired
    private LeaveClient leaveClient;

    /**
     * Mapped to /leave/goLeaveList; the Java method name plays no part in routing.
     */
    @RequestMapping(value = "/goLeaveList")
    public String goOutGoingList() throws Exception {
        return "/leave/leave";
    }


    /**
     * 列表查询
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/pageList")
    public Object pageList(String paramString) throws Exception {
        return leaveClient.pageList(paramString);
    }

    /**
     * Sets dataId, taskId and pageType for the shared /detial/detial template; a missing parameter
     * is bound as null and added as such.
     */
    @RequestMapping(value = "/goLeaveDetail")
    public String goOutGoingDetail(Model model, String id, String pageType, String taskId) throws Exception {
        model.addAttribute("dataId", id);
        model.addAttribute("taskId", taskId);
        model.addAttribute("pageType", pageType);
        return "/detial/detial";
    }

    /**
     * Only the record id is handed to the leave detail view.
     */
    @RequestMapping(value = "/goLeaveDetailNotfromTodo")
    public String goLeaveDetailNotfromTodo(Model model, String id) throws Exception {
        model.addAttribute("dataId", id);
        return "/leave/leaveNTFDetail";
    }

    @ResponseBody
    @RequestMapping(value = "/getData")
    public Object getData(String id) throws Exception {
        return leaveClient.getData(id);
    }
}
