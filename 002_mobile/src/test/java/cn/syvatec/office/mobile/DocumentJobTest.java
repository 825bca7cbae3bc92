/*
 * End-to-end checks of the mobile document screens against the office-server that
 * MobileTestSupport starts. The document helper takes one module through its list page, its paged
 * list service, its single-record service and both detail pages. The four module tests reuse it
 * with their own paths and record ids, while news and attachments have their own shapes and are
 * checked directly.
 */
package cn.syvatec.office.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DocumentJobTest extends MobileTestSupport {

    /**
     * The list page and its rows, a record, its page not from the to-do list and, from the to-do list, the shared detail page.
     */
    void document(String base, String listPage, String detailPage, String todoDetailPage, String id) {
        // The list page's HTML must reference the module's own pageList service.
        assertTrue(page(listPage).contains(base + "/pageList"));
        // PAGE asks for page 1 with ten rows, which is enough for both records of each module;
        // every row carries a WORKFLOW_STATE.
        List<Map> rows = rows(post(base + "/pageList?paramString={p}", PAGE));
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).containsKey("WORKFLOW_STATE"));
        Map data = (Map) ((List) post(base + "/getData?id={id}", id).get("dataList")).get(0);
        assertEquals(id, data.get("ID"));
        assertTrue(page(detailPage + "?id=" + id).contains("var dataId = '" + id + "'"));
        // pageType is the module path without its leading slash, so base /leave gives
        // pageType=leave. The page must point back at that module's getData and echo the task id.
        String todoDetail = page(todoDetailPage + "?id=" + id + "&taskId=T9&pageType=" + base.substring(1));
        assertTrue(todoDetail.contains(base + "/getData") && todoDetail.contains("var taskId = 'T9'"));
    }

    @Test
    public void dispatch() {
        document("/dispatch", "/dispatch/dispatch", "/dispatch/goSendDetailNotfromTodo", "/dispatch/goSendDetail", "D1");
    }

    @Test
    public void leave() {
        document("/leave", "/leave/goLeaveList", "/leave/goLeaveDetailNotfromTodo", "/leave/goLeaveDetail", "L2");
    }

    @Test
    public void outgoing() {
        document("/outgoing", "/outgoing/goOutGoingList", "/outgoing/goOutGoingDetailNotfromtodo", "/outgoing/goOutGoingDetail", "O1");
    }

    @Test
    public void receive() {
        document("/receive", "/receive/goReceiveList", "/receive/goReceiveDetailNotfromtodo", "/receive/goReceiveDetail", "R2");
    }

    @Test
    public void newsAndNotices() {
        assertTrue(page("/news/goNoticeList").contains("/news/pageList"));
        assertTrue(page("/news/goNewsList").contains("/news/imgList"));
        assertTrue(page("/news/goNewsDetail?id=N3").contains("var dataId = 'N3'"));
        assertEquals(7, rows(post("/news/pageList?paramString={p}", PAGE)).size());
        // The image list stops at five entries, the same limit ServerTest checks on the server.
        assertEquals(5, ((List) post("/news/imgList").get("data")).size());
        Map data = (Map) ((List) post("/news/getData?id=N3").get("dataList")).get(0);
        assertEquals("周五下午举行消防演练。", data.get("NEW_CONTENT"));
    }

    @Test
    public void attachments() {
        Map result = post("/file/fileList?id=N1");
        assertEquals(2, result.get("count"));
        Map file = (Map) ((List) result.get("fileList")).get(0);
        assertEquals("photo.jpg", file.get("fileName"));
        assertEquals("http://localhost:8090/fileCenter/file/get.do?fid=F11", file.get("fileUrl"));
    }
}
