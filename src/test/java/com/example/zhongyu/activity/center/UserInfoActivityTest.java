/*
 * Robolectric test of the user profile screen against the stub server. It checks the loaded
 * nickname, head picture and phone, then changes the nickname through a dialog. It replaces the
 * picture by answering the system picker and then the crop request by hand, and finally reopens
 * the screen to confirm both changes were stored. The picture an ImageView shows is read from
 * Glide's request tagged on the view, by reflection, so assertions compare URLs rather than
 * pixels.
 */
package com.example.zhongyu.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.SingleRequest;
import com.example.zhongyu.TestHelper;

import net.chem365.news.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.get();
        StubServer.get().reset();
    }

    @Test
    public void newNicknameAndPictureShowAfterReopening() throws Exception {
        TestHelper.login("13800000001", "123456");
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        ImageView head = activity.findViewById(R.id.iv_head);
        TestHelper.waitUntil(() -> "化工小编".contentEquals(name.getText()));
        assertEquals(StubServer.get().base + "/files/user_head_1.png", imageUrl(head));
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        // A nickname made only of spaces is refused with the same toast as an empty one. The
        // dialog stays open, so the second entry is typed into the same field.
        name.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_dialog_msg)).setText("  ");
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertEquals(activity.getString(R.string.input_user_info_nick_name), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.tv_dialog_msg)).setText("聚烯烃研究员");
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        TestHelper.waitUntil(() -> "聚烯烃研究员".contentEquals(name.getText()));

        // The system picker answers a file, the crop app writes its output, then upload and save.
        activity.findViewById(R.id.ll_head).performClick();
        // The page first starts the image picker. The test copies a fixture image into the cache
        // dir and returns its file Uri as the result data.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File picked = new File(activity.getCacheDir(), "picked.png");
        Files.copy(new File("stubs/server/data/files/user_head_2.png").toPath(), picked.toPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the pick the page starts a crop request whose EXTRA_OUTPUT Uri names the file it
        // will read. Writing the picked bytes there plays the crop app's part before RESULT_OK is
        // returned.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        writeCopy(picked, crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is done once the view points at a server file other than the original
        // user_head_1.png.
        TestHelper.waitUntil(() -> imageUrl(head).contains("/files/") && !imageUrl(head).endsWith("user_head_1.png"));
        String uploaded = imageUrl(head);
        assertTrue(uploaded.startsWith(StubServer.get().base));

        Activity reopened = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView newName = reopened.findViewById(R.id.tv_name);
        TestHelper.waitUntil(() -> "聚烯烃研究员".contentEquals(newName.getText()));
        assertEquals(uploaded, imageUrl(reopened.findViewById(R.id.iv_head)));
    }

    private static void writeCopy(File from, Uri to) throws IOException {
        // to.getPath is used as a file path, so this depends on EXTRA_OUTPUT being a file Uri.
        try (FileOutputStream out = new FileOutputStream(to.getPath())) {
            out.write(Files.readAllBytes(from.toPath()));
        }
    }

    /** The address Glide was last asked to show in the view. */
    static String imageUrl(ImageView view) {
        try {
            // Glide keeps its request in the view's tag under glide_custom_view_target_tag. The
            // private model field of SingleRequest holds what was loaded, here the URL.
            Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            Field model = SingleRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(request));
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so callers need no checked exceptions
            // and the test simply fails.
            throw new AssertionError(e);
        }
    }
}
