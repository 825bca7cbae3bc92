<#include "/common/macros.ftl"><@list title="发文" base="/outgoing" detail="/outgoing/goOutGoingDetailNotfromtodo"/>
