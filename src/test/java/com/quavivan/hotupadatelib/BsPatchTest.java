/*
 * Checks BsPatch.bspatch against a patch made by the jbsdiff library. Diff.diff writes a patch
 * from two in-memory bundles, the old bytes go into a temporary file, and bspatch must rebuild the
 * new bytes into a file it creates itself. It is expected to return 0 on success and -1 when the
 * given patch file is not a bsdiff patch.
 */
package com.quavivan.hotupadatelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import io.sigpipe.jbsdiff.Diff;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BsPatchTest {

    /**
     * TemporaryFolder gives each test its own directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void patchMadeFromTwoFilesTurnsTheOldOneIntoTheNewOne() throws Exception {
        byte[] oldBundle = "var version = 1; function list() { return fetch('/cars?page=1'); }".getBytes(StandardCharsets.UTF_8);
        byte[] newBundle = "var version = 2; function list(page) { return fetch('/cars?page=' + page); }".getBytes(StandardCharsets.UTF_8);
        File oldFile = folder.newFile("index.android.bundle");
        Files.write(oldFile.toPath(), oldBundle);
        File patch = folder.newFile("bundle.patch");
        try (OutputStream out = new FileOutputStream(patch)) {
            Diff.diff(oldBundle, newBundle, out);
        }
        // Only a path is made here, and bspatch is expected to create the file.
        File newFile = new File(folder.getRoot(), "index.android.bundle.new");

        assertEquals(0, BsPatch.bspatch(oldFile.getPath(), newFile.getPath(), patch.getPath()));
        assertArrayEquals(newBundle, Files.readAllBytes(newFile.toPath()));
        // a patch file that is not a bsdiff patch is refused
        assertEquals(-1, BsPatch.bspatch(oldFile.getPath(), newFile.getPath(), oldFile.getPath()));
    }
}
