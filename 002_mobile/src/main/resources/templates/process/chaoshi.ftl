<#include "/common/macros.ftl"><@tasks title="超期" url="/task/taskList" todo=true taskOver="1"/>
