/*
 * Extends the base service with two task list queries by caller-named statement, plus a lookup
 * that derives a workflow state from a parameter map.
 */
package cn.syvatec.office.server.service;

import cn.syvatec.common.service.BaseService;

import java.util.HashMap;
import java.util.List;

public interface TaskService extends BaseService<Object,String> {
    List<Object> getTaskList(String statement,HashMap map);
    List<Object> getTaskOverList(String statement, HashMap map);
    Object getWorkflowState(HashMap map);
}
