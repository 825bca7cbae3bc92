<#include "/common/macros.ftl">
<@page title="退回">
<div id="activitys"></div>
<button onclick="turnBack()">退回</button>
<p id="msg"></p>
<script>
var taskId = query.get('taskId');
post('/turn/turnBack', {taskId: taskId, userId: userId}).then(function (data) {
    show('activitys', data.dataList.map(function (a) {
        return '<label><input type="checkbox" value="' + esc(a.ACTIVITY_DEFINITION_ID) + '">' + esc(a.ACTIVITY_NAME) + '</label> ';
    }).join(''));
});
function turnBack() {
    var adids = Array.prototype.map.call(document.querySelectorAll('#activitys input:checked'), function (i) { return i.value; }).join(',');
    if (!adids) return show('msg', '请选择退回环节');
    post('/turn/turnBackTask', {taskId: taskId, userId: userId, adids: adids}).then(function (data) {
        show('msg', esc(data.msg) + ' ' + link('/task/todoList', {}, '返回待办'));
    });
}
</script>
</@page>
