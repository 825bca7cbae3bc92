/*
 * Controller for notice pages: two list views, a detail view fed with the notice id, and JSON
 * endpoints that forward list, detail and image queries to NewsClient unchanged.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.NewsClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 通知管理控制层
 */
@Controller
@RequestMapping("/news")
public class NewsController {

    @Autowired
    private NewsClient newsClient;


    /**
     * Both list routes render templates under /new; they differ only in the template returned.
     */
    @RequestMapping(value = "/goNoticeList")
    public String goNoticeList() throws Exception {
        return "/new/noticeList";
    }

    @RequestMapping(value = "/goNewsList")
    public String goNewsList() throws Exception {
        return "/new/newNoticeList";
    }


    /**
     * 通知列表查询
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/pageList")
    public Object pageList(Model model, String paramString) throws Exception {
        return newsClient.pageList(paramString);
    }

    /**
     * Only the id goes into the model, as dataId, for the notice detail template.
     */
    @RequestMapping(value = "/goNewsDetail")
    public String goNewsDetail(String id, Model model) throws Exception {
        model.addAttribute("dataId", id);
        return "/new/noticeDetail";
    }

    @ResponseBody
    @RequestMapping(value = "/getData")
    public Object getData(Model model, String id) throws Exception {
        return newsClient.getData(id);
    }

    /**
     * No request input is read; the image list from office-server is returned as the body.
     */
    @ResponseBody
    @RequestMapping(value = "/imgList")
    public Object imgList() throws Exception {
        return newsClient.imgList();
    }
}
