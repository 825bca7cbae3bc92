/*
 * Feign client that sends received document list and detail requests to office-server by name and
 * returns each JSON reply as an untyped Object.
 */
package cn.syvatec.office.mobile.register;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "office-server")
public interface ReceiveClient {

    /**
     * paramString is posted unchanged as a request parameter of the same name.
     */
    @RequestMapping(value = "/receive/pageList",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object pageList(@RequestParam("paramString") String paramString);

    /**
     * Fetches one received document for the given id.
     */
    @RequestMapping(value = "/receive/getData",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object getData(@RequestParam("id") String id);
}
