/*
 * Checks how ContentInputConnection routes content that an input method commits. It first offers
 * the content to the view through CallbackDispatcher. Only when no receive-content listener takes
 * it does it call the wrapped BaseInputConnection. One view gets two commits, one before a
 * listener is set and one after, and counting calls to the wrapped connection tells the two paths
 * apart.
 */
package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Content an input method commits goes through CallbackDispatcher.onCommitContent to the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentCommitTest {

    @Test
    public void committedContentGoesToTheViewsReceiverElseToTheWrappedConnection() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous subclass increment a count that the enclosing
        // method can read afterwards.
        int[] passedOn = {0};
        ContentInputConnection connection = new ContentInputConnection(new BaseInputConnection(view, false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle options) {
                passedOn[0]++;
                // Returning false lets the first assertion show that the wrapper passes on the
                // wrapped connection's own answer.
                return false;
            }
        }, new CallbackDispatcher(view, 0));
        Uri content = Uri.parse("content://images/1");
        InputContentInfo info = new InputContentInfo(content,
                new ClipDescription("image", new String[] {"image/png"}), Uri.parse("https://example.com/1"));

        // No receiver takes it: the wrapped connection gets the commit.
        assertFalse(connection.commitContent(info, 0, null));
        assertEquals(1, passedOn[0]);

        // Filled by the listener the same way the count is, so the assertions can inspect what the
        // view was offered.
        ContentInfo[] received = new ContentInfo[1];
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, offered) -> {
            received[0] = offered;
            return null;
        });
        // Flag 1 asks for read permission and hands the info on in the extras.
        assertTrue(connection.commitContent(info, 1, null));
        // The count stays at one: once a receiver takes the content, the wrapped connection is not
        // called.
        assertEquals(1, passedOn[0]);
        assertEquals(content, received[0].getClip().getItemAt(0).getUri());
        assertEquals("https://example.com/1", received[0].getLinkUri().toString());
        // The original InputContentInfo travels under this fixed extras key, so a receiver can
        // still reach its content URI.
        assertEquals(content, ((InputContentInfo) received[0].getExtras()
                .getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO")).getContentUri());
    }
}
