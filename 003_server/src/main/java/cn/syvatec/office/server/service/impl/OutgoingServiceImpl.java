/*
 * Spring component that implements the outgoing lookup by passing the statement name and parameter
 * map straight to the inherited repository's selectList and returning its rows.
 */
package cn.syvatec.office.server.service.impl;

import cn.syvatec.common.service.impl.BaseServiceImpl;
import cn.syvatec.office.server.service.OutgoingService;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class OutgoingServiceImpl extends BaseServiceImpl<Object,String> implements OutgoingService {
    @Override
    public List<Object> getDataList(String statement,HashMap map) {
        return repository.selectList(statement,map);
    }

}
