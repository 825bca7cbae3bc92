<#include "/common/macros.ftl"><@detail title="请假" base="/leave"/>
