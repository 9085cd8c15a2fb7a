/*
 * Opens the file display activity in Robolectric with a Bundle under the "data" extra, then polls
 * tv_download until it shows the expected text. setUp only starts TestBackend; no session or
 * SpUtils login keys are set. The first test fetches an existing file below ApiConfig.BASE_URL and
 * checks its title, the saved copy in getDownloadDir with nonzero length, and that tvRegisterSign
 * is hidden. The second requests a path that does not exist and waits for the failure text.
 */
package com.galvavo.supai.address;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galvavo.supai.R;
import com.galvavo.supai.TestBackend;
import com.galvavo.supai.activity.ActFileDisplay;
import com.galvavo.supai.retrofit.ApiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.galvavo.supai.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Files are fetched and shown. */
@RunWith(RobolectricTestRunner.class)
public class ImagesAndFilesTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }


    @Test
    public void fileDisplayFetchesTheFile() throws Exception {
        Bundle data = new Bundle();
        data.putString("url", ApiConfig.BASE_URL + "/files/banner.png");
        data.putString("title", "培训资料");
        // The first test passes "from" 1 along with a title; in that case tvRegisterSign is
        // expected not to be shown.
        data.putInt("from", 1);
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActFileDisplay.class.getName()).putExtra("data", data);
        ActFileDisplay display = Robolectric.buildActivity(ActFileDisplay.class, intent).setup().get();

        assertEquals("培训资料", ((TextView) display.findViewById(R.id.tv_title)).getText().toString());
        TextView state = display.findViewById(R.id.tv_download);
        waitUntil("the file to be fetched", () -> "文件已保存到手机存储的Download目录".equals(state.getText().toString()));
        // The saved copy is looked up under the URL's last path segment, banner.png, and must be
        // nonempty.
        assertTrue(new File(ActFileDisplay.getDownloadDir(), "banner.png").length() > 0);
        assertFalse(display.findViewById(R.id.tvRegisterSign).isShown());
    }

    @Test
    public void aMissingFileShowsTheFailure() throws Exception {
        Bundle data = new Bundle();
        data.putString("url", ApiConfig.BASE_URL + "/files/no-such-file.pdf");
        // No title is passed here, so the title view is expected to fall back to the URL's file
        // name.
        Intent intent = new Intent().setClassName("com.galvavo.supai", ActFileDisplay.class.getName()).putExtra("data", data);
        ActFileDisplay display = Robolectric.buildActivity(ActFileDisplay.class, intent).setup().get();

        assertEquals("no-such-file.pdf", ((TextView) display.findViewById(R.id.tv_title)).getText().toString());
        TextView state = display.findViewById(R.id.tv_download);
        waitUntil("the failure", () -> "下载失败".equals(state.getText().toString()));
    }
}
