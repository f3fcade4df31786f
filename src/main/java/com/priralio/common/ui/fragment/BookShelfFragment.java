/*
 * Shows the shelf of saved books with a row of five status tabs, an add control and an empty-state
 * panel. Each tab click and every resume call loadData, which first highlights the chosen tab
 * through setStatus and then reads all books from the database. The query takes no status
 * argument, so each tab gets the same full result. Tapping a row opens the add-book screen with
 * that book's name, while the add control opens it with no extra. The bookBeans field holds the
 * last list loaded and is what the row click handler indexes into.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.base.BaseFragment;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.ui.activity.AddBookActivity;
import com.priralio.common.ui.adapter.BookShelfAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DataUtills;

import java.util.List;

public class BookShelfFragment extends BaseFragment {

    /**
     * Status tabs 0 to 4 are recoloured and bolded by setStatus; iv_add opens the add-book screen
     * and tv_title shows text from DataUtills.getFamousRemark.
     */
    TextView iv_add, tv_title, tv_status0, tv_status1, tv_status2, tv_status3, tv_status4;
    LinearLayout ll_status;
    RelativeLayout rl_empty;
    RecyclerView rv_list;
    BookShelfAdapter bookShelfAdapter;
    /**
     * The last list read by loadData. Row clicks look up the tapped position here, so it must stay
     * in step with what the adapter was given.
     */
    List<BookBean> bookBeans;

    /**
     * The selected tab index as text, for example "3" after tab 3 is tapped, written by setStatus.
     */
    String status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    protected void initView(View mRootView) {
        tv_title = mRootView.findViewById(R.id.tv_title);
        tv_status0 = mRootView.findViewById(R.id.tv_status0);
        tv_status0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab passes its index as a string, which loadData parses back to an int for
                // setStatus.
                loadData("0");
                CommUtils.report("Page_BookShelfFragment_status0");
            }
        });
        tv_status1 = mRootView.findViewById(R.id.tv_status1);
        tv_status1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData("1");
                CommUtils.report("Page_BookShelfFragment_status1");
            }
        });
        tv_status2 = mRootView.findViewById(R.id.tv_status2);
        tv_status2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData("2");
                CommUtils.report("Page_BookShelfFragment_status2");
            }
        });
        tv_status3 = mRootView.findViewById(R.id.tv_status3);
        tv_status3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData("3");
                CommUtils.report("Page_BookShelfFragment_status3");
            }
        });
        tv_status4 = mRootView.findViewById(R.id.tv_status4);
        tv_status4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData("4");
                CommUtils.report("Page_BookShelfFragment_status4");
            }
        });
        iv_add = mRootView.findViewById(R.id.iv_add);
        ll_status = mRootView.findViewById(R.id.ll_status);
        rl_empty = mRootView.findViewById(R.id.rl_empty);

        rv_list = mRootView.findViewById(R.id.rv_list);
        // The list scrolls vertically. One adapter is created here and kept, and loadData only
        // swaps its data.
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookShelfAdapter = new BookShelfAdapter();
        rv_list.setAdapter(bookShelfAdapter);
        bookShelfAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Skips clicks when no books were loaded. Otherwise the adapter position indexes
                // bookBeans, the same list last handed to the adapter.
                if (bookBeans != null && bookBeans.size() > 0) {
                    Intent intent = new Intent(getActivity(), AddBookActivity.class);
                    // Only the book's name goes to the add-book screen, under the key "name"; the
                    // add control below starts the same screen without it.
                    intent.putExtra("name", bookBeans.get(position).getName());
                    startActivity(intent);
                    CommUtils.report("Page_BookShelfFragment_onitemclick");
                }
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddBookActivity.class));
                CommUtils.report("Page_BookShelfFragment_add");
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and list are refreshed on every resume, so books added in AddBookActivity show up
        // when the user returns; the selected tab resets to 4 each time.
        tv_title.setText(DataUtills.getFamousRemark());
        loadData("4");
    }

    /**
     * Highlights the tab, then reloads every book. Example: tapping tab 2 calls loadData("2"),
     * setStatus(2) bolds tv_status2, and the full select() result fills the list. A non-numeric
     * string would make parseInt throw NumberFormatException.
     */
    protected void loadData(String status) {
        setStatus(Integer.parseInt(status));
        bookBeans = DB.bookDao().select();
        // With one or more rows, the adapter gets the new list and the list is shown. With null or
        // zero rows only visibility changes, so the adapter keeps its previous rows hidden behind
        // the empty panel.
        if (bookBeans != null && bookBeans.size() > 0) {
            bookShelfAdapter.setNewData(bookBeans);
            rv_list.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one tab ends up bold. Tabs 0 to 3 mark the selection in black and tab 4 in red, and
     * the others turn gray. A value outside 0 to 4 leaves every tab unchanged but is still stored
     * in status.
     */
    private void setStatus(int pos) {
        status = pos + "";
        if (pos == 0) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(true);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 1) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(true);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 3) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(true);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 2) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(true);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 4) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.red));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(true);
        }
    }

}
