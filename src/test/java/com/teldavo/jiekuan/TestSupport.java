package com.teldavo.jiekuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.jiekuan.entity.BrowseListEntuty;
import com.teldavo.jiekuan.network.ApiClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: waiting for the backend's answers, and reading the screen.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds; Retrofit hands the server's answers to it.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // A 10 s deadline in wall-clock time, checked only after each idle and condition check.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The sleep gives Retrofit's network threads real time; idle alone only runs what
                // is already queued.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's timers run for the given time. */
    public static void idleFor(long millis) {
        // Moves Robolectric's clock forward, not real time, running whatever falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap: the click, then the main looper runs what it posted (ButterKnife re-arms its taps there). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no earlier test in this JVM has used (the backend keeps its members). */
    public static String freshPhone() {
        // Microseconds of nanoTime mod 10^8, zero-padded to 8 digits: 123456789012 gives 56789012,
        // so "13956789012". Always 11 digits starting with 139; the value repeats every 100 s.
        return String.format("139%08d", (System.nanoTime() / 1000) % 100_000_000);
    }

    /**
     * Stores what the splash screen and a login store for this member (web_control "0" is system
     * message 94), so the screens behind login open as theirs.
     */
    public static void signIn(String phone, String memberId) {
        // commit writes at once, so the values are in place before the next screen reads them; the
        // keys must be the ones the app reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("cellPhone", phone).putString("memberId", memberId).putInt("user_status", 10001)
                .putString("web_control", "0").commit();
    }

    /** Scrolls the list to the adapter position and gives back that row's view. */
    public static View row(RecyclerView list, int position) {
        // The short idle lets the list lay out the row; otherwise findViewHolderForAdapterPosition
        // gives null and this throws.
        list.scrollToPosition(position);
        idleFor(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the activity starts another one and gives back its intent. */
    public static Intent nextStarted(Activity activity) {
        // peek leaves the intent in the queue, and get takes it out, so the next call waits for a
        // new start.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The fragment of this type that the activity hosts. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Gives the first match, and a subclass of type matches as well.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not added");
    }

    /** The product ids of the member's browse history, as the backend answers them. */
    public static List<Integer> browsedProductIds(String memberId) throws IOException {
        List<Integer> ids = new ArrayList<>();
        // execute blocks this thread. A failed HTTP status leaves body() null, and a missing
        // payload leaves getData() null; either throws here.
        for (BrowseListEntuty browse : ApiClient.getInstance().getApiService().getBrowseList(memberId)
                .execute().body().getData()) {
            ids.add(browse.getId());
        }
        return ids;
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; an EditText is a TextView, so typed text is included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
