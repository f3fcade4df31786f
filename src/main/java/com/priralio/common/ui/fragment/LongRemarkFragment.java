/*
 * Fetches long remarks from the network when initData runs and shows them with the copy-and-share
 * row adapter. On an error or an empty result it shows the empty panel instead. Both callbacks
 * check rv_list first, so a reply that arrives while it is not set is ignored. Each successful
 * load builds a new adapter and layout manager.
 */
package com.priralio.common.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.beans.NewsBean;
import com.priralio.common.ui.adapter.ShortRemarkAdapter;
import com.priralio.common.utils.NetUtils;

import java.util.List;

public class LongRemarkFragment extends BaseFragment {

    RecyclerView rv_list;
    RelativeLayout rl_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_long_remark;
    }

    @Override
    protected void initView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        rl_empty = view.findViewById(R.id.rl_empty);
    }

    @Override
    protected void initData() {
        NetUtils.getLongRemarks(new NetUtils.ResponseCallBack() {
            @Override
            public void onError(String message) {
                if (rv_list != null) {
                    rv_list.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSucces(Object newsBeans) {
                if (rv_list == null) {
                    return;
                }
                // The callback delivers a plain Object that is cast unchecked to a list of
                // NewsBean; a value that is not a List throws ClassCastException here.
                List<NewsBean> lists = (List<NewsBean>) newsBeans;
                Log.i("NetUtils", "getNews onResponse onSucces" + lists);
                if (lists != null && lists.size() > 0) {
                    setMore(lists);
                    if (lists.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    rv_list.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Logs the list, then builds a new ShortRemarkAdapter holding it and attaches it to rv_list
     * with a vertical layout manager, replacing any adapter set by an earlier load.
     */
    private void setMore(List<NewsBean> lists) {
        if (lists != null && lists.size() > 0) {
            Log.i("snmitest", "NewsBean=====" + lists.toString());
        } else {
            Log.i("snmitest", "NewsBean=====null");
        }
        final ShortRemarkAdapter shortRemarkAdapter = new ShortRemarkAdapter();
        shortRemarkAdapter.setNewData(lists);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(shortRemarkAdapter);

    }


}
