<#include "/common/macros.ftl"><@list title="请假" base="/leave" detail="/leave/goLeaveDetailNotfromTodo"/>
