/*
 * Feign client for office-server task endpoints: pending and finished task lists, a per-user count
 * and a process instance query, each a POST with named request parameters and an untyped JSON
 * result.
 */
package cn.syvatec.office.mobile.register;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "office-server")
public interface TaskClient {
    /**
     * Pending task list for the filter in paramString.
     */
    @RequestMapping(value = "/task/taskList",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object taskList(@RequestParam("paramString") String paramString);
    /**
     * TaskController also calls this with its own JSON paging string to pick one finished task.
     */
    @RequestMapping(value = "/task/taskOverList",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object taskOverList(@RequestParam("paramString") String paramString);

    /**
     * Count keyed by the user id.
     */
    @RequestMapping(value = "/task/getCount",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object getCount(@RequestParam("userId") String userId);
    /**
     * TaskController reads the dataList entry of this reply.
     */
    @RequestMapping(value = "/task/getInstanceList",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object getInstanceList(@RequestParam("paramString") String paramString);
}
