<#include "/common/macros.ftl"><@detail title="通知公告" base="/news"/>
