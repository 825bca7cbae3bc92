/*
 * Feign client for the service registered as office-server: a login becomes a POST to /user/login,
 * with the name and password sent as request parameters.
 */
package cn.syvatec.office.mobile.register;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "office-server")
public interface UserClient {
    @RequestMapping(value = "/user/login",method = RequestMethod.POST,
            produces = MediaType.APPLICATION_JSON_VALUE,
            consumes= MediaType.APPLICATION_JSON_VALUE)
    Object login(@RequestParam("loginName") String loginName,@RequestParam("password") String password);
}
