/*
 * Implements Cache on files. put writes each entry with DataOutputStream as the key, etag, four
 * timestamps, headers and body, and get reads them back in the same order. Every put ends by
 * pruning the folder back under maxBytes. The entry methods are synchronized on the cache, so
 * reads, writes and pruning never overlap. initialize creates the folder and prunes once, and put
 * creates the folder again if it is gone.
 */
package com.selvovel.dbm.http.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Keeps cache entries as files in one folder, one file per key, and removes the oldest files when
 * the folder grows past its size limit.
 */
public class DiskBasedCache implements Cache {
    private final File root;
    /**
     * The limit in bytes for the sum of all file sizes; it is checked after each put and by
     * initialize.
     */
    private final int maxBytes;

    public DiskBasedCache(File root, int maxBytes) {
        this.root = root;
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized void initialize() {
        if (!root.exists()) {
            root.mkdirs();
        }
        prune();
    }

    @Override
    public synchronized Entry get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // Two keys with the same hash and length map to one file. The key stored at the start
            // of the file tells them apart, so a mismatch is a miss and the file stays.
            if (!key.equals(in.readUTF())) {
                return null;
            }
            Entry entry = new Entry();
            entry.etag = in.readUTF();
            entry.serverDate = in.readLong();
            entry.lastModified = in.readLong();
            entry.ttl = in.readLong();
            entry.softTtl = in.readLong();
            int headers = in.readInt();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < headers; i++) {
                map.put(in.readUTF(), in.readUTF());
            }
            entry.responseHeaders = map;
            // The field order here must match put exactly; changing one side alone makes every
            // stored file unreadable.
            entry.data = new byte[in.readInt()];
            in.readFully(entry.data);
            return entry;
        } catch (IOException e) {
            // A truncated or unreadable file ends in an EOFException or another IOException and is
            // deleted, so later gets miss at once.
            file.delete();
            return null;
        } finally {
            close(in);
        }
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        if (!root.exists()) {
            root.mkdirs();
        }
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(fileFor(key)));
            out.writeUTF(key);
            // A null etag is written as "", so it reads back as "" and never as null.
            out.writeUTF(entry.etag == null ? "" : entry.etag);
            out.writeLong(entry.serverDate);
            out.writeLong(entry.lastModified);
            out.writeLong(entry.ttl);
            out.writeLong(entry.softTtl);
            // responseHeaders and data must be non-null; a NullPointerException is not caught
            // here.
            out.writeInt(entry.responseHeaders.size());
            for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                out.writeUTF(header.getKey());
                out.writeUTF(header.getValue());
            }
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            // A failed write deletes the partial file, so get never reads half an entry.
            fileFor(key).delete();
        } finally {
            close(out);
        }
        // Pruning runs after the write, so it can delete the new file too when that file alone is
        // larger than maxBytes.
        prune();
    }

    /**
     * Marks the entry as needing a refresh; with fullExpire it is also no longer usable.
     */
    @Override
    public synchronized void invalidate(String key, boolean fullExpire) {
        // The entry is read, changed and rewritten under one lock; a missing or unreadable entry
        // is left alone.
        Entry entry = get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (fullExpire) {
                entry.ttl = 0;
            }
            // Rewriting gives the file a new modification time, so an invalidated entry becomes
            // the last one to be pruned.
            put(key, entry);
        }
    }

    @Override
    public synchronized void remove(String key) {
        fileFor(key).delete();
    }

    @Override
    public synchronized void clear() {
        // Only the files are removed, and the folder stays; listFiles gives null when the folder
        // is missing, which makes this a no-op.
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * An entry of the body's bytes that stays usable for expiredSeconds. The bytes are read from a
     * copy of the buffered body, so the response can still be read by its caller.
     */
    @Override
    public Entry responseToEntry(ResponseBody response, long expiredSeconds) {
        try {
            BufferedSource source = response.source();
            // request(Long.MAX_VALUE) pulls the whole body into the buffer first, so the copy
            // holds every byte.
            source.request(Long.MAX_VALUE);
            return responseToEntry(source.buffer().clone().readByteArray(), expiredSeconds);
        } catch (IOException e) {
            // On a read failure the entry is empty and already expired, because its ttl equals
            // now.
            return responseToEntry(new byte[0], 0);
        }
    }

    @Override
    public Entry responseToEntry(byte[] byteResult, long expiredSeconds) {
        Entry entry = new Entry();
        long now = System.currentTimeMillis();
        entry.data = byteResult;
        entry.serverDate = now;
        // ttl and softTtl are absolute times in milliseconds: expiredSeconds 60 at now 1,000,000
        // gives 1,060,000 for both.
        entry.ttl = now + expiredSeconds * 1000;
        entry.softTtl = entry.ttl;
        return entry;
    }

    private File fileFor(String key) {
        // The file name is the key's hash in hex, then its length: key "abc" gives "17862_3".
        return new File(root, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    /**
     * Deletes the least recently written files until the folder fits its limit.
     */
    private void prune() {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        if (total <= maxBytes) {
            return;
        }
        // Sorting by lastModified puts the oldest writes first. With a limit of 100 and files of
        // 60, 50 and 40 bytes written in that order, only the 60-byte file is deleted, which
        // leaves 90.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            if (total <= maxBytes) {
                break;
            }
            total -= file.length();
            file.delete();
        }
    }

    /**
     * Close failures are swallowed, so they never replace the result of get or put.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
