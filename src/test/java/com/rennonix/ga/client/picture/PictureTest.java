/*
 * Exercises choosing, taking, cropping and showing pictures under Robolectric. The before-method
 * switches Screens to the media store, so pictures added with Screens.addImage appear to the
 * picker as device pictures. Activities started for a result are read from the starting activity's
 * shadow and shown through Screens.show. Their results are handed back with receiveResult, which
 * the test calls itself because Robolectric does not return them on its own. Avatar results are
 * checked by colour: red on the left, blue on the right.
 */
package com.rennonix.ga.client.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.client.common.crop.image.CropImageActivity;
import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;
import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;
import com.rennonix.ga.client.user.info.ActivityUserInfo;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.AlbumManager;
import unnamed.ImageItem;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;

/**
 * The device's pictures (the media store, where the test puts them as a camera or a
 * screenshot would) picked, taken, cropped and shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest {

    /**
     * Provides logins, the avatar store read through server().pictures(), and the await polling
     * helpers.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    /**
     * Controllers of every shown activity, closed together after each test.
     */
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before any picker opens, so the picker's queries see the pictures the tests add.
        Screens.useMediaStore();
    }

    @After
    public void closeScreens() {
        Screens.close(shown);
    }

    /**
     * Clicks the selection box in the cell at an adapter position, converting to a child index
     * through the first visible position. It then idles 50 ms and returns the box so the caller
     * can see whether the click was accepted. The position must be laid out, or getChildAt returns
     * null.
     */
    private static CheckBox check(GridView grid, int position) {
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        CheckBox box = (CheckBox) cell.findViewById(R.id.iv_selected);
        assertTrue(box.performClick());
        Screens.idle(50);
        return box;
    }

    /**
     * A game-circle post's add-picture slot opens the picker on "my photos"; of ten pictures
     * in two folders the user looks at the screenshots folder, chooses nine in all photos (a tenth
     * is refused with a toast), unchecks one in the preview, and the post gets the eight chosen.
     */
    @Test
    public void pickImagesForAPost() throws Exception {
        // Nine camera pictures match the picker's limit of nine exactly. Each colour differs by i
        // * 0x1800: for example, picture 2 gets 0xff200000 + 0x3000 = 0xff203000, so no two
        // pictures are identical.
        List<String> camera = new ArrayList<String>();
        for (int i = 0; i < 9; i++) {
            camera.add(Screens.addImage("DCIM/", "photo" + i + ".png", 0xff200000 + i * 0x1800));
        }
        // A tenth picture in a second folder gives the picker two folders and one picture more
        // than it accepts.
        String screenshot = Screens.addImage("Pictures/", "shot.png", 0xff0000ff);

        GameCirclesMessagePublishActivity post = Screens.show(GameCirclesMessagePublishActivity.class,
                new Intent(app, GameCirclesMessagePublishActivity.class).putExtra("circleId", 1), shown);
        GridView postGrid = (GridView) post.findViewById(R.id.circle_publish_selected_photo);
        // A fresh view for position 0 is built with getView instead of being taken from the grid.
        // Its image is the add-picture slot before anything is chosen.
        assertTrue(post.picturesAdapter.getView(0, null, postGrid).findViewById(R.id.game_circles_selected_image).performClick());
        Screens.idle(300);
        PictureChooseEnterDialogFragment choose = Screens.find(post, PictureChooseEnterDialogFragment.class);
        assertTrue(PictureChooseEnterDialogFragment.getContentView(choose).findViewById(R.id.choose_my_photo).performClick());
        // The picker is started for a result. Its intent is kept so the picker's result can be
        // handed back to the post later.
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(PictureActivity.class.getName(), pick.intent.getComponent().getClassName());

        PictureActivity picker = Screens.show(PictureActivity.class, pick.intent, shown);
        PictureFragment grid = Screens.find(picker, PictureFragment.class);
        GridView cells = PictureFragment.getGridView(grid);
        // Polls until all ten pictures are loaded; the alert text then shows that count.
        Screens.idleUntil(() -> cells.getAdapter().getCount() == 10);
        assertEquals(app.getString(R.string.picture_choose_count_simple, 10), Screens.text(grid, R.id.tvAlert));
        Screens.snapshot(picker, new File("target/shots/picture-grid.png"));

        // the folders: all photos, the camera's nine, the one screenshot
        picker.switchBucketFragment();
        Screens.idle(500);
        BucketFragment buckets = Screens.fragment(grid.getChildFragmentManager(), BucketFragment.class);
        assertNotNull(buckets);
        ListView list = (ListView) buckets.getView().findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row's name and count are joined, as in DCIM(9), so one string compares both.
            // The "" makes the two CharSequences concatenate as strings.
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + "" + ((TextView) row.findViewById(R.id.count)).getText());
        }
        Screens.snapshot(picker, new File("target/shots/picture-buckets.png"));
        assertTrue(rows.toString(), rows.contains(app.getString(R.string.nim_mycheck_all_photo) + "(10)"));
        assertTrue(rows.toString(), rows.contains("DCIM(9)"));
        assertTrue(rows.toString(), rows.contains("Pictures(1)"));
        // The folder order is not assumed; the row is located by its text.
        int shots = rows.indexOf("Pictures(1)");
        list.performItemClick(list.getAdapter().getView(shots, null, list), shots, shots);
        Screens.idle(500);
        assertEquals(1, PictureFragment.getGridView(grid).getAdapter().getCount());
        assertEquals(screenshot, ((ImageItem) PictureFragment.getGridView(grid).getAdapter().getItem(0)).imagePath);
        // Choosing a folder refills the grid with that folder's pictures only and hides the bucket
        // list.
        assertTrue(buckets.isHidden());

        // back to all photos: nine chosen, a tenth is one too many
        picker.switchBucketFragment();
        Screens.idle(500);
        int all = rows.indexOf(app.getString(R.string.nim_mycheck_all_photo) + "(10)");
        list.performItemClick(list.getAdapter().getView(all, null, list), all, all);
        Screens.idle(500);
        GridView allCells = PictureFragment.getGridView(grid);
        assertEquals(10, allCells.getAdapter().getCount());
        int shotCell = -1;
        // Checks every camera picture and remembers the screenshot's cell. check reaches cells
        // through getChildAt, so all ten cells must be laid out at once.
        for (int i = 0; i < 10; i++) {
            if (camera.contains(((ImageItem) allCells.getAdapter().getItem(i)).imagePath)) {
                assertTrue(check(allCells, i).isChecked());
            } else {
                shotCell = i;
            }
        }
        // The submit button's text is the number chosen.
        assertEquals("9", Screens.text(grid, R.id.btnSubmitRequests));
        // The tenth check is refused: the box stays unchecked, a toast names the maximum of nine,
        // and the album manager still counts 9.
        CheckBox tenth = check(allCells, shotCell);
        assertFalse(tenth.isChecked());
        assertEquals(app.getString(R.string.picture_count_has_reached_maximum, 9), ShadowToast.getTextOfLatestToast());
        assertEquals(9, AlbumManager.getInstance().getSelectedCount());
        Screens.idle(500);
        Screens.snapshot(picker, new File("target/shots/picture-chosen.png"));

        // the preview of the chosen: the first is unchecked there
        assertTrue(grid.getView().findViewById(R.id.btnSubmitRequests1).performClick());
        ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
        ImagePagerActivity pager = Screens.show(ImagePagerActivity.class, preview.intent, shown);
        assertEquals("1/9", ((TextView) pager.findViewById(R.id.title_tv)).getText().toString());
        Screens.snapshot(pager, new File("target/shots/picture-preview.png"));
        String unchecked = pager.images.get(0).imagePath;
        // The preview opens at 1 of 9, and unchecking its first picture drops the count to 8. That
        // picture's path is kept so it can be removed from the expected list.
        assertTrue(pager.findViewById(R.id.checkbox).performClick());
        assertEquals("8", ((TextView) pager.findViewById(R.id.chose_num)).getText().toString());
        pager.onBackPressed();
        // The back press sets the pager's result. Handing that result to the picker brings the
        // grid's count to 8.
        shadowOf(picker).receiveResult(preview.intent, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        Screens.idle(100);
        assertEquals("8", Screens.text(grid, R.id.btnSubmitRequests));

        // done: the post shows the eight
        assertTrue(grid.getView().findViewById(R.id.btnRecoveryConversation).performClick());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        List<String> expected = new ArrayList<String>(camera);
        expected.remove(unchecked);
        List<String> got = post.picturesAdapter.getImagePaths();
        assertEquals(8, got.size());
        assertTrue(got + " vs " + expected, expected.containsAll(got));
        // The adapter counts one item beyond the eight image paths.
        assertEquals(9, post.picturesAdapter.getCount());
    }

    /** A picture of 200 x 100: red on the left half, blue on the right. */
    private static Bitmap redBlue() {
        // clipRect limits drawColor to x from 100 to 200, so columns 0 to 99 stay red and columns
        // 100 to 199 turn blue.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        return bitmap;
    }

    /**
     * Sends a down, one move by dx and an up, all starting at the view's centre, 50 ms apart and
     * sharing the down time t. Each event is built with meta state 0.
     */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /**
     * My profile's avatar, while I have none, opens the chooser; "my photos": the album in single
     * choice; a tap on a picture hands its path back and the profile opens the crop frame on it.
     */
    private ShadowActivity.IntentForResult pickToCrop(ActivityUserInfo info, String path) throws Exception {
        // The click opens the chooser only while the user has no avatar. cropAnAvatar shows the
        // same click opening the full view once an avatar exists.
        assertTrue(info.avatarView.performClick());
        Screens.idle(300);
        PictureChooseEnterDialogFragment choose = Screens.find(info, PictureChooseEnterDialogFragment.class);
        assertTrue(PictureChooseEnterDialogFragment.getContentView(choose).findViewById(R.id.choose_my_photo).performClick());
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        PictureActivity picker = Screens.show(PictureActivity.class, pick.intent, shown);
        GridView cells = PictureFragment.getGridView(Screens.find(picker, PictureFragment.class));
        // Waits for both pictures to be in the adapter and both cells to be laid out, since the
        // cells are read through getChildAt.
        Screens.idleUntil(() -> cells.getAdapter().getCount() == 2 && cells.getChildCount() == 2);
        // The order of the two pictures is not assumed; at is the cell whose path matches.
        int at = path.equals(((ImageItem) cells.getAdapter().getItem(0)).imagePath) ? 0 : 1;
        // In single choice the selection box is hidden, and tapping the image itself finishes the
        // picker with that path.
        assertEquals(View.GONE, cells.getChildAt(at).findViewById(R.id.iv_selected).getVisibility());
        assertTrue(cells.getChildAt(at).findViewById(R.id.iv_image).performClick());
        assertTrue(picker.isFinishing());
        // The path travels as a string extra keyed by PictureActivity's simple class name.
        assertEquals(path, shadowOf(picker).getResultIntent().getStringExtra(PictureActivity.class.getSimpleName()));
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop is started with request code 3, while the camera in openCamera uses 10.
        assertEquals(3, crop.requestCode);
        return crop;
    }

    private void logIn() throws Exception {
        // Starts from a logged-out client so that login runs in full. The method is also used
        // after a logout, and it polls isLogin until the login succeeds.
        Screens.startLoggedOut();
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        backend.await(account::isLogin);
    }

    /**
     * The red-and-blue picture chosen for my avatar is cropped: dragged out of the frame first
     * (nothing to crop: the crop is cancelled), then confirmed as it lies; the profile's upload
     * file is then a 640 x 640 JPEG, red on the left and blue on the right, which the profile
     * uploads (cmd 20) and shows; my avatar then opens full screen.
     */
    @Test
    public void cropAnAvatar() throws Exception {
        // The green picture gives the picker the two cells that pickToCrop waits for.
        String picture = Screens.addImage("DCIM/", "avatar.png", redBlue());
        Screens.addImage("DCIM/", "green.png", Color.GREEN);
        logIn();
        ActivityUserInfo info = Screens.show(ActivityUserInfo.class, new Intent(app, ActivityUserInfo.class), shown);
        ShadowActivity.IntentForResult crop = pickToCrop(info, picture);

        CropImageActivity outside = Screens.show(CropImageActivity.class, crop.intent, shown);
        Screens.snapshot(outside, new File("target/shots/picture-crop.png"));
        View frame = outside.findViewById(R.id.crop_view);
        // A 1000-pixel drag moves the picture out of the frame, so Next ends the crop with
        // RESULT_CANCELED.
        drag(frame, 1000);
        assertTrue(Screens.withText(outside.getWindow().getDecorView(), app.getString(R.string.next_step)).performClick());
        assertTrue(outside.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(outside).getResultCode());

        // A new crop activity from the same intent starts with the picture back in place.
        CropImageActivity cropper = Screens.show(CropImageActivity.class, crop.intent, shown);
        Screens.snapshot(cropper, new File("target/shots/picture-crop.png"));
        assertTrue(Screens.withText(cropper.getWindow().getDecorView(), app.getString(R.string.next_step)).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Uri upload = ManagerProxy.getManager(ImageLoader2.class).getTempUploadIconUri(BackendRule.ACCOUNT);
        // The result intent's action is the URI of the account's temporary upload file, as a
        // string.
        assertEquals(upload.toString(), shadowOf(cropper).getResultIntent().getAction());
        Bitmap cropped = BitmapFactory.decodeFile(upload.getPath());
        assertEquals(640, cropped.getWidth());
        assertEquals(640, cropped.getHeight());
        // Points x 20 and x 620 at y 320 lie well inside the left and right halves of the
        // 640-pixel square.
        assertReddish(cropped.getPixel(20, 320), true);
        assertReddish(cropped.getPixel(620, 320), false);

        // the profile uploads it (cmd 20): the backend holds it as my avatar, the profile shows it
        shadowOf(info).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Waits for both the backend to hold the avatar and the progress dialog to close.
        backend.await(() -> backend.server().pictures().avatarOf(BackendRule.ACCOUNT) != null && !info.progressDialog.isShowing());
        byte[] held = backend.server().pictures().avatarOf(BackendRule.ACCOUNT);
        Bitmap avatar = BitmapFactory.decodeByteArray(held, 0, held.length);
        assertEquals(640, avatar.getWidth());
        assertReddish(avatar.getPixel(20, 320), true);
        assertReddish(avatar.getPixel(620, 320), false);
        // The shown bitmap must be the very one kept in pickedBitmap; Bitmap does not override
        // equals, so this compares identity.
        assertEquals(info.pickedBitmap, ((BitmapDrawable) info.avatarView.getDrawable()).getBitmap());

        // now I have a face: my avatar opens the full view, here and after a new login
        assertTrue(info.avatarView.performClick());
        assertEquals(ActivityUserHeadIcon.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // After a logout and a new login, the tap still opens the full view.
        ManagerProxy.getManager(AccountService.class).logout();
        Screens.idle(100);
        logIn();
        ActivityUserInfo again = Screens.show(ActivityUserInfo.class, new Intent(app, ActivityUserInfo.class), shown);
        assertTrue(again.avatarView.performClick());
        assertEquals(ActivityUserHeadIcon.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * Passes when the pixel is mostly red (red above 200, blue below 60), or mostly blue when red
     * is false. The thresholds accept the colour shifts that JPEG encoding brings, and the hex
     * value is the failure message.
     */
    private static void assertReddish(int pixel, boolean red) {
        int r = Color.red(pixel), b = Color.blue(pixel);
        assertTrue(Integer.toHexString(pixel), red ? r > 200 && b < 60 : b > 200 && r < 60);
    }

    /** My profile's avatar row, "take a photo": the camera is asked for, to write its photo. */
    private ShadowActivity.IntentForResult openCamera(ActivityUserInfo info, String shot) throws Exception {
        // Taps the head row by id rather than avatarView. When shot is not null, the chooser is
        // snapshotted to that path.
        assertTrue(info.findViewById(R.id.rl_user_info_head).performClick());
        Screens.idle(300);
        PictureChooseEnterDialogFragment choose = Screens.find(info, PictureChooseEnterDialogFragment.class);
        if (shot != null) {
            Screens.snapshot(choose, new File(shot));
        }
        assertTrue(PictureChooseEnterDialogFragment.getContentView(choose).findViewById(R.id.take_photo).performClick());
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        // The camera is asked for through ACTION_IMAGE_CAPTURE with request code 10.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(10, camera.requestCode);
        Screens.idle(300);
        return camera;
    }

    /**
     * The camera (a host: the test writes its photo and hands its result back) takes my
     * avatar; the first time it comes back without a photo and nothing opens, the second time its
     * photo opens in the crop frame, which gives the cropped file.
     */
    @Test
    public void takeAPhotoForTheAvatar() throws Exception {
        logIn();
        ActivityUserInfo info = Screens.show(ActivityUserInfo.class, new Intent(app, ActivityUserInfo.class), shown);
        ShadowActivity.IntentForResult empty = openCamera(info, "target/shots/picture-choose.png");
        // A RESULT_OK with no photo written starts no crop.
        shadowOf(info).receiveResult(empty.intent, Activity.RESULT_OK, new Intent());
        assertEquals(null, shadowOf(info).getNextStartedActivityForResult());

        ShadowActivity.IntentForResult camera = openCamera(info, null);
        // EXTRA_OUTPUT holds the file URI the profile expects the photo in; the test writes the
        // JPEG there itself.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(photo.getPath())) {
            redBlue().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop is started on that same file path.
        assertEquals(photo.getPath(), crop.intent.getData().getPath());
        CropImageActivity cropper = Screens.show(CropImageActivity.class, crop.intent, shown);
        Screens.snapshot(cropper, new File("target/shots/picture-crop-photo.png"));
        assertTrue(Screens.withText(cropper.getWindow().getDecorView(), app.getString(R.string.next_step)).performClick());
        Bitmap cropped = BitmapFactory.decodeFile(ManagerProxy.getManager(ImageLoader2.class)
                .getTempUploadIconUri(BackendRule.ACCOUNT).getPath());
        assertEquals(640, cropped.getWidth());
        assertReddish(cropped.getPixel(20, 320), true);
        assertReddish(cropped.getPixel(620, 320), false);
    }

    /** A tap on the avatar of the account's profile: the full-screen avatar is asked for. */
    private Intent avatarTap(String account) {
        // Returns the intent started by a tap on the profile's head icon.
        UserDetailActivity profile = Screens.show(UserDetailActivity.class,
                new Intent(app, UserDetailActivity.class).putExtra("account", account), shown);
        assertTrue(profile.findViewById(R.id.img_user_detail_head_icon).performClick());
        return Screens.nextStarted();
    }

    /**
     * Bob's avatar, which his client gave the backend, opens full screen from his profile
     * (cmd 22; its small copy is kept as well); Carol has none: the backend says so and the screen
     * tells it.
     */
    @Test
    public void avatarFromTheBackend() throws Exception {
        backend.server().addAccount("tt10002", "13800000002", "pw", "Bob");
        backend.server().addAccount("tt10003", "13800000003", "pw", "Carol");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 300 x 300 blue PNG is stored as Bob's avatar directly in the backend; setAvatar
        // returns true when it is accepted.
        Bitmap blue = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        blue.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertTrue(backend.server().pictures().setAvatar("tt10002", png.toByteArray()));
        logIn();

        ActivityUserHeadIcon bob = Screens.show(ActivityUserHeadIcon.class, avatarTap("tt10002"), shown);
        backend.await(() -> !bob.progressDialog.isShowing());
        Screens.idle(300);
        // The snapshot file is decoded so its centre pixel can be checked for blue.
        Bitmap screen = BitmapFactory.decodeFile(Screens.snapshot(bob, new File("target/shots/picture-avatar.png")).getPath());
        assertEquals(Color.BLUE, screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2));
        ImageLoader2 images = ManagerProxy.getManager(ImageLoader2.class);
        assertTrue(new File(images.getSmallIconFilePath("tt10002")).exists());
        // Reading pixel (64, 64) needs the small icon to be at least 65 pixels on each side.
        assertEquals(Color.BLUE, images.getSmallIconForAccount("tt10002").getPixel(64, 64));

        ActivityUserHeadIcon carol = Screens.show(ActivityUserHeadIcon.class, avatarTap("tt10003"), shown);
        backend.await(() -> !carol.progressDialog.isShowing());
        // The toast text must end with the backend's code in parentheses.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("(" + -1301 + ")"));
        assertEquals(null, backend.server().pictures().avatarOf("tt10003"));
    }
}
