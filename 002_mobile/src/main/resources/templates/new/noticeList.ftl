<#include "/common/macros.ftl"><@list title="通知公告" base="/news" detail="/news/goNewsDetail"/>
