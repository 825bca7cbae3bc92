/*
 * Fetches file rows with the fixed getFileListByPage statement and reshapes each one into a map of
 * fileId, fileName, fileUrl and fileDate. The URL points at the configured file center. Rows keep
 * the query's order, and the input map goes to the query as given.
 */
package cn.syvatec.office.server.service.impl;

import cn.syvatec.common.service.impl.BaseServiceImpl;
import cn.syvatec.office.server.service.FileService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class FileServiceImpl extends BaseServiceImpl<Object,String> implements FileService {
    @Value("${app.fileCenter}")
    private String fileCenter;

    @Override
    public List<Map> getFileList(HashMap mapFile) {
        List<Map> fileMapList=repository.selectList("getFileListByPage",mapFile);
        List<Map> fileList=new ArrayList<>();

        for (int j = 0; j < fileMapList.size(); j++) {
            // Each row must carry non-null ID, NODE_NAME and UPDATE_TIME values, or toString
            // throws a NullPointerException and the whole list fails.
            String fileId=fileMapList.get(j).get("ID").toString();
            String fileName = fileMapList.get(j).get("NODE_NAME").toString();
            // fileCenter is prefixed as is, so it must end with a slash; for example, id 42 gives
            // the base followed by file/get.do?fid=42.
            String fileUrl = fileCenter + "file/get.do?fid=" + fileId;
            String fileDate=fileMapList.get(j).get("UPDATE_TIME").toString();

            HashMap mapNew = new HashMap();
            mapNew.put("fileId",fileId);
            mapNew.put("fileName", fileName);
            mapNew.put("fileUrl", fileUrl);
            mapNew.put("fileDate", fileDate);
            fileList.add(mapNew);
        }

        return fileList;
    }
}
