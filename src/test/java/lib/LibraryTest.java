/*
 * Plain JUnit checks, with no Android runner, of small utility classes. They cover a sorted
 * long-keyed map, pairs and results, a lazy value that retries, packed versions, parse errors with
 * a location, stream copying, a byte-counting stream and a toString builder. Each test builds its
 * objects directly and asserts on returned values, messages and string forms, so a change to any
 * of those formats shows up here.
 */
package lib;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.collections.LongSparseMap;
import app.common.Pair;
import app.common.Result;
import app.common.Version;
import app.error.LocatedException;
import util.CountingOutputStream;
import util.Describable;
import util.IoUtils;
import util.ToStringHelper;

import static org.junit.Assert.*;

public class LibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void longSparseMapKeepsKeysSorted() {
        LongSparseMap<String> map = new LongSparseMap<>();
        map.put(30, "c");
        map.put(10, "a");
        // insert and put both store a key; the later put(20) replaces the value, so the size stays
        // at 4.
        map.insert(20, "b");
        map.put(40, "d");
        map.put(20, "B");
        assertEquals(4, map.size());
        assertEquals("B", map.get(20));
        assertEquals("none", map.get(25, "none"));
        assertEquals(2, map.indexOfKey(30));
        assertTrue(map.indexOfKey(25) < 0);
        // A missing key yields the bitwise complement of its insertion point: 25 belongs after 10
        // and 20, at index 2, so the result is ~2, which is -3.
        assertEquals(~2, map.indexOfKey(25));
        assertEquals(10, map.keyAt(0));
        assertEquals("d", map.valueAt(3));
        assertEquals("{10=a, 20=B, 30=c, 40=d}", map.toString());

