/*
 * Controller for outgoing document pages: it renders list and detail templates and relays list and
 * detail JSON queries through OutgoingClient.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.OutgoingClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 发文管理控制层
 */
@Controller
@RequestMapping("/outgoing")
public class OutgoingController {

    @Autowired
    private OutgoingClient outgoingClient;

    /**
     * The template path is under /outGoing, with a capital G, unlike the URL path.
     */
    @RequestMapping(value = "/goOutGoingList")
    public String goOutGoingList() throws Exception {
        return "/outGoing/outGoing";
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
        return outgoingClient.pageList(paramString);
    }

    /**
     * Fills dataId, taskId and pageType for the same /detial/detial template used by the dispatch,
     * leave and receive controllers.
     */
    @RequestMapping(value = "/goOutGoingDetail")
    public String goOutGoingDetail(Model model, String id, String pageType, String taskId) throws Exception {
        model.addAttribute("dataId", id);
        model.addAttribute("taskId", taskId);
        model.addAttribute("pageType", pageType);
        return "/detial/detial";
    }

    /**
     * Only dataId is set before rendering the outgoing detail template.
     */
    @RequestMapping(value = "/goOutGoingDetailNotfromtodo")
    public String goOutGoingDetailNotfromtodo(Model model, String id) throws Exception {
        model.addAttribute("dataId", id);
        return "/outGoing/outGoingNTFDetial";
    }

    @ResponseBody
    @RequestMapping(value = "/getData")
    public Object getData(String id) throws Exception {
        return outgoingClient.getData(id);
    }
}
