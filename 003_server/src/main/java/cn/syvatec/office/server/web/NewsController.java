/*
 * Serves news data as JSON maps: a paged list, up to five picture items for a carousel, and the
 * detail of one item. Each endpoint builds its query name by putting the configured version into
 * the statement name and passes it to the news service. It then rewrites the returned rows in
 * place: the NEW_CONTENT CLOB becomes a string and IMAGE_URL is filled in. With version "old",
 * image URLs come from the file service, which matches attachments by file-name extension; with
 * "new", the row's own IMAGE_URL column is used. The news list and detail queries get pfUser only
 * when regionCode is 340521.
 */
package cn.syvatec.office.server.web;

import cn.syvatec.common.core.support.mybatis.page.model.Page;
import cn.syvatec.common.model.PageReq;
import cn.syvatec.office.server.service.FileService;
import cn.syvatec.office.server.service.NewsService;
import cn.syvatec.office.server.util.CommonUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.sql.CLOB;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="/news")
public class NewsController {
    @Autowired
    NewsService newsService;
    /**
     * Put into every statement name and compared against "old" and "new". Any other value skips
     * image handling, so the list rows get no IMAGE_URL changes and imgList returns no rows.
     */
    @Value("${app.version}")
    private String version;//版本号
    @Value("${app.regionCode}")
    private String regionCode;
    /**
     * Always sent with file lookups, but added to news queries only in region 340521.
     */
    @Value("${app.pfUser}")
    private String pfUser;
    @Autowired
    FileService fileService;
    @Value("${app.fileCenter}")
    private String fileCenter;

