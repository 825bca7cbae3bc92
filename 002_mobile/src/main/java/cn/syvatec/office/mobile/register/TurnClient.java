/*
 * Feign client that posts workflow forwarding calls to the office-server /turn endpoints, each
 * keyed by task and user ids or, for autoSign, by process fields and opinion text; arguments go
 * out as named request parameters and the JSON reply comes back untyped.
 */
package cn.syvatec.office.mobile.register;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "office-server")
public interface TurnClient {
    /**
     * Takes the task and the acting user; TurnController.goTurn passes the reply straight back to
     * the browser.
     */
    @RequestMapping(value = "/turn/goTurn",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object goTurn(@RequestParam("taskId") String taskId,@RequestParam("userId") String userId);

    /**
     * turnXML goes out verbatim as one request parameter alongside the task and user ids.
     */
    @RequestMapping(value = "/turn/turnTask",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object turnTask(@RequestParam("turnXML") String turnXML,@RequestParam("taskId") String taskId, @RequestParam("userId") String userId);

    /**
     * Same task and user pair as goTurn, posted to /turn/turnBack.
     */
    @RequestMapping(value = "/turn/turnBack",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object turnBack(@RequestParam("taskId") String taskId,@RequestParam("userId") String userId);

    /**
     * adids is passed as one opaque string next to the task and user ids.
     */
    @RequestMapping(value = "/turn/turnBackTask",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object turnBackTask(@RequestParam("taskId") String taskId,@RequestParam("userId") String userId,@RequestParam("adids") String adids);

    /**
     * Unlike the other calls it takes no task id; the process is named by proid, workFlowName and
     * activityName.
     */
    @RequestMapping(value = "/turn/autoSign",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object autoSign(@RequestParam("userId") String userId,@RequestParam("proid") String proid,@RequestParam("workFlowName") String workFlowName,@RequestParam("activityName") String activityName,@RequestParam("opinions") String opinions);
}
