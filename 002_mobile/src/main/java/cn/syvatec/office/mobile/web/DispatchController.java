/*
 * Spring MVC controller for the dispatch pages: some handlers only return a template name, while
 * others proxy JSON queries to office-server through DispatchClient and return its reply unchanged
 * as the response body.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.DispatchClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 发文管理控制层
 */
@Controller
@RequestMapping("/dispatch")
public class DispatchController {

    @Autowired
    private DispatchClient dispatchClient;


    /**
     * Full path is /dispatch/dispatch because of the class-level prefix.
     */
    @RequestMapping("/dispatch")
    public String todoList() throws Exception {
        return "/dispatch/dispatch";
    }


    /**
     * 发文列表查询
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/pageList")
    public Object pageList(Model model, String paramString) throws Exception {
        return dispatchClient.pageList(paramString);
    }

    /**
     * All three request values go into the model for the shared /detial/detial template, which the
     * leave, outgoing and receive controllers also render; a missing one is added as null.
     */
    @RequestMapping(value = "/goSendDetail")
    public String goSendDetail(String id, Model model, String pageType, String taskId) throws Exception {
        model.addAttribute("dataId", id);
        model.addAttribute("taskId", taskId);
        model.addAttribute("pageType", pageType);
        return "/detial/detial";
    }

    /**
     * Only dataId reaches the model; no task id or page type is passed to this template.
     */
    @RequestMapping(value = "/goSendDetailNotfromTodo")
    public String goSendDetailNotfromTodo(String id, Model model) throws Exception {
        model.addAttribute("dataId", id);
        return "/dispatch/dispatchNFTDetail";
    }

    /**
     * The office-server reply for this id is written as the body without reshaping.
     */
    @ResponseBody
    @RequestMapping(value = "/getData")
    public Object getData(Model model, String id) throws Exception {
        return dispatchClient.getData(id);
    }
}
