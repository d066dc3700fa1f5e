/*
 * Robolectric test of the guild album screens. setUp makes the logged-in account chairman of 星河
 * and adds one member. Each test seeds albums and photos straight into the backend's AlbumBackend,
 * opens the album grid from the guild's function grid and follows the app's intents from screen to
 * screen, passing them on with Screens.show. The test answers activity results itself through
 * receiveResult, and it brings the album grid back with backTo. Assertions compare the client's
 * adapters and views with the backend's album and photo lists. Every opened controller goes into
 * one list that is closed after each test.
 */
package com.rennonix.ga.client.guild.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.guild.home.other.GuildAlbumHomeFragment;
import com.rennonix.ga.client.guild.home.other.GuildHomeOtherActivity;
import com.rennonix.ga.client.guild.home.other.GuildHomeOtherFragment;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.client.picture.PictureFragment;
import com.rennonix.ga.client.widget.base.dialog.TextDialogFragment;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.backend.AlbumBackend;
import standin.backend.BackendState;
import standin.backend.HomeShortcutBackend;
import unnamed.AccountUtils;
import unnamed.GuildAlbumService;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;

/** My guild's album: its albums, their photos, the viewer and uploads; another guild's album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuildAlbumTest {

    /**
     * Supplies the backend server whose state setUp and each test seed before login and then read
     * back.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every controller opened by Screens.show or logInToHome; closeScreens closes them, and backTo
     * searches it for the grid screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
    /**
     * The backend album store; tests add albums and photos here and read albumsOf and photos back.
     */
    private AlbumBackend albums;
    private BackendState.Account me;
    private BackendState.Account bob;
    /**
     * The logged-in account's guild. As the tests show, creating it also creates its 默认相册, which
     * the album counts below include.
     */
    private HomeShortcutBackend.Guild starRiver;

    /** I am the chairman of 星河, Bob a member. */
    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        albums = backend.server().getState().albums;
        me = backend.server().getState().findAccount(BackendRule.PHONE);
        bob = backend.server().addAccount("tt10002", "13800000002", "pw2", "Bob");
        starRiver = guilds.createGuild(me, "星河", "一起开黑", guilds.addGame("王者荣耀"));
        guilds.join(starRiver, bob);
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    /** Logs in and opens the album from my guild's function grid. */
    private GuildAlbumActivity openAlbums() throws Exception {
        // Login must finish and the client must report membership and a permission value of -1
        // before the album tile is tapped.
        HomeActivity home = backend.logInToHome(opened);
        GuildService guild = ManagerProxy.getManager(GuildService.class);
        backend.await(() -> guild.isInGuild() && guild.getMyPermissions() == -1);
        // The album tile's click starts GuildAlbumActivity through an intent, which Screens.show
        // then brings up as a controller.
        assertTrue(Screens.guildFunctions(home).getView().findViewById(R.id.game_album).performClick());
        return Screens.show(GuildAlbumActivity.class, Screens.nextStarted(), opened);
    }

    /**
     * Waits for what the backend's answers bring: the app's clock runs 100 ms a turn, as the
     * requests go out one after another (some after the app's own delays) but the client's request
     * timeout (30 s of its clock) does not pass while a slow backend answers.
     */
    private void awaitAnswer(Callable<Boolean> condition) throws Exception {
        // Every poll first advances the app's clock by 100 ms and then checks the condition; ten
        // polls move the app on by one second.
        backend.await(() -> {
            Screens.idle(100);
            return condition.call();
        });
    }

    private static GridView grid(GuildAlbumFragment page) {
        // getGridView returns the pull-to-refresh wrapper, and getRefreshableView is the GridView
        // inside it.
        return GuildAlbumFragment.getGridView(page).getRefreshableView();
    }

    /** The names of the albums the grid shows, in order. */
    private static List<String> albumNames(GuildAlbumFragment page) {
        List<String> names = new ArrayList<String>();
        // Reads names from the adapter rather than the grid's views, so albums scrolled off screen
        // are counted too.
        for (int i = 0; i < GuildAlbumFragment.getAlbumAdapter(page).getCount(); i++) {
            names.add(GuildAlbumFragment.getAlbumAdapter(page).getAlbum(i).albumName);
        }
        return names;
    }

    /** Waits until the image view shows a picture the app loaded of the given width. */
    private static void awaitPicture(ImageView view, int width) throws Exception {
        // Loads finish on their own schedule, so the test polls until the drawable is a
        // BitmapDrawable of the expected width. A placeholder or a bitmap of any other size keeps
        // the wait going.
        Screens.idleUntil(() -> {
            Drawable d = view.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == width;
        });
    }

    /** The grid's cell that shows the adapter's item (the grid adds rows and cells of its own). */
    private static View cell(GridView grid, Object item) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Items are compared by identity. Child i of the grid shows adapter item
            // firstVisiblePosition + i, so the grid's own rows and cells never match.
            if (grid.getAdapter().getItem(grid.getFirstVisiblePosition() + i) == item) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(item + " not shown");
    }

    private static void tap(GridView grid, Object item) {
        View cell = cell(grid, item);
        // getPositionForView turns the cell back into an adapter position. performItemClick
        // returns true only if an item click listener ran.
        int position = grid.getPositionForView(cell);
        assertTrue(grid.performItemClick(cell, position, grid.getAdapter().getItemId(position)));
    }

    /** Opens the album's photos from the album grid. */
    private GuildAlbumPhotoDetailActivity openAlbum(GuildAlbumFragment page, String name) throws Exception {
        awaitAnswer(() -> albumNames(page).contains(name));
        Screens.idle(300);
        // The album is tapped by its index in albumNames, which follows the adapter order.
        tap(grid(page), GuildAlbumFragment.getAlbumAdapter(page).getAlbum(albumNames(page).indexOf(name)));
        Intent intent = Screens.nextStarted();
        // The intent must carry the tapped album's name before the detail screen is shown with it.
        assertEquals(name, intent.getStringExtra(GuildAlbumPhotoDetailActivity.EXTRA_ALBUM_NAME));
        return Screens.show(GuildAlbumPhotoDetailActivity.class, intent, opened);
    }

    /** The app brings the album grid back to the front with the intent. */
    private void backTo(GuildAlbumActivity screen, Intent intent) {
        for (ActivityController<?> shown : opened) {
            if (shown.get() == screen) {
                // Android delivers onNewIntent to a paused activity, so the controller is paused,
                // given the intent and resumed, as the app would do when it brings the grid
                // forward again.
                shown.pause().newIntent(intent).resume();
            }
        }
    }

    /** Picks the entry of the album's manage menu (the title bar's right button). */
    private static void manage(GuildAlbumPhotoDetailActivity detail, String entry) {
        // The manage menu hangs off the title bar's right view, whose id is R.id.IntegralLogo; the
        // entry is picked by its text.
        Screens.pickFromMenu(detail.findViewById(R.id.IntegralLogo), entry);
    }

    /** The viewer's page of the photo. */
    private static GuildAlbumPhotoFragment photoPage(GuildAlbumPhotoShowActivity viewer, long photoId) {
        for (android.support.v4.app.Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            // Viewer pages are fragments of the support manager, matched by the photoId of the
            // photo each one shows.
            if (f instanceof GuildAlbumPhotoFragment && GuildAlbumPhotoFragment.getPhotoInfo((GuildAlbumPhotoFragment) f).photoId == photoId) {
                return (GuildAlbumPhotoFragment) f;
            }
        }
        throw new AssertionError("no page of photo " + photoId);
    }

    /** The upload screen's add cell opens the chooser; the option asks for the picker or the camera. */
    private static ShadowActivity.IntentForResult choose(GuildAlbumUploadPhotoActivity upload, int option) {
        GridView chosen = (GridView) upload.findViewById(R.id.upload_photo_grid);
        // The add cell is the adapter's last item. With no photos chosen it is cell 0; with two
        // chosen it is cell 2.
        int add = upload.photoAdapter.getCount() - 1;
        assertTrue(chosen.getChildAt(add).findViewById(R.id.grid_album_upload_photo).performClick());
        Screens.idle(300);
        PictureChooseEnterDialogFragment dialog = Screens.find(upload, PictureChooseEnterDialogFragment.class);
        assertTrue(PictureChooseEnterDialogFragment.getContentView(dialog).findViewById(option).performClick());
        Screens.idle(300);
        // Returns the intent the app started for a result, so the test can answer it later with
        // receiveResult.
        return shadowOf(upload).getNextStartedActivityForResult();
    }

    /** The album part of another guild's page. */
    private static GuildAlbumHomeFragment albumPreview(GuildHomeOtherActivity page) throws Exception {
        GuildHomeOtherFragment home = Screens.find(page, GuildHomeOtherFragment.class);
        // The album part is a child fragment that is attached after the page's own fragment, so
        // the test idles until it appears.
        Screens.idleUntil(() -> Screens.fragment(home.getChildFragmentManager(), GuildAlbumHomeFragment.class) != null);
        return Screens.fragment(home.getChildFragmentManager(), GuildAlbumHomeFragment.class);
    }

    /** A finger's tap on the view, taken as a single tap once the double tap's time is over. */
    private static void singleTap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart; the one-second idle afterwards lets the
        // double-tap window pass, so the gesture counts as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        Screens.idle(1000);
    }

    /**
     * The guild's album grid shows its albums newest first with their photo counts (周年庆 with
     * Bob's and my photo, the empty 截图, the default album); an album Bob's guild gets meanwhile
     * comes with a pull to refresh.
     */
    @Test
    public void browseGuildAlbums() throws Exception {
        AlbumBackend.Album party = albums.createAlbum(me, "周年庆");
        // Each photo is a PNG made from a different value, so a pixel check can tell the photos
        // apart.
        albums.addPhoto(bob, party, Screens.png(0xff3366cc));
        albums.addPhoto(me, party, Screens.png(0xffcc6633));
        albums.createAlbum(me, "截图");
        GuildAlbumActivity screen = openAlbums();
        GuildAlbumFragment page = Screens.find(screen, GuildAlbumFragment.class);
        // The three albums are 周年庆, 截图 and the default album that came with the guild.
        awaitAnswer(() -> GuildAlbumFragment.getAlbumAdapter(page).getCount() == 3);
        Screens.idle(300);
        // In newest-first order the grid shows 截图, 周年庆, 默认相册, so album 1 is 周年庆, the one with
        // photos; its cover must load at width 200 before the snapshot.
        awaitPicture((ImageView) cell(grid(page), GuildAlbumFragment.getAlbumAdapter(page).getAlbum(1)).findViewById(R.id.image_album_cover), 200);
        Screens.snapshot(screen, new File("target/shots/guild-albums.png"));
        assertEquals(List.of("截图", "周年庆", "默认相册"), albumNames(page));
        assertNotNull(Screens.withText(grid(page), "2张"));
        // The admin buttons show because the logged-in account chairs the guild.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.admin_buttons_container).getVisibility());

        albums.createAlbum(me, "开黑");
        // The new album exists only on the backend until setRefreshing asks the grid to reload; it
        // then heads the list as the newest album.
        GuildAlbumFragment.getGridView(page).setRefreshing();
        awaitAnswer(() -> GuildAlbumFragment.getAlbumAdapter(page).getCount() == 4);
        assertEquals("开黑", albumNames(page).get(0));
    }

    /**
     * My album list comes while the album picker shows: its footer counts the albums that came
     * (周年庆 and the default album), the 新建相册 row not included.
     */
    @Test
    public void albumPickerCountsTheAlbumsThatCome() throws Exception {
        albums.createAlbum(me, "周年庆");
        HomeActivity home = backend.logInToHome(opened);
        // The picker is opened directly, and the album list is requested only after it shows, so
        // the footer must update when the answer arrives.
        GuildAlbumSelectActivity picker = Screens.show(GuildAlbumSelectActivity.class,
                new Intent(home, GuildAlbumSelectActivity.class), opened);
        ManagerProxy.getManager(GuildAlbumService.class).requestMyGuildAlbumList();
        // The adapter holds three rows, the 新建相册 row and two albums, while the footer's format is
        // given 2.
        awaitAnswer(() -> picker.albumAdapter.getCount() == 3);
        assertEquals(picker.getString(R.string.guild_album_total_format, 2), picker.getFooterView().getText().toString());
    }

    /**
     * 新建相册 on the album grid: a blank name can't be saved; 周年庆 becomes an album of the
     * guild, heads the grid's list and opens its (empty) photos.
     */
    @Test
    public void createAnAlbum() throws Exception {
        albums.createAlbum(me, "截图");
        GuildAlbumActivity screen = openAlbums();
        GuildAlbumFragment page = Screens.find(screen, GuildAlbumFragment.class);
        // Two albums: 截图 and the default one.
        awaitAnswer(() -> GuildAlbumFragment.getAlbumAdapter(page).getCount() == 2);
        assertTrue(page.getView().findViewById(R.id.first_action).performClick());
        GuildAlbumCreateActivity create = Screens.show(GuildAlbumCreateActivity.class, Screens.nextStarted(), opened);
        EditText name = (EditText) create.findViewById(R.id.album_name_edittext);
        // initLayout returns the title bar's save view, whose enabled state follows the name
        // field.
        View save = create.titleBar.initLayout();
        assertFalse(save.isEnabled());
        name.setText("   ");
        assertFalse(save.isEnabled());
        // performClick runs the listener even on a disabled view, so the tap still happens; it
        // must give the input_album_name toast and leave the backend at two albums.
        assertTrue(save.performClick());
        Screens.idle(300);
        assertEquals(create.getString(R.string.input_album_name), ShadowToast.getTextOfLatestToast());
        assertEquals(2, albums.albumsOf(starRiver).size());

        name.setText("周年庆");
        assertTrue(save.isEnabled());
        Screens.snapshot(create, new File("target/shots/create-album.png"));
        assertTrue(save.performClick());
        // Saving finishes the create screen and starts the detail screen of the new album, with
        // its name and its backend id as extras.
        backend.await(create::isFinishing);
        Intent opens = Screens.nextStarted();
        assertEquals(GuildAlbumPhotoDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("周年庆", opens.getStringExtra(GuildAlbumPhotoDetailActivity.EXTRA_ALBUM_NAME));
        List<AlbumBackend.Album> held = albums.albumsOf(starRiver);
        assertEquals(3, held.size());
        // The backend keeps albums in creation order (default, 截图, 周年庆), so the new one is at
        // index 2, while the client's cached list puts it first.
        assertEquals("周年庆", held.get(2).name);
        assertEquals(held.get(2).id, opens.getLongExtra(GuildAlbumPhotoDetailActivity.EXTRA_ALBUM_ID, 0));
        GuildAlbumInfo head = ManagerProxy.getManager(GuildAlbumService.class).getMyGuildAlbumList().get(0);
        assertEquals("周年庆", head.albumName);
    }

    /**
     * An album's manage menu opens its info: the unchanged name can't be saved, 周年庆 is
     * renamed 三周年; the default album can't be deleted, 截图 is deleted after its confirm and the
     * album grid comes back without it.
     */
    @Test
    public void renameAndDeleteAnAlbum() throws Exception {
        albums.createAlbum(me, "周年庆");
        AlbumBackend.Album shots = albums.createAlbum(me, "截图");
        GuildAlbumActivity screen = openAlbums();
        GuildAlbumFragment page = Screens.find(screen, GuildAlbumFragment.class);
        GuildAlbumPhotoDetailActivity detail = openAlbum(page, "周年庆");
        manage(detail, "相册信息");
        GuildAlbumInfoActivity info = Screens.show(GuildAlbumInfoActivity.class, Screens.nextStarted(), opened);
        EditText name = (EditText) info.findViewById(R.id.album_name_edittext);
        assertEquals("周年庆", name.getText().toString());
        // The save view stays disabled while the name equals the album's current name.
        assertFalse(info.titleBar.initLayout().isEnabled());
        name.setText("三周年");
        Screens.snapshot(info, new File("target/shots/album-info.png"));
        assertTrue(info.titleBar.initLayout().performClick());
        backend.await(info::isFinishing);
        // In backend order the default album is 0 and 周年庆 is 1, so index 1 shows the rename.
        assertEquals("三周年", albums.albumsOf(starRiver).get(1).name);

        // the default album stays
        detail = openAlbum(page, "默认相册");
        manage(detail, "相册信息");
        info = Screens.show(GuildAlbumInfoActivity.class, Screens.nextStarted(), opened);
        assertTrue(info.findViewById(R.id.album_delete_confirm).performClick());
        Screens.idle(300);
        TextDialogFragment confirm = Screens.fragment(info.getSupportFragmentManager(), TextDialogFragment.class);
        assertTrue(confirm.getPositiveButton().performClick());
        // Deleting the default album gets past the confirm but ends in a toast. The info screen
        // stays open and the backend keeps all three albums.
        backend.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(info.isFinishing());
        assertEquals(3, albums.albumsOf(starRiver).size());

        detail = openAlbum(page, "截图");
        manage(detail, "相册信息");
        info = Screens.show(GuildAlbumInfoActivity.class, Screens.nextStarted(), opened);
        assertTrue(info.findViewById(R.id.album_delete_confirm).performClick());
        Screens.idle(300);
        confirm = Screens.fragment(info.getSupportFragmentManager(), TextDialogFragment.class);
        assertTrue(confirm.getPositiveButton().performClick());
        // A deletion that succeeds finishes the info screen and starts GuildAlbumActivity, which
        // backTo delivers to the existing grid so that it reloads without 截图.
        backend.await(info::isFinishing);
        assertFalse(albums.albumsOf(starRiver).contains(shots));
        Intent back = Screens.nextStarted();
        assertEquals(GuildAlbumActivity.class.getName(), back.getComponent().getClassName());
        backTo(screen, back);
        awaitAnswer(() -> !albumNames(page).contains("截图"));
        assertEquals(List.of("三周年", "默认相册"), albumNames(page));
    }

    /**
     * 周年庆's photos in the sticky grid (Bob's two, my one) under their day; 批量删除 can't
     * delete before a photo is checked; two checked are deleted after the confirm, on the backend
     * and in the grid.
     */
    @Test
    public void browseAndDeleteAlbumPhotos() throws Exception {
        AlbumBackend.Album party = albums.createAlbum(me, "周年庆");
        AlbumBackend.Photo first = albums.addPhoto(bob, party, Screens.png(0xff3366cc));
        AlbumBackend.Photo second = albums.addPhoto(bob, party, Screens.png(0xff33cc66));
        AlbumBackend.Photo mine = albums.addPhoto(me, party, Screens.png(0xffcc6633));
        GuildAlbumActivity screen = openAlbums();
        GuildAlbumFragment page = Screens.find(screen, GuildAlbumFragment.class);
        GuildAlbumPhotoDetailActivity detail = openAlbum(page, "周年庆");
        // All three photos fall into one section, and the newest, the logged-in account's photo,
        // is first.
        awaitAnswer(() -> detail.photoAdapter.getCount() == 3);
        Screens.idle(300);
        GridView photos = detail.photoGridView.getRefreshableView();
        assertEquals(1, detail.photoAdapter.getSectionCount());
        assertEquals(mine.id, detail.photoAdapter.getPhoto(0).photoId);
        Screens.snapshot(detail, new File("target/shots/album-photos.png"));

        manage(detail, "批量删除");
        // The batch-delete button is the title bar view with id IntegraltText; it stays disabled
        // until a photo is checked.
        TextView delete = (TextView) detail.findViewById(R.id.IntegraltText);
        assertFalse(delete.isEnabled());
        for (long id : new long[]{first.id, mine.id}) {
            int position = 0;
            // The grid shows the newest photo first, so each photo's adapter position is found by
            // its id rather than assumed from the order it was added in.
            while (detail.photoAdapter.getPhoto(position).photoId != id) {
                position++;
            }
            View box = cell(photos, detail.photoAdapter.getPhoto(position)).findViewById(R.id.check_guild_album_delete_photo);
            assertTrue(box.performClick());
        }
        assertTrue(delete.isEnabled());
        // With two photos checked, the button's label is guild_album_delete_count_format formatted
        // with 2.
        assertEquals(detail.getString(R.string.guild_album_delete_count_format, 2), delete.getText().toString());
        assertTrue(delete.performClick());
        Screens.idle(300);
        TextDialogFragment confirm = Screens.fragment(detail.getSupportFragmentManager(), TextDialogFragment.class);
        assertTrue(confirm.getPositiveButton().performClick());
        backend.await(() -> detail.photoAdapter.getCount() == 1);
        // Only the unchecked photo is left in the backend album, and it is the grid's only photo.
        assertEquals(List.of(second), party.photos);
        assertEquals(second.id, detail.photoAdapter.getPhoto(0).photoId);
    }

    /**
     * A tap on 周年庆's second photo opens the viewer on it: Bob's photo, who put it in which
     * album; a swipe shows my photo; a tap hides the tool bars, another brings them back; 保存图片
     * keeps a copy of the photo on the phone.
     */
    @Test
    public void viewPhotosFullScreen() throws Exception {
        AlbumBackend.Album party = albums.createAlbum(me, "周年庆");
        albums.addPhoto(bob, party, Screens.png(0xff3366cc));
        AlbumBackend.Photo bobs = albums.addPhoto(bob, party, Screens.png(0xff33cc66));
        AlbumBackend.Photo mine = albums.addPhoto(me, party, Screens.png(0xffcc6633));
        GuildAlbumActivity screen = openAlbums();
        GuildAlbumPhotoDetailActivity detail = openAlbum(Screens.find(screen, GuildAlbumFragment.class), "周年庆");
        awaitAnswer(() -> detail.photoAdapter.getCount() == 3);
        Screens.idle(300);
        // With the newest photo first, the grid order is the own photo, bobs and the first photo,
        // so position 1 opens the viewer on bobs.
        tap(detail.photoGridView.getRefreshableView(), detail.photoAdapter.getPhoto(1));
        GuildAlbumPhotoShowActivity viewer = Screens.show(GuildAlbumPhotoShowActivity.class, Screens.nextStarted(), opened);
        assertEquals(3, viewer.photoList.size());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        GuildAlbumPhotoFragment page = photoPage(viewer, bobs.id);
        awaitPicture(GuildAlbumPhotoFragment.getPhotoView(page), 200);
        // The pixel at (100, 60) equals the value the photo was made from, which shows the right
        // image loaded.
        assertEquals(0xff33cc66, ((BitmapDrawable) GuildAlbumPhotoFragment.getPhotoView(page).getDrawable()).getBitmap().getPixel(100, 60));
        TextView creator = (TextView) viewer.findViewById(R.id.creator_text);
        assertEquals(viewer.getString(R.string.guild_album_photo_uploader, AccountUtils.getDisplayName(bob.account), "周年庆"),
                creator.getText().toString());
        Screens.idle(500);
        Screens.snapshot(viewer, new File("target/shots/photo-viewer.png"));

        // Moving to page 0 shows the own photo, and the uploader text updates to the logged-in
        // account's display name.
        viewer.viewPager.setCurrentItem(0);
        Screens.idle(500);
        assertEquals(viewer.getString(R.string.guild_album_photo_uploader, AccountUtils.getDisplayName(me.account), "周年庆"),
                creator.getText().toString());
        GuildAlbumPhotoFragment minePage = photoPage(viewer, mine.id);
        awaitPicture(GuildAlbumPhotoFragment.getPhotoView(minePage), 200);

        View top = viewer.findViewById(R.id.top_tool_bar);
        singleTap(GuildAlbumPhotoFragment.getPhotoView(minePage));
        // The first tap hides the top bar, which counts if the bar is either not visible or faded
        // to alpha 0. The second tap brings the bar back.
        assertTrue(top.getVisibility() != View.VISIBLE || top.getAlpha() == 0f);
        singleTap(GuildAlbumPhotoFragment.getPhotoView(minePage));
        assertEquals(View.VISIBLE, top.getVisibility());

        // External storage is reported mounted so that the save can write its copy.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.pickFromMenu(viewer.findViewById(R.id.more_button), "保存图片");
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.contains("/"));
        // The saved path is cut out of the toast, from the first slash to the end of .jpg. For a
        // toast whose text holds /dir/p.jpg, the cut is /dir/p.jpg.
        File saved = new File(toast.substring(toast.indexOf('/'), toast.lastIndexOf(".jpg") + 4));
        assertTrue(toast, saved.exists());
        // The copy on disk decodes to the own photo's pixel value, so the page on screen was
        // saved.
        assertEquals(0xffcc6633, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getPixel(100, 60));
    }

    /**
     * 上传照片 on the album grid, aimed at the default album: two pictures of the phone's
     * album, then the camera (it comes back once without a photo and nothing is added, then with
     * one); 周年庆 picked as the target; the album grid shows the upload's progress, and then the
     * three photos are 周年庆's, mine, on the backend.
     */
    @Test
    public void uploadPhotos() throws Exception {
        // The media store holds the two images under DCIM, and the picker's grid must list exactly
        // these two.
        Screens.useMediaStore();
        String red = Screens.addImage("DCIM/", "red.png", 0xffdd2222);
        String blue = Screens.addImage("DCIM/", "blue.png", 0xff2222dd);
        AlbumBackend.Album party = albums.createAlbum(me, "周年庆");
        GuildAlbumActivity screen = openAlbums();
        GuildAlbumFragment page = Screens.find(screen, GuildAlbumFragment.class);
        // Two albums are shown: 周年庆 and the default one.
        awaitAnswer(() -> albumNames(page).size() == 2);
        assertTrue(page.getView().findViewById(R.id.second_action).performClick());
        GuildAlbumUploadPhotoActivity upload = Screens.show(GuildAlbumUploadPhotoActivity.class, Screens.nextStarted(), opened);
        TextView target = (TextView) upload.findViewById(R.id.upload_photo_album);
        // The upload is aimed at the default album until one is picked, and its send view stays
        // disabled while no photo is chosen.
        assertEquals("默认相册", target.getText().toString());
        assertFalse(upload.titleBar.initLayout().isEnabled());

        // two of the phone's pictures
        ShadowActivity.IntentForResult pick = choose(upload, R.id.choose_my_photo);
        PictureActivity picker = Screens.show(PictureActivity.class, pick.intent, opened);
        PictureFragment pictures = Screens.find(picker, PictureFragment.class);
        GridView cells = PictureFragment.getGridView(pictures);
        Screens.idleUntil(() -> cells.getAdapter().getCount() == 2 && cells.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertTrue(cells.getChildAt(i).findViewById(R.id.iv_selected).performClick());
            Screens.idle(50);
        }
        // The picker's confirm view sets the result, and the test hands that result to the upload
        // screen as if the picker had returned.
        assertTrue(pictures.getView().findViewById(R.id.btnRecoveryConversation).performClick());
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Screens.idle(300);
        assertEquals(2, upload.photoAdapter.getPhotos().size());
        assertTrue(upload.photoAdapter.getPhotos().containsAll(List.of(red, blue)));

        // the camera: back without a photo, then with one
        ShadowActivity.IntentForResult camera = choose(upload, R.id.take_photo);
        // A cancelled camera result adds nothing, so the list stays at two photos.
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, upload.photoAdapter.getPhotos().size());
        camera = choose(upload, R.id.take_photo);
        // The camera intent names its output file in EXTRA_OUTPUT. The test writes PNG bytes there
        // itself and answers RESULT_OK with an empty intent, and the file's path becomes photo 2.
        Uri shot = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(shot.getPath())) {
            out.write(Screens.png(0xff22aa22));
        }
        shadowOf(upload).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Screens.idle(300);
        assertEquals(List.of(shot.getPath()), upload.photoAdapter.getPhotos().subList(2, 3));

        // the target album
        assertTrue(upload.findViewById(R.id.upload_photo_upload).performClick());
        ShadowActivity.IntentForResult select = shadowOf(upload).getNextStartedActivityForResult();
        GuildAlbumSelectActivity albumList = Screens.show(GuildAlbumSelectActivity.class, select.intent, opened);
        ListView rows = (ListView) albumList.findViewById(R.id.guild_album_select_list);
        Screens.idle(300);
        int row = -1;
        // Only rows of type GuildAlbumInfo are matched by name; other items in the list are
        // skipped.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof GuildAlbumInfo && ((GuildAlbumInfo) item).albumName.equals("周年庆")) {
                row = i;
            }
        }
        Screens.snapshot(albumList, new File("target/shots/select-album.png"));
        assertTrue(rows.performItemClick(rows.getChildAt(row), row, rows.getAdapter().getItemId(row)));
        assertTrue(albumList.isFinishing());
        // The picked album comes back as the select screen's result and becomes the target, and
        // all three chosen photos are kept.
        shadowOf(upload).receiveResult(select.intent, Activity.RESULT_OK, shadowOf(albumList).getResultIntent());
        assertEquals("周年庆", target.getText().toString());
        assertEquals(3, upload.photoAdapter.getPhotos().size());
        Screens.idle(300);
        Screens.snapshot(upload, new File("target/shots/upload-photos.png"));

        // upload: the album grid shows its progress, then the photos are in 周年庆
        upload.onResume();
        assertTrue(upload.titleBar.initLayout().isEnabled());
        // Sending finishes the upload screen at once and starts GuildAlbumActivity, so the
        // progress is followed on the album grid.
        assertTrue(upload.titleBar.initLayout().performClick());
        assertTrue(upload.isFinishing());
        Intent back = Screens.nextStarted();
        assertEquals(GuildAlbumActivity.class.getName(), back.getComponent().getClassName());
        backTo(screen, back);
        GuildAlbumPhotoUploadManageControlView status = GuildAlbumFragment.getUploadManageView(page);
        // The grid's upload view shows 3/3 while the upload runs.
        awaitAnswer(() -> Screens.withText(status, "3/3") != null);
        Screens.snapshot(screen, new File("target/shots/upload-progress.png"));
        // All three photos reach 周年庆 on the backend, each with the logged-in account as creator.
        backend.await(() -> party.photos.size() == 3);
        for (AlbumBackend.Photo p : party.photos) {
            assertEquals(me.account, p.creator);
        }
        // The upload is over once the view counts 0 uploads and the first album, 周年庆, reports 3
        // photos.
        awaitAnswer(() -> status.getUploadCount() == 0
                && GuildAlbumFragment.getAlbumAdapter(page).getAlbum(0).photoCount == 3);
        assertNotNull(Screens.withText(grid(page), "3张"));
    }

    /**
     * Another guild's page, 银河 of Carol: the grid of its default album's two photos, and a
     * tap on one opens the viewer on it without the manage menu; a guild whose album has no photo
     * shows no album.
     */
    @Test
    public void anotherGuildsAlbumPreview() throws Exception {
        HomeShortcutBackend guilds = backend.server().getState().homeShortcuts;
        BackendState.Account carol = backend.server().addAccount("tt10003", "13800000003", "pw3", "Carol");
        HomeShortcutBackend.Guild galaxy = guilds.createGuild(carol, "银河", "周末团战");
        // The other guild's only album at creation is its default album, and both photos go into
        // it.
        AlbumBackend.Album shown = albums.albumsOf(galaxy).get(0);
        AlbumBackend.Photo sunset = albums.addPhoto(carol, shown, Screens.png(0xffee8833));
        albums.addPhoto(carol, shown, Screens.png(0xff3388ee));
        // This second guild gets no photos; the test uses it for the empty case.
        HomeShortcutBackend.Guild valley = guilds.createGuild(backend.server().addAccount("tt10004", "13800000004", "pw4", "Dan"),
                "空谷", "安静");
        HomeActivity home = backend.logInToHome(opened);

        GuildHomeOtherActivity.start(home, galaxy.id);
        GuildHomeOtherActivity page = Screens.show(GuildHomeOtherActivity.class, Screens.nextStarted(), opened);
        GuildAlbumHomeFragment album = albumPreview(page);
        View albumLayout = album.getView().findViewById(R.id.album_photo_layout);
        awaitAnswer(() -> albumLayout.getVisibility() == View.VISIBLE);
        ViewGroup grid = (ViewGroup) album.getView().findViewById(R.id.album_photo_grid);
        // One grid cell shows for each of the default album's two photos.
        assertEquals(2, grid.getChildCount());
        awaitPicture((ImageView) grid.getChildAt(1).findViewById(R.id.image_photo), 200);
        // The page is scrolled to the album's bottom so the snapshot captures it.
        page.findViewById(R.id.ptr_scroll_view).scrollTo(0, albumLayout.getBottom());
        Screens.idle(300);
        Screens.snapshot(page, new File("target/shots/guild-album-preview.png"));

        assertTrue(grid.getChildAt(1).findViewById(R.id.image_photo).performClick());
        GuildAlbumPhotoShowActivity viewer = Screens.show(GuildAlbumPhotoShowActivity.class, Screens.nextStarted(), opened);
        // The sunset photo was added first, yet it is cell 1 and photoList[1]. This shows the
        // preview lists newest first, and the viewer opens on the tapped index.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(sunset.id, viewer.photoList.get(1).photoId);
        // The manage menu's button is hidden, because the logged-in account is not in this guild.
        assertEquals(View.GONE, viewer.findViewById(R.id.more_button).getVisibility());
        awaitPicture(GuildAlbumPhotoFragment.getPhotoView(photoPage(viewer, sunset.id)), 200);

        GuildHomeOtherActivity.start(home, valley.id);
        GuildHomeOtherActivity empty = Screens.show(GuildHomeOtherActivity.class, Screens.nextStarted(), opened);
        GuildAlbumHomeFragment none = albumPreview(empty);
        // A non-null photo list means the backend's answer arrived. Only then do the hidden layout
        // and the empty grid show that a guild without photos has no album preview.
        awaitAnswer(() -> GuildAlbumHomeFragment.getPhotoList(none) != null);
        assertEquals(View.GONE, none.getView().findViewById(R.id.album_photo_layout).getVisibility());
        assertEquals(0, ((ViewGroup) none.getView().findViewById(R.id.album_photo_grid)).getChildCount());
    }
}
