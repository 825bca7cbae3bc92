/*
 * Exercises the mobile task screens for user u1: the to-do list, its overdue filter, the done
 * list, their counts, process lookups, the examine page and flow tracking. Each list test checks
 * that the page refers to the right service and then posts the JSON paramString that service
 * expects.
 */
package cn.syvatec.office.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TaskJobTest extends MobileTestSupport {

    @Test
    public void toDoListTellsWhichTasksEndTheFlow() {
        assertTrue(page("/task/todoList?userId=u1").contains("/task/taskList"));
        List<Map> rows = rows(post("/task/taskList?paramString={p}", userPage("u1")));
        assertEquals(2, rows.size());
        assertEquals("T2", rows.get(0).get("ID"));
        // hasFinish is set per task: false for T2 and true for T3.
        assertEquals(false, rows.get(0).get("hasFinish"));
        assertEquals("T3", rows.get(1).get("ID"));
        assertEquals(true, rows.get(1).get("hasFinish"));
    }

    @Test
    public void overdueListHasTheTasksPastTheirTimeLimit() {
        assertTrue(page("/task/toChaoqi?userId=u1").contains("taskOver: '1'"));
        // taskOver=1 narrows the same to-do list to its overdue tasks, which leaves only T2 of the
        // two.
        List<Map> rows = rows(post("/task/taskList?paramString={p}", "{\"pageNum\":\"1\",\"pageSize\":\"10\",\"userId\":\"u1\",\"taskOver\":\"1\"}"));
        assertEquals(1, rows.size());
        assertEquals("T2", rows.get(0).get("ID"));
    }

    @Test
    public void doneList() {
        assertTrue(page("/task/totaskOverList?userId=u1").contains("/task/taskOverList"));
        List<Map> rows = rows(post("/task/taskOverList?paramString={p}", userPage("u1")));
        assertEquals(1, rows.size());
        assertEquals("H2", rows.get(0).get("ID"));
    }

    @Test
    public void countsAgreeWithTheLists() {
        // The counts arrive as strings and match the sizes of the to-do (2), overdue (1) and done
        // (1) lists checked above.
        Map data = (Map) post("/task/getCount?userId=u1").get("data");
        assertEquals("2", data.get("taskCount"));
        assertEquals("1", data.get("taskOverCount"));
        assertEquals("1", data.get("taskedCount"));
    }

    @Test
    public void processLookups() {
        assertEquals("发文流程", post("/task/getProcess?proid=D2").get("WORKFLOW_NAME"));
        assertEquals("L1", post("/task/getOverProcess?proid=L1").get("PROID"));
    }

    @Test
    public void examinePage() {
        assertTrue(page("/task/goExamine?proid=D2&taskId=T2&userId=u1").contains("/turn/autoSign"));
    }

    @Test
    public void flowTrackingListsTheStepsWithWorkingDaysAndTasks() {
        Map result = post("/show/getShowFlowList?id=L1");
        // L1's flow has three steps; index 1 is the finished 审批 step.
        assertEquals(3, result.get("count"));
        // 审批 ran for a week, so at least five working days whatever today is
        Map second = (Map) ((List) result.get("dataList")).get(1);
        assertEquals("审批", second.get("ACTIVITY_NAME"));
        assertTrue((Integer) second.get("HAND_DAY") >= 5);
        // A finished step lists its completed tasks in taskOverList and leaves taskList empty.
        assertEquals("H3", ((Map) ((List) second.get("taskOverList")).get(0)).get("ID"));
        assertTrue(((List) second.get("taskList")).isEmpty());
    }
}
