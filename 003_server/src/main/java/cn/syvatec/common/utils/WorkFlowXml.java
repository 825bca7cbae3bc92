/*
 * Parses a workflow definition into activity models keyed by id, together with the id of the end
 * activity. The constructor does all of the parsing once, so getActivity and getEndActivityDefine
 * are plain lookups afterwards. TurnController resolves each id in an activity's transition list
 * through getActivity.
 */
package cn.syvatec.common.utils;

import com.gtis.plat.wf.model.ActivityModel;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 工作流定义XML：
 * &lt;WorkFlow end="结束活动定义ID"&gt;&lt;Activity id="" name="" description="" to="后续活动ID,..." users="用户ID,..."/&gt;&lt;/WorkFlow&gt;
 */
public class WorkFlowXml {
    private String endActivityDefine;
    private Map<String, ActivityModel> activityMap = new HashMap<>();

    public WorkFlowXml(String xml) throws Exception {
        // The text is encoded as UTF-8 bytes before parsing, and parser errors propagate out of
        // the constructor; an attribute that is missing reads as an empty string.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        endActivityDefine = root.getAttribute("end");
        NodeList activitys = root.getElementsByTagName("Activity");
        // getElementsByTagName finds Activity elements at any depth, and when an id repeats, the
        // last one wins.
        for (int i = 0; i < activitys.getLength(); i++) {
            Element activity = (Element) activitys.item(i);
            String id = activity.getAttribute("id");
            activityMap.put(id, new ActivityModel(id, activity.getAttribute("name"), activity.getAttribute("description"),
                    toList(activity.getAttribute("to")), toList(activity.getAttribute("users"))));
        }
    }

    private static List<String> toList(String value) {
        // An empty attribute gives an empty list rather than a list holding one empty string. The
        // split keeps spaces, so "A2, A3" gives " A3".
        return value.isEmpty() ? new ArrayList<String>() : Arrays.asList(value.split(","));
    }

    public ActivityModel getActivity(String id) {
        // Returns null for an unknown id.
        return activityMap.get(id);
    }

    public String getEndActivityDefine() {
        return endActivityDefine;
    }
}
