/*
 * Exposes a user list and a login check over the workflow platform's user records, both returning
 * CommonUtil's standard JSON result map. The list runs a named query through UserService with the
 * configured platform user added, and login compares the given password with the stored one for
 * that login name.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.office.server.service.UserService;
import cn.syvatec.office.server.util.CommonUtil;

import com.alibaba.fastjson.JSON;
import com.gtis.plat.service.SysUserService;
import com.gtis.plat.vo.PfUserVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/user")
public class UserController {
    @Autowired
    UserService userService;
    @Autowired
    SysUserService sysUserService;
    @Value("${app.pfUser}")
    private String pfUser;

    @RequestMapping(value = "/userList")
    @ResponseBody
    public Object pageList(Model model, String paramString) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        String statement = "getUserListByPage";
        // A null paramString parses to null, so an empty map is used and the query still runs.
        HashMap map = (HashMap) JSON.parseObject(paramString, Map.class);
        if(map == null){
            map = new HashMap();
        }
        if(StringUtils.isNotBlank(pfUser)){
            map.put("pfUser",pfUser);
        }
        List<Object> userList = userService.getUserList(statement, map);
        // count is the list size, or 0 when the service returns null or an empty list; userList
        // itself may still be null in the response.
        if (userList != null && userList.size() > 0) {
            resultMap.put("count", userList.size());
        } else {
            resultMap.put("count", 0);
        }
        resultMap.put("userList", userList);
        return resultMap;

    }

    @RequestMapping(value = "/login")
    @ResponseBody
    public Object login(String loginName,String password) throws Exception{
         PfUserVo userVo = sysUserService.getUserByloginName(loginName);
         if(userVo!=null){
             String loginPassword = userVo.getLoginPassWord();
             // A null password never matches, and an unknown login name gets the same failure
             // message as a wrong password.
             if(password != null && password.equals(loginPassword)){
                 Map<String,Object> map = CommonUtil.handlerResultJson(true,"登陆成功！");
                 // The stored password is cleared on the returned user object before it is put
                 // into the response data.
                 userVo.setLoginPassWord(null);
                 map.put("data",userVo);
                 return map;
             }else{
                 return CommonUtil.handlerResultJson(false,"用户名密码不正确！");
             }
         }else{
             return CommonUtil.handlerResultJson(false,"用户名密码不正确！");
         }
    }

}
