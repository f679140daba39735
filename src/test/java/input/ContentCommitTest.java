package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import compat.ContentInfoCompat;
import compat.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What CallbackDispatcher.performContentCommit rests on: the platform info and the view's receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentCommitTest {

    @Test
    public void committedContentGoesToTheViewsReceiver() {
        Uri content = Uri.parse("content://images/1");
        InputContentInfoCompat info = new InputContentInfoCompat(content,
                new ClipDescription("image", new String[] {"image/png"}), Uri.parse("https://example.com/1"));
        InputContentInfo platform = (InputContentInfo) info.impl.getInfo();
        assertEquals(content, platform.getContentUri());

        ClipData clip = new ClipData(info.impl.getDescription(), new ClipData.Item(info.impl.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Api31Builder(clip, 2);
        builder.setLinkUri(info.impl.getLinkUri());
        ContentInfoCompat payload = builder.build();

        View view = new View(RuntimeEnvironment.getApplication());
        assertSame(payload, ViewCompat.performReceiveContent(view, payload));
        Uri[] received = new Uri[2];
        view.setOnReceiveContentListener(new String[] {"image/*"}, (v, offered) -> {
            received[0] = offered.getClip().getItemAt(0).getUri();
            received[1] = offered.getLinkUri();
            return null;
        });
        assertNull(ViewCompat.performReceiveContent(view, payload));
        assertEquals(content, received[0]);
        assertEquals("https://example.com/1", received[1].toString());
    }
}
