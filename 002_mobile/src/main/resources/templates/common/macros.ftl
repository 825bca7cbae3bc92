<#-- 页面公共部分：页面从地址栏取得 userId，通过各控制层的 JSON 地址取数据 -->
<#macro page title>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width,initial-scale=1">
<title>${title}</title>
<style>body{font-family:sans-serif;margin:8px}li{margin:6px 0}td{border-bottom:1px solid #ddd;padding:2px 6px}</style>
<script>
var query = new URLSearchParams(location.search);
var userId = query.get('userId') || '';
// 流程定义对应的公文类别、待办详情页和非待办详情页
var kinds = {
    WF_DISPATCH: ['dispatch', '/dispatch/goSendDetail', '/dispatch/goSendDetailNotfromTodo'],
    WF_LEAVE: ['leave', '/leave/goLeaveDetail', '/leave/goLeaveDetailNotfromTodo'],
    WF_OUTGOING: ['outgoing', '/outgoing/goOutGoingDetail', '/outgoing/goOutGoingDetailNotfromtodo'],
    WF_RECEIVE: ['receive', '/receive/goReceiveDetail', '/receive/goReceiveDetailNotfromtodo']
};
function post(url, params) {
    return fetch(url, {method: 'POST', body: new URLSearchParams(params)}).then(function (r) { return r.json(); });
}
function show(id, html) {
    document.getElementById(id).innerHTML = html;
}
function esc(v) {
    return String(v == null ? '' : v).replace(/[&<>"']/g, function (c) { return '&#' + c.charCodeAt(0) + ';'; });
}
function fmt(v) {
    return typeof v === 'number' && v > 100000000000 ? new Date(v).toLocaleString() : esc(v);
}
function record(row) {
    var html = '<table>';
    for (var k in row) {
        html += '<tr><td>' + esc(k) + '</td><td>' + (typeof row[k] === 'object' && row[k] ? esc(JSON.stringify(row[k])) : fmt(row[k])) + '</td></tr>';
    }
    return html + '</table>';
}
function link(url, params, text) {
    params.userId = userId;
    return '<a href="' + url + '?' + esc(new URLSearchParams(params)) + '">' + esc(text) + '</a>';
}
</script>
</head>
<body>
<h3>${title}</h3>
<#nested>
</body>
</html>
</#macro>

<#-- 列表页：pageList 的行，每行链接到详情页 -->
<#macro list title base detail>
<@page title=title>
<#nested>
<ul id="list"></ul>
<script>
post('${base}/pageList', {paramString: JSON.stringify({pageNum: '1', pageSize: '20'})}).then(function (data) {
    show('list', data.pageList.rows.map(function (row) {
        return '<li>' + link('${detail}', {id: row.ID}, row.TITLE) + ' ' + fmt(row.CREATE_TIME)
            + (row.WORKFLOW_STATE ? ' 状态：' + esc(row.WORKFLOW_STATE) : '') + '</li>';
    }).join(''));
});
</script>
</@page>
</#macro>

<#-- 详情页：getData 的记录及附件 -->
<#macro detail title base>
<@page title=title>
<div id="data"></div>
<h4>附件</h4>
<ul id="files"></ul>
<script>
var dataId = '${(dataId!)?js_string}';
post('${base}/getData', {id: dataId}).then(function (data) {
    show('data', data.dataList.map(record).join(''));
});
post('/file/fileList', {id: dataId}).then(function (data) {
    show('files', data.fileList.map(function (f) {
        return '<li><a href="' + esc(f.fileUrl) + '">' + esc(f.fileName) + '</a> ' + esc(f.fileDate) + '</li>';
    }).join(''));
});
</script>
<#nested>
</@page>
</#macro>

<#-- 任务列表：url 为 taskList 或 taskOverList，todo 为 true 时链接待办详情页 -->
<#macro tasks title url todo taskOver="">
<@page title=title>
<#nested>
<ul id="tasks"></ul>
<script>
post('${url}', {paramString: JSON.stringify({pageNum: '1', pageSize: '20', userId: userId, taskOver: '${taskOver}'})}).then(function (data) {
    show('tasks', data.pageList.rows.map(function (row) {
        var kind = kinds[row.WORKFLOW_DEFINITION_ID] || [];
        var params = ${todo?c} ? {id: row.PROID, taskId: row.ID, pageType: kind[0]} : {id: row.PROID};
        return '<li>' + link(${todo?c} ? kind[1] : kind[2], params, row.WORKFLOW_INSTANCE_NAME) + ' ' + esc(row.ACTIVITY_NAME)
            + ' ' + fmt(row.BEGIN_TIME) + (row.hasFinish ? ' （可办结）' : '') + '</li>';
    }).join(''));
});
</script>
</@page>
</#macro>
