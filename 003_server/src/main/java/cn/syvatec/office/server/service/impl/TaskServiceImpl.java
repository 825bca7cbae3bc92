/*
 * Forwards two task list queries to the repository by caller-named statement. It also derives one
 * workflow state for a process and user from the fixed pending and finished task statements.
 */
package cn.syvatec.office.server.service.impl;

import cn.syvatec.common.service.impl.BaseServiceImpl;
import cn.syvatec.office.server.service.TaskService;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TaskServiceImpl  extends BaseServiceImpl<Object,String> implements TaskService {
    @Override
    public List<Object> getTaskList(String statement, HashMap map) {
        return repository.selectList(statement,map);
    }

    @Override
    public List<Object> getTaskOverList(String statement, HashMap map) {
        return repository.selectList(statement, map);
    }

    /*@param map = ｛proid：procInstId,pfUser:user｝
    * 默认状态为"1"；已办列表的状态优先于待办列表的状态
    * */
    @Override
    public Object getWorkflowState(HashMap map) {
        String workflowState = "1";

        // Both queries always run with the same map, so it must hold the proid and pfUser keys
        // that both statements use.
        List<Object> taskList = repository.selectList("getTaskListByPage",map);
        List<Object> taskOverList = repository.selectList("getTaskOverListByPage",map);

        if(taskList != null && taskList.size() >0){
            // Only the first row is read, and it must be a HashMap with a non-null WORKFLOW_STATE,
            // or a cast or null exception is thrown.
            workflowState = ((HashMap)taskList.get(0)).get("WORKFLOW_STATE").toString();
        }
        // This check runs after the pending one, so it overwrites that value; for example, pending
        // '2' and finished '3' yield '3', and two empty lists yield '1'.
        if(taskOverList != null && taskOverList.size() >0){
            workflowState = ((HashMap)taskOverList.get(0)).get("WORKFLOW_STATE").toString();
        }

        return workflowState;
    }
}
