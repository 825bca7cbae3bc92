/*
 * Returns one node's file list as a result map holding fileList and its count. The request id goes
 * to the file service as nodeName, together with the configured pfUser.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.office.server.service.FileService;
import cn.syvatec.office.server.util.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/file")
public class FileController {
    @Autowired
    FileService fileService;

    @Value("${app.pfUser}")
    private String pfUser;

    @RequestMapping("/fileList")
    @ResponseBody
    public Object fileList(String id) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");

        HashMap mapFile = new HashMap();
        // The request id is matched as a node name, not as a file id.
        mapFile.put("nodeName", id);
        // Added even when blank, unlike the pfUser checks in the list controllers.
        mapFile.put("pfUser", pfUser);

        List<Map> fileList = fileService.getFileList(mapFile);
        // count equals the number of reshaped entries, so it is 0 when no rows match.
        if (fileList != null && fileList.size() > 0) {
            resultMap.put("count", fileList.size());
        } else {
            resultMap.put("count", 0);
        }
        resultMap.put("fileList", fileList);

        return resultMap;
    }

}
