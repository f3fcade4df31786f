/*
 * Binds each book record to one row of the shelf list, showing only its content text; the adapter
 * starts with an empty list and shows rows once its owner passes one in.
 */
package com.priralio.common.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.db.original.BookBean;

import java.util.ArrayList;

public class BookShelfAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

    public BookShelfAdapter() {
        super(R.layout.item_book_shelf, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookBean item) {
        baseViewHolder.setText(R.id.tv_content, item.getContent());
    }

}
