/*
 * Controller for task pages and queries: view routes return process and examine templates, and
 * JSON routes forward lists and counts to TaskClient. getProcess and getOverProcess build a
 * first-page JSON filter from proid, query office-server and return the first row of the reply, or
 * null when the reply has another shape or no rows; escapeJson keeps proid from breaking that JSON
 * text.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.TaskClient;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程列表控制层
 */
@Controller
@RequestMapping("/task")
public class TaskController {

    @Autowired
    private TaskClient taskClient;

    @RequestMapping(value = "/todoList")
    public String todoList(Model model, String paramString) throws Exception {

        return "/process/todolist";
    }

    @RequestMapping(value = "/toChaoqi")
    public String toChaoqi(Model model, String paramString) throws Exception {

        return "/process/chaoshi";
    }

    /**
     * 待办流程列表查询
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/taskList")
    public Object taskList(Model model, String paramString) throws Exception {
        return taskClient.taskList(paramString);
    }

    /**
     * 已办跳转
     *
     * @param model
     * @param paramString
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/totaskOverList")
    public String totaskOverList(Model model, String paramString) throws Exception {
        return "/process/taskOver";
    }

    /**
     * 已办流程列表查询
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/taskOverList")
    public Object taskOverList(Model model, String paramString) throws Exception {
        return taskClient.taskOverList(paramString);
    }

    /**
     * 按proid查询第一条流程实例
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/getProcess")
    public Object getProcess(String proid) throws Exception {
        // Asks for page 1 with 10 rows filtered by proid; an input a"b ends up as "proid":"a\"b".
        // A null proid makes escapeJson return null, and concatenation then puts the letters null
        // between the quotes.
        String paramString = "{\"pageNum\":\"1\",\"pageSize\":\"10\",\"proid\":\"" + escapeJson(proid) + "\"}";
        Object temp = taskClient.getInstanceList(paramString);
        // Expects a Map holding a dataList List; any other reply, including null, yields null.
        if(temp!=null&&temp instanceof Map){
            if(((Map)temp).get("dataList")!=null&&((Map)temp).get("dataList") instanceof List){
                List list = (List) ((Map)temp).get("dataList");
                // Only the first of up to ten instances is returned; an empty list falls through
                // to the final null.
                if(list.size()>0){
                    return list.get(0);
                }
            }
        }else{
            return null;
        }
        return null;
    }

    @ResponseBody
    @RequestMapping(value = "/getOverProcess")
    public Object getOverProcess(String proid) throws Exception {
        // Same proid filter as getProcess, but sent to the finished task list, whose reply nests
        // rows inside a pageList map.
        String paramString = "{\"pageNum\":\"1\",\"pageSize\":\"10\",\"proid\":\"" + escapeJson(proid) + "\"}";
        Object object = taskClient.taskOverList(paramString);
        // Each level is type-checked before casting, so an unexpected shape returns null instead
        // of throwing ClassCastException.
        if(object!=null&& object instanceof Map&&((Map)object).get("pageList")!=null&&((Map)object).get("pageList") instanceof Map){
            Map pageList = (Map) ((Map)object).get("pageList");
            if(pageList.get("rows")!=null&&pageList.get("rows") instanceof List){
                List rowList = (List) pageList.get("rows");
                if(rowList!=null&&rowList.size()>0){
                    return rowList.get(0);
                }
            }
        }
        return null;
    }

    @RequestMapping(value = "/goExamine")
    public String goExamine(Model model, String paramString) throws Exception {

        return "/examine/examine";
    }

    @ResponseBody
    @RequestMapping(value = "/getCount")
    public Object getCount(Model model, String userId) throws Exception {
        return taskClient.getCount(userId);
    }

    /**
     * 转义JSON字符串值中的反斜杠和双引号
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, because the reverse order would
        // double the backslash just put before each quote; the input a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
