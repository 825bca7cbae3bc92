/*
 * Tests forwarding, returning and signing through the mobile turn services, checking the effect on
 * the lists of each user involved. Forwarding and returning change data on the shared server, so
 * each works on its own process (R1 and D1).
 */
package cn.syvatec.office.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TurnJobTest extends MobileTestSupport {

    /**
     * Finds the row for a process id, or returns null when there is none, so the checks do not
     * depend on row order.
     */
    static Map taskOf(List<Map> rows, String proid) {
        for (Map row : rows) {
            if (proid.equals(row.get("PROID"))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void forwardListsTheNextActivityAndMovesTheTask() {
        assertTrue(page("/turn/turnWorkFlow?taskId=T4&userId=u3").contains("/turn/goTurn"));
        // goTurn puts the converted turn info under data, and Activity reads as a list even when
        // there is only one next activity.
        Map activitys = (Map) ((Map) post("/turn/goTurn?taskId=T4&userId=u3").get("data")).get("Activitys");
        Map activity = (Map) ((List) activitys.get("Activity")).get(0);
        assertEquals("A2", activity.get("id"));
        assertEquals(2, ((List) activity.get("User")).size());

        // turnXML names the chosen next activity and its user. After the turn, R1 shows up in u2's
        // to-do list at 审核 and T4 in u3's done list.
        Map result = post("/turn/turnTask?turnXML={xml}&taskId=T4&userId=u3", "<Turn><Activity id=\"A2\" name=\"审核\"><User id=\"u2\"/></Activity></Turn>");
        assertEquals(true, result.get("result"));
        assertEquals("审核", taskOf(rows(post("/task/taskList?paramString={p}", userPage("u2"))), "R1").get("ACTIVITY_NAME"));
        assertEquals("T4", taskOf(rows(post("/task/taskOverList?paramString={p}", userPage("u3"))), "R1").get("ID"));
    }

    @Test
    public void returnGoesBackToTheUsersOfAnEarlierActivity() {
        assertTrue(page("/turn/turnBackFlow?taskId=T1&userId=u2").contains("/turn/turnBack"));
        Map earlier = (Map) ((List) post("/turn/turnBack?taskId=T1&userId=u2").get("dataList")).get(0);
        assertEquals("A1", earlier.get("ACTIVITY_DEFINITION_ID"));

        // adids holds the activity definition ids to go back to, here A1 as listed by turnBack.
        assertEquals(true, post("/turn/turnBackTask?taskId=T1&userId=u2&adids=A1").get("result"));
        assertEquals("拟稿", taskOf(rows(post("/task/taskList?paramString={p}", userPage("u3"))), "D1").get("ACTIVITY_NAME"));
        assertEquals("T1", taskOf(rows(post("/task/taskOverList?paramString={p}", userPage("u2"))), "D1").get("ID"));
    }

    @Test
    public void signRecordsTheOpinion() {
        Map result = post("/turn/autoSign?userId=u1&proid=D2&workFlowName=发文流程&activityName=拟稿&opinions={o}", "同意");
        assertEquals(true, result.get("result"));
        assertEquals("签署成功！", result.get("msg"));
    }
}
