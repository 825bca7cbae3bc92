/*
 * Runs office-server on its own in-memory H2 database in Oracle mode. Its properties switch the
 * news images, the outgoing statement and the task filter to their other branches. The page and
 * rows helpers come from ServerTest, and post sends every argument as a URL template variable.
 */
package cn.syvatec.office.server;

import static cn.syvatec.office.server.ServerTest.page;
import static cn.syvatec.office.server.ServerTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * office-server with the other branches of its settings: version old, region 340521, blank pfUser (the
 * platform's tables found through the connection's schema search path), task lists limited to WF_LEAVE.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:h2:mem:settings;MODE=Oracle;SCHEMA_SEARCH_PATH=PUBLIC,PLAT",
        "app.version=old", "app.regionCode=340521", "app.pfUser=", "app.workflowDefinitionIds=WF_LEAVE"})
public class ServerSettingsTest {
    // Prefix of attachment URLs; each image URL is this prefix followed by a file id.
    static final String FILE_URL = "http://localhost:8090/fileCenter/file/get.do?fid=";

    @Autowired
    TestRestTemplate rest;

    Map post(String url, Object... vars) {
        return rest.postForObject(url, null, Map.class, vars);
    }

    @Test
    public void oldVersionNewsTakeTheirImagesFromAttachments() {
        List<Map> rows = rows(post("/news/pageList?paramString={p}", page(1, 10)));
        // With version old, a news image is built from an attachment's file id, and an item with
        // no attachment has no IMAGE_URL.
        assertEquals(FILE_URL + "F11", rows.get(0).get("IMAGE_URL"));
        assertEquals(FILE_URL + "F21", rows.get(1).get("IMAGE_URL"));
        assertNull(rows.get(3).get("IMAGE_URL"));
        List<Map> images = (List<Map>) post("/news/imgList").get("data");
        // Only the two items with an image attachment appear in the image list.
        assertEquals(2, images.size());
        Map data = (Map) ((List) post("/news/getData?id=N1").get("dataList")).get(0);
        // In this branch getData returns IMAGE_URL as a list of URLs, while the list rows carry a
        // single string.
        assertEquals(Arrays.asList(FILE_URL + "F11"), data.get("IMAGE_URL"));
    }

    @Test
    public void region340521ReadsItsOwnOutgoingStatement() {
        List<Map> rows = rows(post("/outgoing/pageList?paramString={p}", page(1, 10)));
        // Region 340521 reads its own statement, which returns S2 and then S1 instead of the O1
        // seen in ServerTest.
        assertEquals("S2", rows.get(0).get("ID"));
        assertEquals("S1", rows.get(1).get("ID"));
        assertEquals("S1", ((Map) ((List) post("/outgoing/getData?id=S1").get("dataList")).get(0)).get("ID"));
    }

    @Test
    public void taskListsKeepToTheConfiguredWorkflowDefinitions() {
        List<Map> rows = rows(post("/task/taskList?paramString={p}", "{\"pageNum\":\"1\",\"pageSize\":\"10\",\"userId\":\"u1\"}"));
        // Because only WF_LEAVE is allowed, u1's to-do list drops T2 and keeps T3, and the count
        // follows the same filter.
        assertEquals(1, rows.size());
        assertEquals("T3", rows.get(0).get("ID"));
        assertEquals(true, rows.get(0).get("hasFinish"));
        assertEquals("1", ((Map) post("/task/getCount?userId=u1").get("data")).get("taskCount"));
    }
}
