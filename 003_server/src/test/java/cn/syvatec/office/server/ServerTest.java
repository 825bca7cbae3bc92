/*
 * Runs office-server on a random port with its shipped data and posts to its services the way the
 * mobile module does; for signing, it reads the stored row back through JdbcTemplate. The tests
 * cover user listing and login, the workflow state computed for document rows, paging, the
 * new-version news fields, flow tracking of an open step, and signing.
 */
package cn.syvatec.office.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * office-server with its shipped settings: app.version new, app.pfUser PLAT.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ServerTest {
    /**
     * Sent as the password in the unknown-name case; that login must be refused as well.
     */
    static final String MD5_123456 = "e10adc3949ba59abbe56e057f20f883e";

    @Autowired
    TestRestTemplate rest;
    @Autowired
    JdbcTemplate jdbcTemplate;

    Map post(String url, Object... vars) {
        return rest.postForObject(url, null, Map.class, vars);
    }

    /**
     * Page numbers start at 1, so page(2, 1) asks for the second row alone.
     */
    static String page(int pageNum, int pageSize) {
        return "{\"pageNum\":\"" + pageNum + "\",\"pageSize\":\"" + pageSize + "\"}";
    }

    static List<Map> rows(Map result) {
        return (List<Map>) ((Map) result.get("pageList")).get("rows");
    }

    @Test
    public void userListListsTheSampleUsers() {
        Map result = post("/user/userList");
        assertEquals(3, result.get("count"));
        assertEquals("zhangsan", ((Map) ((List) result.get("userList")).get(0)).get("LOGIN_NAME"));
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnUnknownName() {
        // Direct login with the plain password fails with the wrong-credentials message, while the
        // mobile autoLogin accepts the same password.
        Map wrongPassword = post("/user/login?loginName=zhangsan&password=123456");
        assertEquals(false, wrongPassword.get("result"));
        assertEquals("用户名密码不正确！", wrongPassword.get("msg"));
        assertEquals(false, post("/user/login?loginName=nobody&password=" + MD5_123456).get("result"));
    }

    @Test
    public void workflowStateTakesTheDoneListOverTheToDoList() {
        List<Map> rows = rows(post("/dispatch/pageList?paramString={p}", page(1, 10)));
        // D2 has an open task only; D1 an open and a done one
        assertEquals("D2", rows.get(0).get("ID"));
        // When both lists hold a task, the done list decides: D1 gets 3 where D2, with only an
        // open task, gets 2.
        assertEquals("2", rows.get(0).get("WORKFLOW_STATE"));
        assertEquals("3", rows.get(1).get("WORKFLOW_STATE"));
        // O1 is in no workflow
        assertEquals("1", rows(post("/outgoing/pageList?paramString={p}", page(1, 10))).get(0).get("WORKFLOW_STATE"));
    }

    @Test
    public void pagesAreCutByPageNumAndPageSize() {
        // Page 2 of size 1 skips one row and returns the next one, D1, which follows D2.
        List<Map> second = rows(post("/dispatch/pageList?paramString={p}", page(2, 1)));
        assertEquals(1, second.size());
        assertEquals("D1", second.get(0).get("ID"));
        // A page past the end gives no rows and a count of zero.
        Map empty = post("/leave/pageList?paramString={p}", page(3, 1));
        assertEquals(0, empty.get("count"));
        assertEquals(0, rows(empty).size());
    }

    @Test
    public void newVersionNewsTakeTheRowsImageAndContentAsText() {
        List<Map> rows = rows(post("/news/pageList?paramString={p}", page(1, 10)));
        assertEquals("新办公楼于本周一正式启用。", rows.get(0).get("NEW_CONTENT"));
        assertEquals("http://localhost:8090/img/n1.jpg", rows.get(0).get("IMAGE_URL"));
        // An empty content comes back as an empty string, and a row with no image has no
        // IMAGE_URL.
        assertEquals("", rows.get(1).get("NEW_CONTENT"));
        assertNull(rows.get(2).get("IMAGE_URL"));
        // six items have an image; the carousel shows five
        List<Map> images = (List<Map>) post("/news/imgList").get("data");
        assertEquals(5, images.size());
        assertEquals("N6", images.get(4).get("ID"));
        Map data = (Map) ((List) post("/news/getData?id=N2").get("dataList")).get(0);
        assertEquals("http://localhost:8090/img/n2.jpg", data.get("IMAGE_URL"));
    }

    @Test
    public void flowTrackingMeasuresAnOpenStepToToday() {
        Map result = post("/show/getShowFlowList?id=L1");
        List<Map> steps = (List<Map>) result.get("dataList");
        Map open = steps.get(2);
        assertNull(open.get("FINISH_TIME"));
        // BEGIN_TIME arrives as epoch milliseconds. The expected value counts the Monday-to-Friday
        // days from the step's start date through today, both ends included, in the JVM's time
        // zone.
        LocalDate day = Instant.ofEpochMilli((Long) open.get("BEGIN_TIME")).atZone(ZoneId.systemDefault()).toLocalDate();
        int workdays = 0;
        // For example, a step begun on a Friday and checked the next Tuesday counts Friday, Monday
        // and Tuesday, giving 3.
        for (; !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                workdays++;
            }
        }
        // An open step has no FINISH_TIME, so HAND_DAY runs up to today, and taskList holds its
        // open task T3.
        assertEquals(workdays, open.get("HAND_DAY"));
        assertEquals("T3", ((Map) ((List) open.get("taskList")).get(0)).get("ID"));
        // An unknown process id yields a count of zero.
        assertEquals(0, post("/show/getShowFlowList?id=NONE").get("count"));
    }

    @Test
    public void autoSignStoresTheOpinion() {
        // The response is ignored; the stored row in PLAT.PF_OPINION is checked instead, including
        // that a sign time was set.
        post("/turn/autoSign?userId=u1&proid=D2&workFlowName=发文流程&activityName=拟稿&opinions=同意");
        // queryForMap needs exactly one row, so a second signature for D2 in the same database
        // would make this query fail.
        Map opinion = jdbcTemplate.queryForMap("SELECT * FROM PLAT.PF_OPINION WHERE PROID = 'D2'");
        assertEquals("u1", opinion.get("USER_ID"));
        assertEquals("拟稿", opinion.get("ACTIVITY_NAME"));
        assertEquals("同意", opinion.get("OPINION"));
        assertFalse(opinion.get("SIGN_TIME") == null);
    }
}
