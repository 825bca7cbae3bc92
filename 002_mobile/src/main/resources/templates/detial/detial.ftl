<#include "/common/macros.ftl">
<#-- 从待办打开：pageType 为公文类别（dispatch、leave、outgoing、receive） -->
<@detail title="待办详情" base="/${(pageType!'dispatch')?js_string}">
<h4>流程跟踪</h4>
<ul id="flow"></ul>
<p id="actions"></p>
<script>
var taskId = '${(taskId!)?js_string}';
post('/show/getShowFlowList', {id: dataId}).then(function (data) {
    show('flow', data.dataList.map(function (step) {
        return '<li>' + esc(step.ACTIVITY_NAME) + ' ' + fmt(step.BEGIN_TIME) + ' ~ ' + fmt(step.FINISH_TIME)
            + ' 办理' + esc(step.HAND_DAY || 0) + '个工作日 ' + step.taskList.concat(step.taskOverList).map(function (t) { return esc(t.USER_ID); }).join(',') + '</li>';
    }).join(''));
});
show('actions', [link('/task/goExamine', {proid: dataId, taskId: taskId}, '签署意见'), link('/turn/turnWorkFlow', {taskId: taskId}, '转发'),
    link('/turn/turnBackFlow', {taskId: taskId}, '退回')].join(' | '));
</script>
</@detail>
