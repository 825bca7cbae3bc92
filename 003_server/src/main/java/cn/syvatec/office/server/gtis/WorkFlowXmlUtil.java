/*
 * Lets static code reach the workflow instance service through SpringListenerImpl, ask it for an
 * instance's workflow XML and parse the result into a WorkFlowXml.
 */
package cn.syvatec.office.server.gtis;

import cn.syvatec.common.utils.WorkFlowXml;

import com.gtis.plat.service.SysWorkFlowInstanceService;
import com.gtis.plat.vo.PfWorkFlowInstanceVo;

public class WorkFlowXmlUtil {

    /**
     * 取得流程实例的工作流定义
     */
    public static WorkFlowXml getInstanceModel(PfWorkFlowInstanceVo workFlowInstanceVo) throws Exception {
        SysWorkFlowInstanceService sysWorkFlowInstanceService = SpringListenerImpl.getBean(SysWorkFlowInstanceService.class);
        return new WorkFlowXml(sysWorkFlowInstanceService.getWorkflowXml(workFlowInstanceVo));
    }
}
