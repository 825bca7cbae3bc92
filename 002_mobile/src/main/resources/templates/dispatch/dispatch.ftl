<#include "/common/macros.ftl"><@list title="发文" base="/dispatch" detail="/dispatch/goSendDetailNotfromTodo"/>
