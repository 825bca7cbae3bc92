<#include "/common/macros.ftl"><@detail title="发文" base="/dispatch"/>
