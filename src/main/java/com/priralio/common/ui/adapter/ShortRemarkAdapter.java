/*
 * Renders remark entries as rows that show their text and offer copy and share actions. Each bind
 * attaches fresh click listeners that close over that row's entry, so a recycled row acts on the
 * entry it currently shows. Both actions call CommUtils.report with an event name after doing
 * their work.
 */
package com.priralio.common.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.beans.NewsBean;
import com.priralio.common.utils.ClipboardUtils;
import com.priralio.common.utils.CommUtils;

import java.util.ArrayList;

public class ShortRemarkAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public ShortRemarkAdapter() {
        super(R.layout.item_list_short_remark, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final NewsBean tabBean) {
        baseViewHolder.setText(R.id.tv_content, tabBean.getContent());
        baseViewHolder.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the bound entry's text to the clipboard, then shows a long confirmation
                // toast before reporting the copy event.
                ClipboardUtils.copyText(tabBean.getContent());
                ToastUtils.showLong("复制成功");
                CommUtils.report("event_copy");
            }
        });
        baseViewHolder.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text send intent carrying the entry's text, so any app that
                // accepts shared text can receive it.
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_TEXT, tabBean.getContent());//添加分享内容
                share_intent.setType("text/plain");
                // Wrapping the intent in a chooser makes the system list every matching target
                // each time rather than using a default. The intent is started from the adapter's
                // context.
                ShortRemarkAdapter.this.getContext().startActivity(Intent.createChooser(share_intent, "分享到"));
                CommUtils.report("event_share");
            }
        });
    }

}
