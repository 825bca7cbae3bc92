/*
 * Extends the base service with a user list query that runs a caller-named statement over a
 * parameter map.
 */
package cn.syvatec.office.server.service;

import cn.syvatec.common.service.BaseService;

import java.util.HashMap;
import java.util.List;

public interface UserService extends BaseService<Object,String> {
    List<Object> getUserList(String statement, HashMap map);
}
