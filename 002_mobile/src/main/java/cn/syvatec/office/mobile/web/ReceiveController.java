/*
 * Controller for received document pages, pairing template-returning routes with JSON routes that
 * forward to ReceiveClient and pass its reply back untouched.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.ReceiveClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 收文管理控制层
 */
@Controller
@RequestMapping("/receive")
public class ReceiveController {

    @Autowired
    private ReceiveClient receiveClient;


    @RequestMapping("/goReceiveList")
    public String todoList() throws Exception {
        return "/receive/receive";
    }


    /**
     * 收文列表查询
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/pageList")
    public Object pageList(String paramString) throws Exception {
        return receiveClient.pageList(paramString);
    }

    /**
     * Puts the record id, task id and page type into the model for the shared /detial/detial
     * template.
     */
    @RequestMapping(value = "/goReceiveDetail")
    public String goReceiveDetail(Model model, String id, String pageType, String taskId) throws Exception {
        model.addAttribute("dataId", id);
        model.addAttribute("taskId", taskId);
        model.addAttribute("pageType", pageType);
        return "/detial/detial";
    }

    /**
     * Sets dataId alone for the receive detail template.
     */
    @RequestMapping(value = "/goReceiveDetailNotfromtodo")
    public String goReceiveDetailNotfromtodo(Model model, String id) throws Exception {
        model.addAttribute("dataId", id);
        return "/receive/receiveNFTDetial";
    }

    /**
     * Fetches one received document by id through office-server.
     */
    @ResponseBody
    @RequestMapping(value = "/getData")
    public Object getData(String id) throws Exception {
        return receiveClient.getData(id);
    }
}
