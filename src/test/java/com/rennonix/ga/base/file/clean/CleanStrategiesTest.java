/*
 * Exercises the file-clean strategies on a temporary folder; most wrap an ImmediatelyCleanStrategy
 * that deletes whatever reaches it, so a file that survives shows the outer strategy filtered it
 * out. The file helper backdates modification times to drive the age check, and the directory
 * tests check which children are passed inward. The cancel test runs a chain through
 * OutdatedFileCleanTask, and GroupExport fills in ExportCtrlStrategy's two hooks.
 */
package com.rennonix.ga.base.file.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CleanStrategiesTest {

    private static final long HOUR = 3600 * 1000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Creates the file (and its parents) last modified ageMs ago. */
    private File file(String path, long ageMs) throws IOException {
        File file = new File(tmp.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Done after createNewFile, which stamps the current time; an ageMs of 0 gives a file that
        // counts as fresh.
        file.setLastModified(System.currentTimeMillis() - ageMs);
        return file;
    }

    private String dir(String path) {
        return new File(tmp.getRoot(), path).getPath();
    }

    @Test
    public void timeBasedDeletesOnlyFilesOlderThanTheThreshold() throws IOException {
        File old = file("d/old.txt", 2 * HOUR);
        File fresh = file("d/fresh.txt", 0);
        File oldSubDir = new File(dir("d/sub"));
        oldSubDir.mkdirs();
        // Backdated like the old file, so its survival shows the time-based strategy leaves
        // directories in place whatever their age.
        oldSubDir.setLastModified(System.currentTimeMillis() - 2 * HOUR);
        File single = file("single.txt", 2 * HOUR);

        // The threshold of 3600 falls between the fresh file's age of 0 and the two hours of the
        // old ones; a null first argument works here, and the same strategy takes either a
        // directory or a single file path.
        new TimeBasedCleanStrategy(null, 3600).clean(dir("d"));
        new TimeBasedCleanStrategy(null, 3600).clean(single.getPath());

        assertFalse(old.exists());
        assertTrue(fresh.exists());
        assertTrue(oldSubDir.exists());
        assertFalse(single.exists());
    }

    @Test
    public void filterByCountPassesOnlyDirsReachingTheCount() throws IOException {
        File full = file("full/1", 0);
        file("full/2", 0);
        file("full/3", 0);
        File few = file("few/1", 0);
        file("few/2", 0);
        File plain = file("plain.txt", 0);

        new FilterByCountStrategy(new ImmediatelyCleanStrategy(), 3, FilterByCountStrategy.COMMIT_DIR_ONLY).clean(dir("full"));
        new FilterByCountStrategy(new ImmediatelyCleanStrategy(), 3, FilterByCountStrategy.COMMIT_DIR_ONLY).clean(dir("few"));
        new FilterByCountStrategy(new ImmediatelyCleanStrategy(), 3, FilterByCountStrategy.COMMIT_DIR_ONLY).clean(plain.getPath());

        // The directory itself remains and only its three children are gone, so the inner strategy
        // empties what it is given rather than removing it.
        assertEquals(0, new File(dir("full")).list().length);
        assertTrue(few.exists());
        assertTrue(plain.exists());
        // COMMIT_DIR_ONLY kept a plain file away from the inner strategy; COMMIT_FILE_ONLY hands
        // it on.
        new FilterByCountStrategy(new ImmediatelyCleanStrategy(), 3, FilterByCountStrategy.COMMIT_FILE_ONLY).clean(plain.getPath());
        assertFalse(plain.exists());
    }

    @Test
    public void subDirByNameCleansOnlyTheNamedSubDirs() throws IOException {
        File voice = file("root/voice/a", 0);
        File image = file("root/image/b", 0);
        File other = file("root/other/c", 0);

        // Only the children named in the list are handed inward; "other" never reaches the
        // deleting strategy.
        new FilterSubDirByNameStrategy(new ImmediatelyCleanStrategy(), Arrays.asList("voice", "image")).clean(dir("root"));

        assertFalse(voice.exists());
        assertFalse(image.exists());
        assertTrue(other.exists());
    }

    @Test
    public void subDirBySuffixCleansOnlyMatchingChildren() throws IOException {
        File tmpFile = file("root/a.tmp", 0);
        File log = file("root/b.log", 0);

        new FilterSubDirBySuffixStrategy(new ImmediatelyCleanStrategy(), Arrays.asList(".tmp")).clean(dir("root"));

        assertFalse(tmpFile.exists());
        assertTrue(log.exists());
    }

    @Test
    public void recursiveCleansFilesAtEveryDepth() throws IOException {
        File top = file("root/x", 0);
        File middle = file("root/a/y", 0);
        File deep = file("root/a/b/z", 0);

        new RecursiveCleanStrategy(new ImmediatelyCleanStrategy()).clean(dir("root"));

        assertFalse(top.exists());
        assertFalse(middle.exists());
        assertFalse(deep.exists());
        // Files at depths one, two and three are deleted, but the root directory itself stays.
        assertTrue(new File(dir("root")).exists());
    }

    @Test
    public void cancelStopsTheWholeChain() throws IOException {
        File deep = file("root/a/z", 0);
        ImmediatelyCleanStrategy inner = new ImmediatelyCleanStrategy();
        FileCleanStrategy.Context context = new FileCleanStrategy.Context(new RecursiveCleanStrategy(inner),
                Arrays.asList(dir("root")));
        OutdatedFileCleanTask task = new OutdatedFileCleanTask(context);

        // Cancelled before run, so the flag has to travel through RecursiveCleanStrategy to the
        // inner strategy, which then deletes nothing.
        task.cancel();
        task.run();

        assertTrue(inner.isCanceled());
        assertTrue(deep.exists());
    }

    /** Directories named "group" are under control; their children ending in "@group" are exported. */
    private static class GroupExport extends ExportCtrlStrategy {
        GroupExport(boolean directCommitNotUnderCtrlFiles) {
            super(new ImmediatelyCleanStrategy(), directCommitNotUnderCtrlFiles);
        }

        @Override
        protected boolean isDirUnderCtrl(File file) {
            return file.getName().equals("group");
        }

        @Override
        protected boolean isFileShouldCommit(File file) {
            return file.getName().endsWith("@group");
        }
    }

    @Test
    public void exportCtrlPassesApprovedChildrenAndUncontrolledPathsOnlyWhenAsked() throws IOException {
        File exported = file("group/1@group", 0);
        File kept = file("group/keep", 0);
        File plain = file("plain.txt", 0);

        // Inside the controlled directory only the child ending in "@group" reaches the deleting
        // strategy.
        new GroupExport(false).clean(dir("group"));
        new GroupExport(false).clean(plain.getPath());

        assertFalse(exported.exists());
        assertTrue(kept.exists());
        assertTrue(plain.exists());
        // With the flag false a path outside control was left alone; with it true the path is
        // passed straight on and deleted.
        new GroupExport(true).clean(plain.getPath());
        assertFalse(plain.exists());
    }
}
