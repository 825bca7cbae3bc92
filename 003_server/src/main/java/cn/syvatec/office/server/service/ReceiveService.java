/*
 * Extends the base service with a query that runs a caller-named statement over a parameter map.
 */
package cn.syvatec.office.server.service;

import cn.syvatec.common.service.BaseService;

import java.util.HashMap;
import java.util.List;

public interface ReceiveService extends BaseService<Object,String> {
    List<Object> getDataList(String statement, HashMap map);
}
