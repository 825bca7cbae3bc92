<#include "/common/macros.ftl"><@tasks title="已办" url="/task/taskOverList" todo=false/>
