<#include "/common/macros.ftl">
<@page title="签署意见">
<textarea id="opinions" rows="5" cols="30"></textarea><br>
<button onclick="sign()">签署</button>
<p id="msg"></p>
<script>
var proid = query.get('proid'), taskId = query.get('taskId'), workFlowName = '', activityName = '';
post('/task/getProcess', {proid: proid}).then(function (process) {
    workFlowName = process.WORKFLOW_NAME;
});
post('/show/getShowFlowList', {id: proid}).then(function (data) {
    data.dataList.forEach(function (step) {
        step.taskList.forEach(function (t) { if (t.ID === taskId) activityName = step.ACTIVITY_NAME; });
    });
});
function sign() {
    post('/turn/autoSign', {userId: userId, proid: proid, workFlowName: workFlowName, activityName: activityName,
        opinions: document.getElementById('opinions').value}).then(function (data) { show('msg', esc(data.msg)); });
}
</script>
</@page>
