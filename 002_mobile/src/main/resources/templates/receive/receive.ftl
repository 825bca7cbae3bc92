<#include "/common/macros.ftl"><@list title="收文" base="/receive" detail="/receive/goReceiveDetailNotfromtodo"/>
