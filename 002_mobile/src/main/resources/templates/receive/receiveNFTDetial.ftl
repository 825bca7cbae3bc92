<#include "/common/macros.ftl"><@detail title="收文" base="/receive"/>