    /*
     * 分页-新闻列表
     */
    @RequestMapping("/pageList")
    @ResponseBody
    public Object pageList(Model model, String paramString) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        // With version "old" this names the statement getNewsListoldByPage.
        String statement = "getNewsList" + version + "ByPage";
        // paramString must be JSON object text holding pageNum and pageSize; this parsed map is
        // used again below for the page request.
        Map map = JSON.parseObject(paramString, Map.class);
        // Only in region 340521 is pfUser merged into the query parameters, and paramString is
        // rebuilt from the map so the service receives the added key.
        if(StringUtils.equals("340521",regionCode) && StringUtils.isNotBlank(pfUser)){
            map.put("pfUser", pfUser);
            paramString = CommonUtil.mapToString(map);
        }
        // Both keys are required: the fallback for getIntValue is computed first from
        // map.get("pageSize"), so a missing pageSize or pageNum throws NullPointerException
        // instead of defaulting. For {"pageNum":2,"pageSize":10} this asks for page 2 with 10
        // rows.
        PageReq pageReq = new PageReq(Integer.parseInt(map.get("pageNum").toString()), MapUtils.getIntValue(map,"pageSize",Integer.parseInt(map.get("pageSize").toString())));
        Page<Map>  pageList = newsService.getPage(statement , paramString , pageReq);
        String newContent = "";
        // When there are no rows, count is 0 and the page is returned untouched.
        if(pageList.getRows() != null && pageList.getRows().size() > 0){
            for (int i = 0; i < pageList.getRows().size(); i++) {
                String proid = pageList.getRows().get(i).get("ID").toString();
                // The column arrives as an Oracle CLOB. It is replaced by its text, or by an empty
                // string when null, so the JSON carries plain text.
                CLOB content = (CLOB) pageList.getRows().get(i).get("NEW_CONTENT");

                newContent = "";
                if(content!=null){
                    newContent = CommonUtil.ClobToString(content);
                }
                // Each row must be a HashMap or this cast throws. Edits go straight into the row
                // object, so the set call at the end of the loop stores the same object back.
                HashMap mapc = (HashMap) pageList.getRows().get(i);
                mapc.put("NEW_CONTENT",newContent);

                if("old".equals(version)){//老版本
                    // Old version: attachments are looked up with the news ID as the node name.
                    HashMap mapFile = new HashMap();
                    mapFile.put("nodeName", proid);
                    mapFile.put("pfUser", pfUser);
                    List<Map> fileList = fileService.getFileList(mapFile);
                    // The match is case-sensitive against exactly these spellings, so a name
                    // ending in ".Jpg" is not treated as an image.
                    String[] FILETYPES = new String[]{".jpg", ".bmp", ".jpeg", ".png", ".gif",".JPG", ".BMP", ".JPEG", ".PNG", ".GIF"};
                    for (int j = 0; j < fileList.size(); j++) {//判断是否是图片格式
                        String fileName = fileList.get(j).get("fileName").toString();
                        if(!StringUtils.isBlank(fileName)) {
                            for (int k = 0; k < FILETYPES.length; k++) {
                                String fileType = FILETYPES[k];
                                // break only leaves the extension loop, so the file loop keeps
                                // going. With several image attachments, the last one in the file
                                // list decides IMAGE_URL.
                                if (fileName.endsWith(fileType)) {
                                    mapc.put("IMAGE_URL", fileList.get(j).get("fileUrl"));//文件路径
                                    break;
                                }
                            }
                        }
                    }
                }else if("new".equals(version)){//新版本
                    // New version: the URL is already a column of the row. It is written back only
                    // when non-empty, so rows without an image keep whatever the query returned.
                    String imageUrl = (String) pageList.getRows().get(i).get("IMAGE_URL");
                    if (imageUrl != null && !"".equals(imageUrl)) {
                        mapc.put("IMAGE_URL", imageUrl);
                    }
                }
                pageList.getRows().set(i,mapc);
            }
            // count is the number of rows on this page, not the total over all pages.
            resultMap.put("count", pageList.getRows().size());
        }else{
            resultMap.put("count", 0);
        }
        resultMap.put("pageList", pageList);
        return resultMap;
    }

    /*
    * 图片轮播
    * */
    @RequestMapping("/imgList")
    @ResponseBody
    public Object imgList(Model model) throws Exception {
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        // This is the same statement as the list page, but it is called through getDataList with
        // an empty parameter map, so no id and no pfUser reach the news query.
        String statement = "getNewsList" + version + "ByPage";
        // Counts the rows added to dataList and ends the scan once it reaches five.
        int imgNum = 0;
        HashMap map = new HashMap();

        List<Object> newList = newsService.getDataList(statement,map);//所有信息数据
        List<Object> dataList = new ArrayList<>();//含图片处理后集合数据
        String newContent = "";
        if(newList != null && newList.size() > 0){//是否有数据
            for (int i = 0; i < newList.size(); i++) {
                HashMap mapc = (HashMap) newList.get(i);
                // The ID must be a String value here, or this cast throws.
                String proid = (String)((HashMap) newList.get(i)).get("ID");
                CLOB content = (CLOB)((HashMap) newList.get(i)).get("NEW_CONTENT");

                newContent = "";
                if(content!=null){
                    newContent = CommonUtil.ClobToString(content);
                }
                mapc.put("NEW_CONTENT",newContent);
                //判断附件是否为图片,得到图片路径
                if("old".equals(version)){//老版本
                    HashMap mapFile = new HashMap();
                    mapFile.put("nodeName", proid);
                    mapFile.put("pfUser", pfUser);
                    List<Map> fileList = fileService.getFileList(mapFile);
                    String[] FILETYPES = new String[]{".jpg", ".bmp", ".jpeg", ".png", ".gif", ".JPG", ".BMP", ".JPEG", ".PNG", ".GIF"};
                    for (int j = 0; j < fileList.size(); j++) {//判断是否是图片格式
                        // m marks whether the current file is an image. The first image file sets
                        // IMAGE_URL, adds the row and counts it, and then the check below ends the
                        // file scan. Each news item is therefore added at most once, with its
                        // first image.
                        int m=0;
                        String fileName = fileList.get(j).get("fileName").toString();
                        if(!StringUtils.isBlank(fileName)){
                            for (int k=0;k<FILETYPES.length;k++) {
                                String fileType = FILETYPES[k];
                                if (fileName.endsWith(fileType)) {
                                    mapc.put("IMAGE_URL", fileList.get(j).get("fileUrl"));//文件路径
                                    imgNum++;
                                    m++;
                                    break;
                                }
                            }
                        }
                        if(m > 0){
                            dataList.add(mapc);
                            break;
                        }
                    }
                }else if("new".equals(version)){//新版本
                    // New version: only rows with a non-empty IMAGE_URL column make it into the
                    // carousel.
                    String imageUrl = (String) ((HashMap) newList.get(i)).get("IMAGE_URL");
                    if(imageUrl != null && !"".equals(imageUrl)){
                        imgNum ++;
                        mapc.put("IMAGE_URL",imageUrl);
                        dataList.add(mapc);
                    }
                }
                // Checked after each row, so with six picture items the sixth is never read. With
                // fewer than five, the whole list is scanned.
                if(imgNum == 5){//最多显示五个图片
                    break;
                }
            }
        }
        resultMap.put("data",dataList);
        resultMap.put("msg","");
        resultMap.put("result",true);
        return resultMap;
    }

    /*
     * 查看-新闻列表
     */
    @RequestMapping("/getData")
    @ResponseBody
    public Object getData(Model model, String id) throws Exception {
        // The detail view reuses the list statement, narrowed by id. pfUser is added only for
        // region 340521, as in pageList.
        String statement = "getNewsList" + version + "ByPage" ;
        HashMap map = new HashMap();
        map.put("id", id);
        if(StringUtils.equals("340521",regionCode) && StringUtils.isNotBlank(pfUser)){
            map.put("pfUser", pfUser);
        }
        List<Object> dataList = newsService.getDataList(statement,map);
        String newContent = "";
        // Only the first row is enriched; any further rows are returned as the query produced
        // them.
        if(dataList != null && dataList.size() > 0){//是否有数据
            CLOB content = (CLOB)((HashMap) dataList.get(0)).get("NEW_CONTENT");
            if(content!=null){
               newContent = CommonUtil.ClobToString(content);
            }
            HashMap mapc = (HashMap)dataList.get(0);
            mapc.put("NEW_CONTENT",newContent);
            // Old version: IMAGE_URL becomes a list of every image attachment's URL, which may be
            // empty. The new version leaves it a single string, so clients must accept both
            // shapes.
            if("old".equals(version)){//老版本
                HashMap mapFile = new HashMap();
                mapFile.put("nodeName", id);
                mapFile.put("pfUser", pfUser);
                List<Map> fileList = fileService.getFileList(mapFile);
                List<Object> imageUrlList = new ArrayList<>();
                String[] FILETYPES = new String[]{".jpg", ".bmp", ".jpeg", ".png", ".gif", ".JPG", ".BMP", ".JPEG", ".PNG", ".GIF"};
                for (int j = 0; j < fileList.size(); j++) {//判断是否是图片格式
                    String fileName = fileList.get(j).get("fileName").toString();
                    if(!StringUtils.isBlank(fileName)){
                        for (int k=0;k<FILETYPES.length;k++) {
                            String fileType = FILETYPES[k];
                            if (fileName.endsWith(fileType)) {
                                imageUrlList.add(fileList.get(j).get("fileUrl"));//文件路径
                            }
                        }
                    }
                }
                mapc.put("IMAGE_URL", imageUrlList);
           }else if("new".equals(version)){//新版本
                String imageUrl = (String) ((HashMap) dataList.get(0)).get("IMAGE_URL");
                if (imageUrl != null && !"".equals(imageUrl)) {
                    mapc.put("IMAGE_URL", imageUrl);
                }
            }
            dataList.set(0,mapc);
        }
        // When nothing matched, dataList goes into the response exactly as the service returned
        // it.
        Map<String, Object> resultMap = CommonUtil.handlerResultJson(true, "数据获取成功！");
        resultMap.put("dataList", dataList);
        return resultMap;
    }
}
