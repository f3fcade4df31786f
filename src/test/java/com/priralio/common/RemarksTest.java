/*
 * Exercises the remark tabs and NetUtils against a local HTTP server listening on the port from
 * the remark_server resource, so NetUtils reaches it without changes. RemarkServer gives the
 * normal answers, a hand-written HttpServer gives bad ones, and a test that starts no server
 * covers the unreachable case. Answers come from a worker thread and are posted to the main
 * looper, so remarks and badAnswersEndInOnError wait with Screens.settle until their condition
 * holds.
 */
package com.priralio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.beans.NewsBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.adapter.ShortRemarkAdapter2;
import com.priralio.common.utils.NetUtils;
import com.priralio.server.RemarkServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Quotes tab, essays tab, ShortRemarkAdapter2, and NetUtils' error paths. */
@RunWith(RobolectricTestRunner.class)
public class RemarksTest {
    /**
     * Read from the same resource NetUtils uses, so the test server and the app agree on the port.
     */
    private final int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.remark_server)).getPort();
    private HttpServer server;

    /**
     * Stopping with no delay frees the port for the next test; the field stays null in tests that
     * start no server.
     */
    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** The list of the ViewPager's page at index, once its answer has come. */
    private static View remarks(int index) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View page = Screens.page(main, index);
        // Either outcome ends the wait: a hidden list means the error path ran, and child rows
        // mean the list was filled.
        Screens.settle(() -> page.findViewById(R.id.rv_list).getVisibility() == View.GONE
                || ((RecyclerView) page.findViewById(R.id.rv_list)).getChildCount() > 0);
        return page;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void quotesTabListsTheShortRemarksToCopyAndShare() throws Exception {
        server = RemarkServer.start(port);
        // Page 0 is the short remarks list.
        RecyclerView list = remarks(0).findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("读书破万卷，下笔如有神。", text(list, 0, R.id.tv_content));
        assertEquals("书山有路勤为径，学海无涯苦作舟。", text(list, 1, R.id.tv_content));

        // Copy puts the row's text on the clipboard and shows a toast.
        list.getChildAt(1).findViewById(R.id.tv_copy).performClick();
        assertEquals("书山有路勤为径，学海无涯苦作舟。", Screens.clipboard());
        assertEquals("复制成功", Screens.toast());

        // Share starts a chooser that wraps a plain-text send intent carrying the row's text.
        list.getChildAt(0).findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("读书破万卷，下笔如有神。", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void essaysTabListsTheLongRemarks() throws Exception {
        server = RemarkServer.start(port);
        // Page 1 fetches the long path.
        RecyclerView list = remarks(1).findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(text(list, 0, R.id.tv_content).startsWith("夜深了"));
    }

    @Test
    public void withNoServerBothTabsShowTheirEmptyView() throws Exception {
        // No server is started, so both requests fail to connect and each tab falls back to its
        // empty view.
        for (int index = 0; index < 2; index++) {
            View page = remarks(index);
            assertEquals(View.GONE, page.findViewById(R.id.rv_list).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.rl_empty).getVisibility());
        }
    }

    @Test
    public void badAnswersEndInOnError() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = "<html>not json</html>".getBytes();
            // The short path answers 200 with a body that is not JSON and fails while parsing;
            // every other path answers 500 and fails at the status check.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/short") ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        final List<String> answers = new ArrayList<>();
        NetUtils.ResponseCallBack callBack = new NetUtils.ResponseCallBack() {
            @Override
            public void onError(String error) {
                answers.add("error " + error);
            }

            @Override
            public void onSucces(Object object) {
                answers.add("success " + object);
            }
        };
        NetUtils.getShortRemarks(callBack);
        NetUtils.getLongRemarks(callBack);
        // Both callbacks are posted to the main looper, so the wait lasts until both have been
        // delivered.
        Screens.settle(() -> answers.size() == 2);
        assertEquals(answers.toString(), 2, answers.size());
        for (String answer : answers) assertTrue(answer, answer.startsWith("error "));
        // Only the long request's error carries the status code text.
        assertTrue(answers.toString(), answers.toString().contains("HTTP 500"));
    }

    @Test
    public void shortRemarkAdapter2ShowsItsRowsAndCopies() {
        NewsBean newsBean = new NewsBean();
        newsBean.setContent("一句话");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ShortRemarkAdapter2(activity, Arrays.asList(newsBean)));
        activity.setContentView(list);
        // Idling the main looper lets the list lay out its row before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一句话", text(list, 0, R.id.tv_content));
        list.getChildAt(0).findViewById(R.id.tv_copy).performClick();
        assertEquals("一句话", Screens.clipboard());
        // One bean gives exactly one row.
        assertNull(list.getChildAt(1));
    }
}
