/*
 * Controller with one JSON route that forwards an id to ShowFlowClient and returns the flow list
 * office-server sends back.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.ShowFlowClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程列表控制层
 */
@Controller
@RequestMapping("/show")
public class ShowFlowController {

    @Autowired
    private ShowFlowClient showFlowClient;

    /**
     * 各公文位置流程
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/getShowFlowList")
    public Object getShowFlowList(Model model, String id) throws Exception {
        return showFlowClient.getShowFlowList(id);
    }

}
