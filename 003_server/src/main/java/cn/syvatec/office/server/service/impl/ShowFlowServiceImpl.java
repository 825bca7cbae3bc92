/*
 * Spring component whose two list methods both forward the caller's statement name and parameter
 * map to the inherited repository's selectList. Their bodies are the same; they differ only in
 * name.
 */
package cn.syvatec.office.server.service.impl;

import cn.syvatec.common.service.impl.BaseServiceImpl;
import cn.syvatec.office.server.service.ShowFlowService;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ShowFlowServiceImpl extends BaseServiceImpl<Object,String> implements ShowFlowService {
    @Override
    public List<Object> getDateList(String statement, HashMap map) {
        return repository.selectList(statement,map);
    }

    @Override
    public List<Object> getShowFlowList(String statement, HashMap map) {
        return repository.selectList(statement, map);
    }

}
