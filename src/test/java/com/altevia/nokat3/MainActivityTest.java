/*
 * Robolectric tests that launch MainActivity with a given "txt" extra and then drive its buttons
 * through the real views. They check the edit box, the style dialog, the clipboard, toasts, log
 * entries and the intents the activity starts. Each test builds its own activity, so no state
 * carries between tests except toasts, which one test resets by hand.
 */
package com.altevia.nokat3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs the activity through create, start and resume, so the fragment's views are
     * attached before any findViewById call; a null txt leaves the extra absent.
     */
    private MainActivity start(String txt) {
        Intent intent = new Intent().putExtra("txt", txt);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Reads the current text of the edit box, which every later check compares against.
     */
    private String box(MainActivity activity) {
        return ((EditText) activity.findViewById(R.id.ZakrafahTxt)).getText().toString();
    }

    @Test
    public void startShowsTheTextInTheBoxAndTheBanner() {
        MainActivity activity = start("Hello");
        assertEquals("Hello", box(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adsPanel).getVisibility());
    }

    @Test
    public void pickedStyleFramesTheBoxText() {
        MainActivity activity = start("Hello");
        activity.findViewById(R.id.btn_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        // The dialog offers exactly 30 styles, and the loop requires each entry to contain the
        // R.string.msg text.
        assertEquals(30, list.getAdapter().getCount());
        for (int i = 0; i < 30; i++) {
            assertTrue(list.getAdapter().getItem(i).toString().contains(activity.getString(R.string.msg)));
        }
        // Picking position 2 selects the third style, which should wrap the box text in a fixed
        // prefix and suffix, each joined to it by one space, and close the dialog.
        list.performItemClick(null, 2, 2);
        assertEquals("\u2588\u2593\u2591\u2593\u2588\u0394\u2588\u2591\u2593\u2588 Hello"
                + " \u2588\u2593\u2591\u2588\u0394\u2588\u2593\u2591\u2593\u2588", box(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        MainActivity activity = start("Hello");
        activity.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The first copy click must both fill the clipboard and show the success toast.
        assertEquals("تم نسخ النص بنجاح", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_copy).performClick();
        // Counts log entries under this exact tag, including its trailing space; the two copy
        // clicks together must leave exactly two.
        assertEquals(2, ShadowLog.getLogsForTag("Ads 1 Display ").size());
    }

    @Test
    public void whatsAppGetsTheText() {
        MainActivity activity = start("Hello");
        activity.findViewById(R.id.btn_whats).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Setting the package pins the send intent to that one app instead of letting the system
        // ask.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Hello", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOpensTheChooser() {
        MainActivity activity = start("Hello");
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with :", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real send intent as EXTRA_INTENT, so the text is checked there
        // rather than on the chooser.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("Hello", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyBoxIsNeitherCopiedNorSent() {
        MainActivity activity = start(null);
        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals("أدخل نص للزخرفة", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty box must leave the clipboard untouched, not set an empty clip.
        assertFalse(clipboard.hasPrimaryClip());
        for (int id : new int[] {R.id.btn_whats, R.id.btn_share}) {
            // Clears earlier toasts so each button's assertion sees only the toast from its own
            // click.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("النص فارغ", ShadowToast.getTextOfLatestToast());
            // A null result means the click started no activity at all.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
