/*
 * Lets the user create or edit one stored BookBean reading record and write a note about it.
 * initData chooses the mode from the "name" extra. With that extra, the record is loaded by name,
 * its fields fill the form and the delete button is shown. Without it, a new bean starts at status
 * 1 and can be prefilled from a "content" extra. The status labels store a digit string, the date
 * fields open a picker, and a full-screen editor swaps places with the main form while copying the
 * note both ways. saveData writes the form back and inserts or updates the record; leaving by back
 * with a non-empty note does the same.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.priralio.common.R;
import com.priralio.common.base.BaseActivity;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.DialogUtils;
import com.priralio.common.utils.TextUtil;

import java.text.ParseException;
import java.util.Date;

public class AddBookActivity extends BaseActivity {

    View tv_full;
    TextView tv_status1;
    TextView tv_status2;
    TextView tv_status3;
    TextView tv_status4;
    /**
     * The record being edited or created. initData sets it, and saveData and the delete dialog use
     * it, so both depend on initData having run.
     */
    BookBean bookBean;
    EditText et_name;
    EditText et_author;
    TextView et_start_time;
    TextView et_end_time;
    EditText et_book_page;
    EditText et_remark;
    EditText et_book_length;
    EditText et_now_page;
    EditText et_time_length;
    TextView tv_save;
    TextView tv_delete;
    String oldName;
    /**
     * Status as a digit string from "1" to "4". setStatus writes it, and initData parses it back
     * with parseInt when a record is edited.
     */
    String status;
    ImageView iv_back;
    View ll_root;
    View rl_full;
    EditText et_remark_full;
    ImageView iv_quit_full;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_book;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        CommUtils.report("Page_in_AddBookActivity");
        tv_full = findViewById(R.id.tv_full);
        // This handler reads et_remark_full, rl_full and ll_root, which are only looked up further
        // down; they are assigned before any click can arrive.
        tv_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is copied into the full-screen editor before the layouts swap, and
                // iv_quit_full copies it back, so the visible editor always holds the latest text.
                et_remark_full.setText(et_remark.getText().toString());
                rl_full.setVisibility(View.VISIBLE);
                ll_root.setVisibility(View.GONE);
            }
        });
        ll_root = findViewById(R.id.ll_root);
        rl_full = findViewById(R.id.rl_full);
        et_remark_full = findViewById(R.id.et_remark_full);
        iv_quit_full = findViewById(R.id.iv_quit_full);
        iv_quit_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_remark.setText(et_remark_full.getText().toString());
                rl_full.setVisibility(View.GONE);
                ll_root.setVisibility(View.VISIBLE);
            }
        });
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_status1 = findViewById(R.id.tv_status1);
        tv_status1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(1);
            }
        });
        tv_status2 = findViewById(R.id.tv_status2);
        tv_status2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(2);
            }
        });
        tv_status3 = findViewById(R.id.tv_status3);
        tv_status3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(3);
            }
        });
        tv_status4 = findViewById(R.id.tv_status4);
        tv_status4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(4);
            }
        });
        et_name = findViewById(R.id.et_name);
        et_author = findViewById(R.id.et_author);
        et_start_time = findViewById(R.id.et_start_time);
        et_end_time = findViewById(R.id.et_end_time);
        et_time_length = findViewById(R.id.et_time_length);
        et_book_length = findViewById(R.id.et_book_length);
        et_now_page = findViewById(R.id.et_now_page);
        et_book_page = findViewById(R.id.et_book_page);
        et_remark = findViewById(R.id.et_remark);
        tv_save = findViewById(R.id.tv_save);
        tv_delete = findViewById(R.id.tv_delete);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button is visible only in edit mode, so bookBean here is the record
                // loaded by name.
                DialogUtils.showCommonDialog(AddBookActivity.this, "提示", "确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
                    @Override
                    public void onClickOk() {
                        // Deleting finishes the screen at once and never reaches saveData.
                        DB.bookDao().del(bookBean);
                        ToastUtils.showLong("删除成功");
                        CommUtils.report("Page_AddBookActivity_Delete");
                        finish();
                    }

                    @Override
                    public void onClickCancle() {

                    }

                    @Override
                    public void onClickClose() {

                    }
                });
            }
        });
        et_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date is written as yyyy-MM-dd, the same pattern saveData parses, so
                // the two patterns must stay in sync.
                TimePickerView pvTime = new TimePickerBuilder(AddBookActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        et_start_time.setText(DateUtils.l2s(date.getTime(), "yyyy-MM-dd"));
                    }
                }).build();
                pvTime.show();
            }
        });
        et_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerView pvTime = new TimePickerBuilder(AddBookActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        et_end_time.setText(DateUtils.l2s(date.getTime(), "yyyy-MM-dd"));
                    }
                }).build();
                pvTime.show();
            }
        });
    }

    private void saveData() {
        // An empty note blocks saving no matter what else is filled in, and the screen stays open.
        if (TextUtils.isEmpty(et_remark.getText().toString())) {
            ToastUtils.showLong("您还没有输入~");
            return;
        }
        // The name field is not read here: every save, whether insert or update, replaces the name
        // with the current epoch milliseconds as a string of digits.
        bookBean.setName(System.currentTimeMillis() + "");
        bookBean.setAuthor(et_author.getText().toString());
        // Each date has its own try block. A date whose text cannot be parsed, an empty one too,
        // keeps its earlier value on the bean.
        try {
            bookBean.setStartReadTime(DateUtils.stringToLong2(et_start_time.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            bookBean.setEndReadTime(DateUtils.stringToLong2(et_end_time.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bookBean.setContent(et_remark.getText().toString());
        // A blank numeric field leaves the bean's earlier value in place. The layout takes digits
        // only, at most 9 of them, so parseInt stays within the int range.
        if (!TextUtils.isEmpty(et_book_page.getText().toString())) {
            bookBean.setPageCount(Integer.parseInt(et_book_page.getText().toString()));
        }
        if (!TextUtils.isEmpty(et_book_length.getText().toString())) {
            bookBean.setWordCount(Integer.parseInt(et_book_length.getText().toString()));
        }
        if (!TextUtils.isEmpty(et_time_length.getText().toString())) {
            bookBean.setReadLength(Integer.parseInt(et_time_length.getText().toString()));
        }
        // status holds whatever setStatus last stored; in edit mode, when the record has no stored
        // status and no label was tapped, it is still null.
        bookBean.setStatus(status);
        // setCreatTime receives the current time on every save, edits included.
        bookBean.setCreatTime(System.currentTimeMillis());
        // This is the same test initData uses, so a screen opened with a name updates and one
        // opened without a name inserts.
        if (getIntent().hasExtra("name")) {
            DB.bookDao().upDate(bookBean);
        } else {
            DB.bookDao().insert(bookBean);
        }
        CommUtils.report("Page_AddBookActivity_save_success");
        finish();
    }

    @Override
    protected void initData() {
        // Edit mode needs selectByName to find a record, because its result is dereferenced
        // straight away.
        if (getIntent().hasExtra("name")) {
            oldName = getIntent().getStringExtra("name");
            bookBean = DB.bookDao().selectByName(getIntent().getStringExtra("name"));
            // A non-empty stored status is parsed to an int to restyle the labels, so it must be a
            // digit string like the ones setStatus writes.
            if (!TextUtils.isEmpty(bookBean.getStatus()))
                setStatus(Integer.parseInt(bookBean.getStatus()));
            et_name.setText(bookBean.getName());
            et_author.setText(TextUtil.getText(bookBean.getAuthor()));
            // A time of 0 or less counts as unset and leaves the date field empty.
            if (bookBean.getStartReadTime() > 0) {
                et_start_time.setText(DateUtils.l2s(bookBean.getStartReadTime(), "yyyy-MM-dd"));
            }
            if (bookBean.getEndReadTime() > 0) {
                et_end_time.setText(DateUtils.l2s(bookBean.getEndReadTime(), "yyyy-MM-dd"));
            }
            // Counts are shown even when they are 0, so an unset count appears as "0" rather than
            // blank.
            et_book_length.setText(bookBean.getWordCount() + "");
            et_book_page.setText(bookBean.getPageCount() + "");
            et_remark.setText(TextUtil.getText(bookBean.getContent()));
            et_remark_full.setText(et_remark.getText().toString());
            et_time_length.setText(bookBean.getReadLength() + "");
            et_now_page.setText("");
            tv_delete.setVisibility(View.VISIBLE);
            CommUtils.report("Page_AddBookActivity_edit");
        } else {
            bookBean = new BookBean();
            // New records start at status 1, so status is set before any insert.
            setStatus(1);
            // Text passed in as "content" prefills both the note and its full-screen copy.
            if (getIntent().hasExtra("content")) {
                bookBean.setContent(getIntent().getStringExtra("content"));
                et_remark.setText(TextUtil.getText(bookBean.getContent()));
                et_remark_full.setText(et_remark.getText().toString());
            }
            tv_delete.setVisibility(View.GONE);
            CommUtils.report("Page_AddBookActivity_insert");
        }
    }

    /**
     * Accepts 1 to 4: the chosen label becomes bold and black (red for 4), and the other three
     * become gray and plain. Any other value still sets status and reports, but leaves the labels
     * unchanged. For example, setStatus(3) stores "3", makes tv_status3 bold and black, and grays
     * the other three.
     */
    private void setStatus(int pos) {
        status = pos + "";
        if (pos == 1) {
            tv_status1.setTextColor(getResources().getColor(R.color.black));
            tv_status2.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.getPaint().setFakeBoldText(true);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 3) {
            tv_status3.setTextColor(getResources().getColor(R.color.black));
            tv_status1.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(true);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 2) {
            tv_status2.setTextColor(getResources().getColor(R.color.black));
            tv_status1.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(true);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 4) {
            tv_status2.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.red));
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(true);
        }
        // Reported on every call, including the calls initData makes while loading or starting a
        // record.
        CommUtils.report("Page_AddBookActivity_setStatus_" + pos);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Then the note is saved, or the screen simply
        // finishes when the note is empty.
        super.onBackPressed();
        // Text written in the full-screen editor is what gets saved when leaving from there.
        if (rl_full.getVisibility() == View.VISIBLE) et_remark.setText(et_remark_full.getText().toString());
        // saveData finishes the screen itself after it writes the record.
        if (!TextUtils.isEmpty(et_remark.getText().toString())) {
            saveData();
        } else {
            finish();
        }
    }
}
