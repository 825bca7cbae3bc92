/*
 * Controller exposing /file/fileList, which passes the request's id to FileClient and writes the
 * office-server reply back as the response body.
 */
package cn.syvatec.office.mobile.web;

import cn.syvatec.office.mobile.register.FileClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 文件列表控制层
 */
@Controller
@RequestMapping("/file")
public class FileController {

    @Autowired
    private FileClient fileClient;

    /**
     * 文件列表查询
     *
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/fileList")
    public Object fileList(String id) throws Exception {
        return fileClient.fileList(id);
    }
}
