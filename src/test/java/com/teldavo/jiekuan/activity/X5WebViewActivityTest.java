/*
 * Tests X5WebViewActivity as a large-amount product opens it, with the test driving the system
 * WebView shadow that stands in for the X5 engine. Before each test, the member signs in, the list
 * loads ten rows, the seventh row is tapped, and the web screen is built from the queued intent.
 * The tests then fire the engine callbacks by hand: page loads, URL overrides, back presses and a
 * download. They assert what the activity loads, starts or shows in response. The download checks
 * reach through to the server, asking it whether the member's download was recorded.
 */
package com.teldavo.jiekuan.activity;

import static com.teldavo.jiekuan.TestSupport.idleFor;
import static com.teldavo.jiekuan.TestSupport.idleUntil;
import static com.teldavo.jiekuan.TestSupport.nextStarted;
import static com.teldavo.jiekuan.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldavo.jiekuan.R;
import com.teldavo.jiekuan.TestSupport;
import com.teldavo.jiekuan.entity.SellEmptyEntity;
import com.teldavo.jiekuan.network.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.StubServer;

/**
 * The web view as a product opens it (融易通, product 7 of the large-amount list). The X5 jar falls
 * back to the system WebView under Robolectric; its shadow stands in for the engine, so the test
 * plays the engine's part (page loads, history, a download the page starts).
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewActivityTest {
    /**
     * Member id used both to sign in and to query the product list in product7Downloaded.
     */
    private static final String MEMBER = "8301";
    /**
     * The URL the product row hands to the web screen.
     */
    private static final String PRODUCT = "https://apply.jiekuan.example/product/7";

    private X5WebViewActivity web;
    /**
     * The system WebView inside the X5 view; the shadow below needs this inner view, not the
     * wrapper.
     */
    private WebView page;
    private ShadowWebView engine;

    @Before
    public void openProductPage() {
        StubServer.start();
        TestSupport.signIn("13900008301", MEMBER);
        LargeAmountActivity list = Robolectric.buildActivity(LargeAmountActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_credit);
        // The list loads asynchronously; row index 6 exists only once all ten rows are in.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Index 6 is the seventh row, which holds product 7.
        row(rows, 6).performClick();
        web = Robolectric.buildActivity(X5WebViewActivity.class, nextStarted(list)).setup().get();
        page = (WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.x5_web)).getView();
        engine = shadowOf(page);
    }

    @Test
    public void showsThePageCallsGetInfoOnItsHostAndGoesBack() {
        assertEquals("融易通", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(PRODUCT, engine.getLastLoadedUrl());

        engine.performSuccessfulPageLoadClientCallbacks();
        // A link on the product's own host is not followed; the page is told who is signed in
        // instead, as the getInfo call asserted below shows.
        engine.getWebViewClient().shouldOverrideUrlLoading(page, PRODUCT + "/form");
        idleFor(100);
        assertEquals(View.GONE, web.findViewById(R.id.pb_web_loading).getVisibility());
        // getInfo receives the phone, the member id and 0, all taken from the signed-in state.
        assertEquals("javascript:getInfo(13900008301, 8301, 0)", engine.getLastLoadedUrl());
        // A link on any other host is loaded as it is.
        engine.getWebViewClient().shouldOverrideUrlLoading(page, "https://bank.example/card");
        idleFor(100);
        assertEquals("https://bank.example/card", engine.getLastLoadedUrl());

        // Two history entries let the first back press go back in the page while the second finds
        // no more history and closes the screen.
        engine.pushEntryToHistory(PRODUCT);
        engine.pushEntryToHistory(PRODUCT + "/form");
        pressBack();
        assertEquals(1, engine.getGoBackInvocations());
        assertFalse(web.isFinishing());
        pressBack();
        assertTrue(web.isFinishing());
    }

    @Test
    public void downloadRecordsItSavesTheFileAndOffersItForInstall() throws Exception {
        // With storage granted up front, the download goes straight to saving and the install
        // offer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        startDownload();

        Intent install = nextStarted(web);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The saved file must hold exactly the server's 15-byte body, which matches the length
        // passed in startDownload.
        assertEquals("package p7.apk\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // The server records the download asynchronously, so the list is polled until product 7 is
        // marked.
        idleUntil(this::product7Downloaded);
    }

    @Test
    public void downloadWithStorageRefusedSaysSo() {
        startDownload();
        // Without a grant, the download first asks for storage permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(web).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        // Denies both permissions in the order they were requested.
        web.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleFor(100);

        assertEquals("存储权限未开启", ShadowToast.getTextOfLatestToast());
        // A refused download saves nothing, so no install intent is queued.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    private void startDownload() {
        // The URL sits under the app's base_url, and the length 15 counts "package p7.apk\n": 14
        // characters plus the newline.
        engine.getDownloadListener().onDownloadStart(web.getString(R.string.base_url) + "download/p7.apk",
                "Mozilla/5.0", "", "application/vnd.android.package-archive", 15);
        idleFor(100);
    }

    private void pressBack() {
        // A full back press needs both the down and the up event.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleFor(100);
    }

    /** Whether the backend marks product 7 as downloaded by the member in its list. */
    private boolean product7Downloaded() {
        try {
            // Calls the service synchronously through execute, so the result can be checked inside
            // an idleUntil poll.
            for (SellEmptyEntity.ListBean p : ApiClient.getInstance().getApiService()
                    .getProductList(MEMBER, 9, 250, 1, 10).execute().body().getData().getList()) {
                if (p.getId() == 7) {
                    return p.getIs_down() == 1;
                }
            }
            return false;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