        // The clone is independent: the deletions below leave it with all four entries.
        LongSparseMap<String> copy = map.clone();
        map.delete(10);
        map.removeAt(map.indexOfKey(40));
        assertEquals("{20=B, 30=c}", map.toString());
        assertEquals("{10=a, 20=B, 30=c, 40=d}", copy.toString());
        map.clear();
        assertEquals(0, map.size());
        assertEquals("{}", map.toString());
    }

    @Test
    public void longSparseMapReusesAndCompactsRemovedSlots() {
        LongSparseMap<Integer> map = new LongSparseMap<>(0);
        // Fills keys 0, 2, ..., 198 with values 0 to 99; the next loop then deletes keys 0, 4,
        // ..., 196, leaving 50 entries.
        for (int i = 0; i < 100; i++) {
            map.put(i * 2, i);
        }
        for (int i = 0; i < 100; i += 2) {
            map.delete(i * 2);
        }
        assertNull(map.get(0));
        // A deleted slot at the insertion point takes the new key in place.
        map.insert(1, -1);
        map.put(4, 2);
        assertEquals(Integer.valueOf(-1), map.get(1));
        assertEquals(52, map.size());
        assertEquals(1, map.keyAt(0));
        assertEquals(2, map.keyAt(1));
        assertEquals(Integer.valueOf(2), map.valueAt(2));
        long previous = -1;
        // Keys must stay strictly ascending after slots are reused.
        for (int i = 0; i < map.size(); i++) {
            assertTrue(map.keyAt(i) > previous);
            previous = map.keyAt(i);
        }
        // A full map with removals compacts before it grows.
        for (int i = 200; i < 260; i++) {
            map.put(i, i);
        }
        assertEquals(112, map.size());
        assertEquals(Integer.valueOf(259), map.get(259));
    }

    @Test
    public void pairAndResult() {
        assertEquals(new Pair<>("a", null), new Pair<>("a", null));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        // A null second component adds 0, so the hash is 31 times the hash of "a".
        assertEquals(31 * "a".hashCode(), new Pair<>("a", null).hashCode());
        assertEquals("(a, 1)", new Pair<>("a", 1).toString());
        assertEquals(1, (int) new Pair<>(1, 2).component1());

        // Results are held as plain Object values and inspected through the static helpers; a
        // success carries no exception.
        Object ok = Result.success("value");
        assertTrue(Result.isSuccess(ok));
        assertNull(Result.exceptionOrNull(ok));
        IllegalStateException error = new IllegalStateException("x");
        Object failed = new Result.Failure(error);
        assertTrue(Result.isFailure(failed));
        assertSame(error, Result.exceptionOrNull(failed));
        // Two failures compare equal when they wrap the same exception.
        assertEquals(failed, new Result.Failure(error));
        assertEquals("Failure(java.lang.IllegalStateException: x)", failed.toString());
    }

    @Test
    public void synchronizedLazyInitialisesOnceAndRetriesAfterAThrow() throws Exception {
        // The class is loaded by name and its constructor opened with setAccessible, because it is
        // not reachable directly from this package; the second argument is passed as null.
        Class<?> type = Class.forName("app.common.SynchronizedLazy");
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor(kotlin.jvm.functions.Function0.class, Object.class);
        constructor.setAccessible(true);
        int[] calls = {0};
        // The first call throws and later calls return "value " plus the call count, so the result
        // shows how many times init ran.
        kotlin.jvm.functions.Function0<String> init = () -> {
            if (++calls[0] == 1) {
                throw new IllegalStateException("first try");
            }
            return "value " + calls[0];
        };
        @SuppressWarnings("unchecked")
        kotlin.Lazy<String> lazy = (kotlin.Lazy<String>) constructor.newInstance(init, null);
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        try {
            lazy.getValue();
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(lazy.isInitialized());
        }
        // After the failed first call, init runs once more and gives "value 2"; the repeated read
        // does not call it again, so calls stays at 2.
        assertEquals("value 2", lazy.getValue());
        assertEquals("value 2", lazy.getValue());
        assertEquals(2, calls[0]);
        assertTrue(lazy.isInitialized());
        assertEquals("value 2", lazy.toString());
    }

    @Test
    public void versionPacksOrdersAndChecksItsRange() {
        Version version = new Version(1, 2, 3);
        // The components are packed as major * 65536 + minor * 256 + patch: 1 * 65536 + 2 * 256 +
        // 3 = 66051.
        assertEquals(66051, version.hashCode());
        assertEquals("1.2.3", version.toString());
        // Packing makes 1.10.0 larger than 1.9.255, and any 1.x larger than 0.255.255.
        assertTrue(new Version(1, 10, 0).compareTo(new Version(1, 9, 255)) > 0);
        assertTrue(new Version(0, 255, 255).compareTo(new Version(1, 0, 0)) < 0);
        assertEquals(new Version(2, 0, 0), new Version(2, 0, 0));
        assertEquals(new Version(kotlin.KotlinVersion.CURRENT.getMajor(), kotlin.KotlinVersion.CURRENT.getMinor(),
                kotlin.KotlinVersion.CURRENT.getPatch()), Version.DEFAULT);
        // Each component must lie between 0 and 255; each array holds one value out of range, and
        // each must raise the IllegalArgumentException.
        for (int[] bad : new int[][] {{256, 0, 0}, {0, -1, 0}, {0, 0, 256}}) {
            try {
                new Version(bad[0], bad[1], bad[2]);
                fail();
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().startsWith("Version components are out of range"));
            }
        }
    }

    @Test
    public void locatedExceptionTellsWhereAParseFailed() throws IOException {
        File file = folder.newFile("settings.json");
        Files.write(file.toPath(), "{\n  \"a\": ]".getBytes(StandardCharsets.UTF_8));
        try (JsonParser parser = new JsonFactory().createParser(file)) {
            while (parser.nextToken() != null) {
            }
            fail();
        } catch (JsonParseException e) {
            LocatedException located = LocatedException.fromParseException(e);
            // fromParseException keeps only the parser's detail text, without the source suffix,
            // and the message puts the file path and line.column in front of it.
            assertFalse(located.detail.contains(" at [Source"));
            assertEquals(file.getPath() + ": 2.9: " + located.detail, located.getMessage());
            // Segments are added from the innermost outward: adding b and then a prints "a"."b".
            located.addPathSegment("b").addPathSegment("a");
            assertEquals(file.getPath() + ": 2.9: \"a\".\"b\": " + located.detail, located.getMessage());
        }
    }

    @Test
    public void ioUtilsCopyAndTheirFailures() throws IOException {
        byte[] data = new byte[40000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // A byteLimit of 0 still returns all 40000 bytes; only a negative limit is rejected, as
        // checked below.
        assertArrayEquals(data, IoUtils.toByteArray(new ByteArrayInputStream(data), 0));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With 7 as the third argument the copy is still exact.
        IoUtils.copy(new ByteArrayInputStream(data), out, 7);
        assertArrayEquals(data, out.toByteArray());
        try {
            IoUtils.toByteArray(IoUtils.EMPTY_INPUT_STREAM, -1);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("'byteLimit' must be non-negative: -1", expected.getMessage());
        }

        InputStream failingIn = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk");
            }
        };
        OutputStream failingOut = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException();
            }
        };
        // A failing read surfaces as ReadException carrying the IOException's message. A failing
        // write surfaces as WriteException with its cause set; its message is empty when the
        // IOException had none.
        try {
            IoUtils.copy(failingIn, IoUtils.NULL_OUTPUT_STREAM);
            fail();
        } catch (IoUtils.ReadException e) {
            assertEquals("disk", e.getMessage());
        }
        try {
            IoUtils.copy(new ByteArrayInputStream(data), failingOut);
            fail();
        } catch (IoUtils.WriteException e) {
            assertEquals("", e.getMessage());
            assertNotNull(e.getCause());
        }
        // closeQuietly swallows the IOException thrown by close, and it accepts null.
        IoUtils.closeQuietly(new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public void close() throws IOException {
                throw new IOException();
            }
        });
        IoUtils.closeQuietly((java.io.Closeable) null);
    }

    @Test
    public void countingOutputStreamReportsTheRunningTotal() throws IOException {
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        CountingOutputStream out = new CountingOutputStream(target);
        List<Long> counts = new ArrayList<>();
        out.setListener(counts::add);
        out.write(1);
        out.write(new byte[5]);
        out.write(new byte[10], 2, 3);
        out.close();
        // The listener gets the running total once per write call, not once per byte: 1, then 1 +
        // 5 = 6, then 6 + 3 = 9; close reports nothing more.
        assertEquals(List.of(1L, 6L, 9L), counts);
        assertEquals(9, target.size());
    }

    @Test
    public void toStringHelperWritesNamesAndValues() {
        StringBuilder sb = new StringBuilder();
        Describable inner = new Describable() {
            @Override
            public String describeName() {
                return "inner";
            }

            @Override
            public void describeTo(ToStringHelper helper) {
                helper.addName("c").addRaw("true");
            }
        };
        new ToStringHelper.ToStringHelperImpl(sb).begin("name").addName("a").addRaw("1")
                .addName("b").addValue("x \"y\"\n").addName("d").addObject(inner)
                .addName("e").addValue(null).end();
        // addValue quotes its text and escapes quotes and the newline, addRaw text goes in as is,
        // a Describable nests as its name followed by parentheses, and a null value prints bare.
        assertEquals("name(a=1, b=\"x \\\"y\\\"\\n\", d=inner(c=true), e=null)", sb.toString());
    }
}
