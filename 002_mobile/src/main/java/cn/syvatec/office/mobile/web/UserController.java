/*
 * Exposes HTTP endpoints under /user that check a login name and password through the user client
 * and, on success, add a signed token and the configured version strings to its reply. Both login
 * handlers hash the password, forward it, test the "result" flag, then build the token payload
 * from the returned "data" map. A third endpoint returns a fixed map.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.common.constants.Constants;
import cn.syvatec.office.common.util.Jwt;
import cn.syvatec.office.mobile.register.UserClient;

import com.google.common.collect.Maps;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.authentication.encoding.Md5PasswordEncoder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/user")
public class UserController {
    /**
     * Remote user service whose login reply is read as a map holding "result" and "data" keys.
     */
    @Autowired
    private UserClient userClient;
    /**
     * Both version values come from application properties and only reach the client in successful
     * login replies.
     */
    @Value("${app.version}")
    private String version;
    @Value("${app.appVersion}")
    private String appVesion;

    @RequestMapping("/login")
    @ResponseBody
    public Object login(String loginName,String password) throws Exception {
        // The password is MD5-hashed with a null salt before forwarding, so the user service must
        // hold hashes made the same way.
        Md5PasswordEncoder md5=new Md5PasswordEncoder();
        String md5password=md5.encodePassword(password,null);
        Map<String,Object> result=(Map)userClient.login(loginName,md5password);
        // Boolean.TRUE.equals is false for a missing, null or non-boolean flag, so the reply then
        // goes back unchanged and without a token.
        if(Boolean.TRUE.equals(result.get("result"))){
            Map<String,Object> payload=new HashMap<>();
            Date date=new Date();
            Map pfUserVo=(Map) result.get("data");

            payload.put("uid",pfUserVo.get("userId"));
            // Both times are epoch milliseconds, so a token issued at 1000 gets ext equal to 1000
            // plus Constants.TOKEN.EXT_TIME.
            payload.put("iat",date.getTime());
            payload.put("ext",date.getTime()+Constants.TOKEN.EXT_TIME);
            String token= Jwt.createToken(payload);
            result.put("token",token);
            result.put("version",version);
            result.put("appVersion",appVesion);
        }
        return result;
    }
    @RequestMapping("/autoLogin")
    @ResponseBody
    public Object autoLogin(String loginName,String password) throws Exception {
        Md5PasswordEncoder md5=new Md5PasswordEncoder();
        String md5password=md5.encodePassword(password,null);
        Map<String,Object> result=(Map)userClient.login(loginName,md5password);
        if(Boolean.TRUE.equals(result.get("result"))){
            Map<String,Object> payload=new HashMap<>();
            Date date=new Date();
            Map pfUserVo=(Map) result.get("data");

            payload.put("uid",pfUserVo.get("userId"));
            payload.put("iat",date.getTime());
            payload.put("ext",date.getTime()+Constants.TOKEN.EXT_TIME);
            String token= Jwt.createToken(payload);
            result.put("token",token);
            result.put("version",version);
            result.put("appVersion",appVesion);
        }
        return result;
    }
    @RequestMapping("/test")
    @ResponseBody
    public Object test(String loginName,String password) throws Exception {
        // Ignores both parameters and always returns the same one-entry map.
        Map<String,Object> result= Maps.newHashMap();
        result.put("meg","aaaaa");
        return result;
    }

}
