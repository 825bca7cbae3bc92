<#include "/common/macros.ftl">
<@list title="新闻通知" base="/news" detail="/news/goNewsDetail">
<div id="images"></div>
<script>
post('/news/imgList', {}).then(function (data) {
    show('images', data.data.map(function (row) {
        return '<a href="/news/goNewsDetail?id=' + encodeURIComponent(row.ID) + '&userId=' + encodeURIComponent(userId) + '"><img src="'
            + esc(row.IMAGE_URL) + '" alt="' + esc(row.TITLE) + '" height="80"></a>';
    }).join(' '));
});
</script>
</@list>
