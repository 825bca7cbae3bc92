/*
 * Extends the base service with two list queries, each running a caller-named statement over a
 * parameter map.
 */
package cn.syvatec.office.server.service;

import cn.syvatec.common.service.BaseService;

import java.util.HashMap;
import java.util.List;

public interface ShowFlowService extends BaseService<Object,String> {
    List<Object> getDateList(String statement, HashMap map);
    List<Object> getShowFlowList(String statement, HashMap map);
}
