/*
 * Extends the base service with a file list lookup that takes a parameter map and returns rows as
 * maps.
 */
package cn.syvatec.office.server.service;

import cn.syvatec.common.service.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface FileService extends BaseService<Object,String> {
    List<Map> getFileList(HashMap map);
}
