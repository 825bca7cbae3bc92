/*
 * Runs paged queries through an injected MyBatis SqlSession.
 */
package cn.syvatec.common.service.impl;

import cn.syvatec.common.core.support.mybatis.page.model.Page;
import cn.syvatec.common.model.PageReq;
import cn.syvatec.common.service.BaseService;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.session.SqlSession;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseServiceImpl<T, ID> implements BaseService<T, ID> {
    @Autowired
    protected SqlSession repository;

    @Override
    public Page<Map> getPage(String statement, String paramString, PageReq pageReq) {
        // The JSON object becomes the statement's parameter map.
        Map params = JSON.parseObject(paramString, Map.class);
        // Skips (pageNum-1)*pageSize rows and takes pageSize rows; for example, page 3 of size 1
        // skips 2 rows.
        RowBounds rowBounds = new RowBounds((pageReq.getPageNum() - 1) * pageReq.getPageSize(), pageReq.getPageSize());
        List<Map> rows = repository.selectList(statement, params, rowBounds);
        // Only the rows are returned; no total count is computed here.
        return new Page<>(rows);
    }
}
