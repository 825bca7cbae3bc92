/*
 * Service contract for paged queries that run a named statement with parameters parsed from a JSON
 * string.
 */
package cn.syvatec.common.service;

import cn.syvatec.common.core.support.mybatis.page.model.Page;
import cn.syvatec.common.model.PageReq;

import java.util.Map;

public interface BaseService<T, ID> {
    /**
     * 分页查询：paramString为JSON格式的查询参数
     */
    Page<Map> getPage(String statement, String paramString, PageReq pageReq);
}
