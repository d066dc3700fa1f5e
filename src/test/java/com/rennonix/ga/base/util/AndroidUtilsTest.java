/*
 * Checks ResourceHelper's preference proxies and the FileUtils, DigestUtils and face-pattern
 * helpers against real files in a temporary folder. ResourceHelper.prepare receives the
 * application before each test, ahead of any preference call.
 */
package com.rennonix.ga.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AndroidUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void prepare() {
        ResourceHelper.prepare(RuntimeEnvironment.getApplication());
    }

    @Test
    public void preferencesCommitAtOnceOnlyWithAutocommit() {
        ResourceHelper.PreferencesProxy writer = ResourceHelper.getPreferencesProxy("test");
        // Two proxies on the same name share one store, so reader sees what writer has committed.
        ResourceHelper.PreferencesProxy reader = ResourceHelper.getPreferencesProxy("test");
        writer.putInt("a", 1);
        assertEquals(1, reader.getInt("a"));

        // Autocommit is on by default, as the read above shows; once it is off, both the put and
        // the remove stay invisible until commit.
        writer.setAutocommit(false);
        writer.putInt("b", 2);
        writer.remove("a");
        assertFalse(reader.contains("b"));
        assertEquals(1, reader.getInt("a"));
        writer.commit();
        assertEquals(2, reader.getInt("b"));
        assertFalse(reader.contains("a"));
    }

    @Test
    public void copyFileCreatesParentsAndFailsForAMissingSource() throws Exception {
        File src = tmp.newFile("src.txt");
        FileUtils.writeFile(src.getPath(), "hello");
        File dest = new File(tmp.getRoot(), "a/b/dest.txt");

        // The parent directories a/b do not exist yet; copyFile creates them.
        assertTrue(FileUtils.copyFile(src.getPath(), dest.getPath()));
        assertEquals("hello", FileUtils.readFile(dest.getPath(), "utf-8").toString());
        assertFalse(FileUtils.copyFile(new File(tmp.getRoot(), "none").getPath(), dest.getPath()));
    }

    @Test
    public void deleteDirRemovesTheWholeTreeAndMissingFilesCountAsDeleted() throws Exception {
        File dir = tmp.newFolder("d");
        FileUtils.writeFile(new File(dir, "x/y/z.txt").getPath(), "z");
        FileUtils.writeFile(new File(dir, "top.txt").getPath(), "t");

        assertTrue(FileUtils.deleteDir(dir));
        assertFalse(dir.exists());
        // Deletes a file already gone along with its tree; a missing file counts as deleted and
        // gives true.
        assertTrue(FileUtils.deleteFile(new File(dir, "top.txt").getPath()));
    }

    @Test
    public void md5OfAFileHeadMatchesTheTextAndAMissingFileGivesNull() throws Exception {
        File file = tmp.newFile("abc.txt");
        FileUtils.writeFile(file.getPath(), "abcdef");

        // The standard MD5 test vector for "abc" pins the string digest, which the next line
        // reuses.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DigestUtils.md5("abc"));
        // md5(file, 3) hashes only the first three bytes of "abcdef", so it must equal the digest
        // of "abc".
        assertEquals(DigestUtils.md5("abc"), DigestUtils.md5(file, 3));
        assertEquals(DigestUtils.md5("abcdef"), DigestUtils.md5(file));
        assertNull(DigestUtils.md5(new File(tmp.getRoot(), "none")));
    }

    @Test
    public void facePatternsTurnIntoTheirNames() {
        // A numbered code such as f000 maps to its name, and a code with a slash keeps only the
        // text after the slash.
        assertEquals("a[微笑]b[胜利]", FacePatternUtil.getShareFacePattern("a[f000]b[face_special_02/胜利]"));
        assertTrue(ExpressionDataHelper.newInstance().getResIdByCode("[f007]") != 0);
        // The part before the slash is dropped here as well, leaving only the name in brackets.
        assertEquals("x[hello]", FacePatternUtil.replaceFacePattern("x[gone/hello]", 0));
    }
}
