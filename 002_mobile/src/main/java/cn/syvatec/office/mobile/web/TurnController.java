/*
 * Controller for workflow forwarding: two routes return the forward and send-back templates, and
 * five JSON routes pass their request parameters to the matching TurnClient call and return the
 * office-server reply as the body.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.TurnClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程转发控制层
 */
@Controller
@RequestMapping("/turn")
public class TurnController {

    @Autowired
    private TurnClient turnClient;

    /**
     * Both template names sit under /turn, matching the URL prefix.
     */
    @RequestMapping(value = "/turnWorkFlow")
    public String turnWorkFlow() throws Exception {
        return "/turn/turnWorkFlow";
    }

    @RequestMapping(value = "/turnBackFlow")
    public String turnBackFlow() throws Exception {
        return "/turn/turnBackFlow";
    }

    /**
     * taskId and userId are bound by name from the request and forwarded in the same order.
     */
    @ResponseBody
    @RequestMapping(value = "/goTurn")
    public Object goTurn(Model model, String taskId, String userId) throws Exception {
        return turnClient.goTurn(taskId, userId);
    }

    /**
     * Argument order matches TurnClient.turnTask: turnXML first, then taskId and userId.
     */
    @ResponseBody
    @RequestMapping(value = "/turnTask")
    public Object turnTask(Model model, String turnXML, String taskId, String userId) throws Exception {
        return turnClient.turnTask( turnXML,taskId,userId);
    }

    @ResponseBody
    @RequestMapping(value = "/turnBack")
    public Object turnBack(Model model, String taskId, String userId) throws Exception {
        return turnClient.turnBack( taskId,userId);
    }

    /**
     * adids is forwarded as received, as the third argument.
     */
    @ResponseBody
    @RequestMapping(value = "/turnBackTask")
    public Object turnBackTask(Model model, String taskId, String userId, String adids) throws Exception {
        return turnClient.turnBackTask( taskId,userId,adids);
    }

    /**
     * All five strings are passed by position, so the order here must stay aligned with the
     * parameter list of TurnClient.autoSign.
     */
    @ResponseBody
    @RequestMapping(value = "/autoSign")
    public Object autoSign(Model model, String userId,String proid,String workFlowName,String activityName,String opinions) throws Exception {
        return turnClient.autoSign( userId,proid,workFlowName,activityName,opinions);
    }

}
