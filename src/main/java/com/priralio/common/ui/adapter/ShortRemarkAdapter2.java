/*
 * A plain RecyclerView adapter that shows remark entries in the same row layout as the
 * quick-adapter version but wires only the copy action. The list reference is held, not copied, so
 * setData swaps it and redraws every row. getItemCount treats a null list as empty, which makes a
 * null list safe to pass to the constructor or setData.
 */
package com.priralio.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.priralio.common.R;
import com.priralio.common.beans.NewsBean;
import com.priralio.common.utils.ClipboardUtils;

import java.util.List;

public class ShortRemarkAdapter2 extends RecyclerView.Adapter<ShortRemarkAdapter2.MyHolder> {

    private Context context;
    private List<NewsBean> mCommentInfos;

    /**
     * Replaces the list reference wholesale and refreshes all rows at once, with no per-item
     * change animation.
     */
    public void setData(List<NewsBean> mCommentInfos) {
        this.mCommentInfos = mCommentInfos;
        notifyDataSetChanged();
    }

    public ShortRemarkAdapter2(Context context, List<NewsBean> commentInfos) {
        this.context = context;
        mCommentInfos = commentInfos;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the row XML root's layout params, so the RecyclerView
        // gives the row default ones.
        View view = View.inflate(context, R.layout.item_list_short_remark, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder baseViewHolder, int position) {
        NewsBean newsBean = mCommentInfos.get(position);
        baseViewHolder.tv_content.setText(newsBean.getContent());
        // A new listener is set on every bind so copying uses the entry at this position, not the
        // one a recycled holder showed before.
        baseViewHolder.tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyText(newsBean.getContent());
                ToastUtils.showLong("复制成功");
            }
        });

    }

    @Override
    public int getItemCount() {
        return mCommentInfos == null ? 0 : mCommentInfos.size();
    }

    /**
     * Looks up the content and copy views once per inflated row so binds can reuse them.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView tv_content, tv_copy;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_copy = itemView.findViewById(R.id.tv_copy);
        }
    }

}
