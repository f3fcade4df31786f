/*
 * Loads a list of NewsBean items through NetUtils.getShortRemarks and shows them in a vertical
 * RecyclerView. It swaps in the empty layout instead when the request fails or returns nothing.
 * initView binds rv_list and rl_empty, and the callback started in initData reads both, so they
 * must be bound before it arrives. setMore builds a fresh adapter and layout manager each time a
 * non-empty result comes back.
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

public class ShortRemarkFragment extends BaseFragment {
    RecyclerView rv_list;
    RelativeLayout rl_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_remark;
    }

    @Override
    protected void initView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        rl_empty = view.findViewById(R.id.rl_empty);
    }

    @Override
    protected void initData() {
        NetUtils.getShortRemarks(new NetUtils.ResponseCallBack() {
            @Override
            public void onError(String error) {
                // Only rv_list is checked, on the basis that rl_empty is bound in the same
                // initView call; if neither is bound, the error is dropped without touching any
                // view.
                if(rv_list!=null) {
                    rv_list.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSucces(Object object) {
                if(rv_list==null) return;
                // The callback hands back a plain Object, so this unchecked cast relies on
                // getShortRemarks delivering a List of NewsBean.
                List<NewsBean> newsBeanList = (List<NewsBean>) object;
                Log.i("NetUtils", "getNews onResponse onSucces" + newsBeanList);
                // A null or zero-length list takes the else branch, so a failed request and an
                // empty reply both end on the empty layout.
                if(newsBeanList!=null&&newsBeanList.size()>0) {
                    setMore(newsBeanList);
                    if (newsBeanList.size() > 0) {
                        rv_list.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.GONE);
                    } else {
                        rv_list.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                    }
                }else{
                    rv_list.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setMore(List<NewsBean> newsBeanList) {
        if (newsBeanList != null && newsBeanList.size() > 0) {
            Log.i("snmitest", "NewsBean=====" + newsBeanList.toString());
        } else {
            Log.i("snmitest", "NewsBean=====" + "null");
        }
        // A new adapter and layout manager replace any earlier ones on rv_list, so a second call
        // shows only the latest list rather than adding to it.
        ShortRemarkAdapter shortRemarkAdapter = new ShortRemarkAdapter();
        shortRemarkAdapter.setNewData(newsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(shortRemarkAdapter);
    }

}
