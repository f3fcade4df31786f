/*
 * Drives the record screens through Robolectric against the Room database. Each test creates
 * records by typing into AddBookActivity or by inserting through DB.bookDao, then checks the
 * stored rows, whether the screen is finishing and the intents the shelf sends. Counts such as one
 * row after a save assume the table starts empty in each test. The shelf helper opens MainActivity
 * on tab 2, and open starts AddBookActivity with a name extra, the same way a shelf row click asks
 * for editing.
 */
package com.priralio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.db.DB;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.AddBookActivity;
import com.priralio.common.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Records tab, adding a record, editing and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    /**
     * Sets the text directly, with no key events; the cast also covers EditText, which extends
     * TextView.
     */
    private static void type(AddBookActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Passes the record's name in the name extra, as the shelf's edit intent does, and runs the
     * activity up to resumed.
     */
    private static AddBookActivity open(BookBean saved) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBookActivity.class).putExtra("name", saved.getName());
        return Robolectric.buildActivity(AddBookActivity.class, intent).setup().get();
    }

    /**
     * Insert returns nothing, so the row is read back by name to get its generated id; saved with
     * some note text gives the name n- plus that text, status 3 and 120 pages.
     */
    private static BookBean saved(String content) {
        BookBean bookBean = new BookBean();
        bookBean.setName("n-" + content);
        bookBean.setAuthor("鲁迅");
        bookBean.setContent(content);
        bookBean.setStatus("3");
        bookBean.setPageCount(120);
        DB.bookDao().insert(bookBean);
        return DB.bookDao().selectByName(bookBean.getName());
    }

    /**
     * Switching to tab 2 queues work on the main looper; idling the looper runs that work before
     * the page is read.
     */
    private static View shelf() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.page(main, 2);
    }

    @Test
    public void addSavesTheRecordAndTheShelfListsIt() throws Exception {
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class).setup().get();
        type(add, R.id.et_remark, "好书");
        type(add, R.id.et_author, "鲁迅");
        type(add, R.id.et_book_page, "300");
        // Tapping the start field opens a date picker; updateDate takes a zero-based month, so 0
        // is the first month.
        add.findViewById(R.id.et_start_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 0, 15);
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        // The field shows the chosen day in the yyyy-MM-dd pattern.
        assertEquals("2024-01-15", ((TextView) add.findViewById(R.id.et_start_time)).getText().toString());
        // Choosing the fourth status option is expected to store the status text 4.
        add.findViewById(R.id.tv_status4).performClick();
        add.findViewById(R.id.tv_save).performClick();

        assertTrue(add.isFinishing());
        List<BookBean> books = DB.bookDao().select();
        assertEquals(1, books.size());
        assertEquals("好书", books.get(0).getContent());
        assertEquals("鲁迅", books.get(0).getAuthor());
        assertEquals(300, books.get(0).getPageCount());
        assertEquals("4", books.get(0).getStatus());
        // The expected value uses the same parser and pattern as the app, so both sides use the
        // default time zone.
        assertEquals(DateUtils.stringToLong2("2024-01-15", "yyyy-MM-dd"), books.get(0).getStartReadTime());

        View shelf = shelf();
        RecyclerView list = shelf.findViewById(R.id.rv_list);
        // With one stored record the empty view is hidden.
        assertEquals(View.GONE, shelf.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("好书", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // A row click opens AddBookActivity for editing and carries the stored name.
        list.getChildAt(0).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddBookActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(books.get(0).getName(), edit.getStringExtra("name"));
    }

    @Test
    public void emptyRemarkIsRefusedAndBackWithARemarkSaves() {
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class).setup().get();
        // Saving with no remark shows a toast, keeps the screen open and writes nothing.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("您还没有输入~", Screens.toast());
        assertFalse(add.isFinishing());
        assertTrue(DB.bookDao().select().isEmpty());

        type(add, R.id.et_remark, "返回也保存");
        // Pressing back with text saves, just as the save button does.
        add.onBackPressed();
        assertEquals("返回也保存", DB.bookDao().select().get(0).getContent());
    }

    @Test
    public void textWrittenInFullScreenIsSaved() {
        AddBookActivity add = Robolectric.buildActivity(AddBookActivity.class).setup().get();
        type(add, R.id.et_remark, "开头");
        // Entering full screen copies the typed remark into the full-screen field.
        add.findViewById(R.id.tv_full).performClick();
        assertEquals("开头", ((TextView) add.findViewById(R.id.et_remark_full)).getText().toString());
        type(add, R.id.et_remark_full, "全屏写的");
        // Leaving full screen carries the new text back, so the save stores it.
        add.findViewById(R.id.iv_quit_full).performClick();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("全屏写的", DB.bookDao().select().get(0).getContent());

        AddBookActivity back = Robolectric.buildActivity(AddBookActivity.class).setup().get();
        back.findViewById(R.id.tv_full).performClick();
        type(back, R.id.et_remark_full, "全屏时返回");
        // Back while still in full screen saves too, which makes the second row.
        back.onBackPressed();
        assertEquals(2, DB.bookDao().select().size());
    }

    @Test
    public void editFillsTheFieldsAndUpdatesTheSameRow() {
        BookBean book = saved("旧笔记");
        AddBookActivity edit = open(book);
        assertEquals("鲁迅", ((TextView) edit.findViewById(R.id.et_author)).getText().toString());
        assertEquals("120", ((TextView) edit.findViewById(R.id.et_book_page)).getText().toString());
        assertEquals("旧笔记", ((TextView) edit.findViewById(R.id.et_remark)).getText().toString());
        // In edit mode the delete option is visible.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_delete).getVisibility());

        type(edit, R.id.et_remark, "新笔记");
        edit.findViewById(R.id.tv_save).performClick();
        List<BookBean> books = DB.bookDao().select();
        assertEquals(1, books.size());
        // Still one row with the same id, so the save updated the record instead of inserting a
        // new one.
        assertEquals(book.getId(), books.get(0).getId());
        assertEquals("新笔记", books.get(0).getContent());
        // The status stays 3 because the status options were not touched.
        assertEquals("3", books.get(0).getStatus());
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheRecord() {
        BookBean book = saved("要删的");
        AddBookActivity edit = open(book);
        edit.findViewById(R.id.tv_delete).performClick();
        // The negative button closes the confirmation without deleting.
        Screens.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, DB.bookDao().select().size());

        edit.findViewById(R.id.tv_delete).performClick();
        // Confirming deletes the row and closes the screen.
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(DB.bookDao().select().isEmpty());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void emptyShelfShowsTheEmptyViewAndAFamousRemark() {
        View shelf = shelf();
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, shelf.findViewById(R.id.rv_list).getVisibility());
        String title = ((TextView) shelf.findViewById(R.id.tv_title)).getText().toString();
        // The title must be one entry of the famous_remarks array; the title itself is the failure
        // message.
        assertTrue(title, Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.famous_remarks)).contains(title));
        shelf.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddBookActivity.class.getName(), add.getComponent().getClassName());
        // Unlike a row click, the add button sends no name, so the screen opens for a new record.
        assertFalse(add.hasExtra("name"));
    }
}
