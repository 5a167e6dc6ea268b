/*
 * Checks the History screen against the stub server. setUp makes a fresh guest profile. Tests give
 * it entries by opening offer links or claiming a prize, or they backdate its server entries. They
 * then open the screen and bind rows through its adapter. The tests cover row texts and status
 * colours, the relative time wording, the empty state, closing when offline, and up navigation.
 */
package com.generic.pack.ui;

import static com.generic.pack.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.generic.pack.R;
import com.generic.pack.TestSupport;
import com.generic.pack.api.SkillSweetClient;
import com.generic.pack.api.bean.req.BeanRewardPrize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Profile made in setUp; claim() credits it, and the time test filters server history by it.
     */
    private int profile;

    @Before
    public void setUp() {
        TestSupport.server();
        profile = TestSupport.newUser();
    }

    @Test
    public void listsTheProfileEntriesWithPendingInRed() throws IOException {
        // 100 to start, 300 + 50 + 3 x 20 from offers, then a 500 coins prize, which stays pending.
        claim("1003", "1001", "1002", "1002", "1002");
        // Blocking on first() means the prize is on the server before the screen asks for history.
        SkillSweetClient.init(TestSupport.context()).rewardPrizeRxJava(new BeanRewardPrize.Builder(TestSupport.context())
                .setOfferId("101").setMsisdn("5550001234").build()).toBlocking().first();

        RecyclerView list = open();

        // Seven rows: the starting credit, five offers and the prize, 1 + 5 + 1.
        assertEquals(7, list.getAdapter().getItemCount());
        // Rows come newest first, so the prize just claimed is row 0 and the last offer claimed is
        // row 1.
        View prize = row(list, 0);
        assertEquals("Top-up 5", text(prize, R.id.item_history_description));
        assertEquals("-500", text(prize, R.id.item_install_play_btn));
        assertEquals("pending", text(prize, R.id.item_history_status));
        assertEquals(color(R.color.red), status(prize).getCurrentTextColor());
        // The prize was made moments ago, and under an hour reads as 0 hours.
        assertEquals("0 hours ago", text(prize, R.id.item_history_time));
        assertEquals("Offer 101 to 5550001234", text(prize, R.id.item_history_note));
        View video = row(list, 1);
        assertEquals("Watch a Video", text(video, R.id.item_history_description));
        assertEquals("credited", text(video, R.id.item_history_status));
        assertEquals(color(R.color.green), status(video).getCurrentTextColor());
        // A credited row has no note, so the note view is hidden.
        assertEquals(View.INVISIBLE, video.findViewById(R.id.item_history_note).getVisibility());
        // The video's row, recycled for the prize, shows the prize's note.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        // Binding position 1 first hides the note on this holder; binding 0 afterwards must show
        // it again.
        list.getAdapter().bindViewHolder(holder, 1);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.item_history_note).getVisibility());
    }

    @Test
    public void timeSinceTheClickCountsHoursThenDays() throws IOException {
        // Three offers plus the starting credit give this profile four entries, one for each age
        // below.
        claim("1003", "1001", "1002");
        List<StubServer.Entry> mine = new ArrayList<>();
        for (StubServer.Entry e : TestSupport.server().history()) {
            if (e.profile == profile) {
                mine.add(e);
            }
        }
        long hour = 3600 * 1000L;
        // Traced against the expected texts: 5 h shows as hours only; 30 h is 1 day and 6 hours;
        // 50 h is 2 days and 2 hours; 80 h shows as 3 days, without its remaining 8 hours.
        long[] ages = {80 * hour, 50 * hour, 30 * hour, 5 * hour};
        for (int i = 0; i < ages.length; i++) {
            // The server's entries are changed in place, so the screen reads the backdated times.
            mine.get(i).time = System.currentTimeMillis() - ages[i];
        }

        RecyclerView list = open();

        assertEquals("5 hours ago", text(row(list, 0), R.id.item_history_time));
        assertEquals("1 day and 6 hours ago", text(row(list, 1), R.id.item_history_time));
        assertEquals("2 days and 2 hours ago", text(row(list, 2), R.id.item_history_time));
        assertEquals("3 days ago", text(row(list, 3), R.id.item_history_time));
    }

    @Test
    public void noEntriesShowTheEmptyText() {
        // An expired token gets no entries back.
        TestSupport.server().expireTokens();
        History screen = Robolectric.buildActivity(History.class).setup().get();
        // The item count stays 0 here and cannot signal that loading is done, so the test waits
        // for the loading dialog to close.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_list).getVisibility());
        assertEquals(TestSupport.context().getString(R.string.no_history),
                ((TextView) screen.findViewById(R.id.empty_list)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.history_recycleview).getVisibility());
    }

    @Test
    public void offlineInviteAndHistoryClose() {
        // No active network at all, so both screens finish during setup.
        TestSupport.setNetwork(false);

        assertTrue(Robolectric.buildActivity(History.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(InviteFriends.class).setup().get().isFinishing());
    }

    @Test
    public void upOnHistoryAndInviteGoesBack() {
        // Both screens share BaseChildActivity, so the same up-button check runs on each.
        for (Class<? extends BaseChildActivity> screen : List.of(History.class, InviteFriends.class)) {
            BaseChildActivity a = Robolectric.buildActivity(screen).setup().get();
            assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // Choosing home must finish the screen, as the hardware back key would.
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertTrue(a.isFinishing());
        }
    }

    /** Opens the offers' links, as the main list does, so the server credits them. */
    private void claim(String... games) throws IOException {
        for (String game : games) {
            // Each request credits that game to the profile; the stream is opened only to send the
            // request and is closed unread.
            new URL(TestSupport.server().url() + "/offer?id_game=" + game + "&id_profile=" + profile).openStream().close();
        }
    }

    private static RecyclerView open() {
        History screen = Robolectric.buildActivity(History.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.history_recycleview);
        // The list is filled after an asynchronous load, so the looper runs until rows appear.
        until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row the list shows at the position, bound by its own adapter (the screen may not fit all). */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Each call makes a new holder, so rows returned earlier stay bound to their own
        // positions.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static TextView status(View row) {
        return (TextView) row.findViewById(R.id.item_history_status);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int color(int id) {
        // Resolves the colour resource to the same ARGB int that getCurrentTextColor returns.
        return TestSupport.context().getResources().getColor(id);
    }
}
