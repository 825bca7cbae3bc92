/*
 * Spring component that implements the leave lookup by passing the statement name and parameter
 * map straight to the inherited repository's selectList and returning its rows.
 */
package cn.syvatec.office.server.service.impl;

import cn.syvatec.common.service.impl.BaseServiceImpl;
import cn.syvatec.office.server.service.LeaveService;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class LeaveServiceImpl extends BaseServiceImpl<Object,String> implements LeaveService {
    @Override
    public List<Object> getDataList(String statement,HashMap map) {
        return repository.selectList(statement,map);
    }

}
