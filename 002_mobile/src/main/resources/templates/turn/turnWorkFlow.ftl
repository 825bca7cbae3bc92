<#include "/common/macros.ftl">
<@page title="转发">
<div id="activitys"></div>
<button onclick="turn()">转发</button>
<p id="msg"></p>
<script>
var taskId = query.get('taskId');
post('/turn/goTurn', {taskId: taskId, userId: userId}).then(function (data) {
    show('activitys', data.data.Activitys.Activity.map(function (a) {
        return '<p data-id="' + esc(a.id) + '" data-name="' + esc(a.name) + '">' + esc(a.name) + '：' + a.User.map(function (u) {
            return '<label><input type="checkbox" value="' + esc(u.id) + '">' + esc(u.name) + '</label>';
        }).join(' ') + '</p>';
    }).join(''));
});
function turn() {
    var xml = '';
    document.querySelectorAll('#activitys p').forEach(function (p) {
        var users = Array.prototype.map.call(p.querySelectorAll('input:checked'), function (i) { return '<User id="' + esc(i.value) + '"/>'; });
        if (users.length) xml += '<Activity id="' + esc(p.dataset.id) + '" name="' + esc(p.dataset.name) + '">' + users.join('') + '</Activity>';
    });
    if (!xml) return show('msg', '请选择办理人');
    post('/turn/turnTask', {turnXML: '<Turn>' + xml + '</Turn>', taskId: taskId, userId: userId}).then(function (data) {
        show('msg', esc(data.msg) + ' ' + link('/task/todoList', {}, '返回待办'));
    });
}
</script>
</@page>
