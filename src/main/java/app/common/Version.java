/*
 * Three-part version number whose components are packed into one int at construction. Equality,
 * hashing and ordering all work on that packed int, while toString prints the separate parts as
 * major.minor.patch. Construction fails for any component outside 0..255.
 */
package app.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class Version implements Comparable<Version> {

    public static final Companion COMPANION = new Companion(null);
    /**
     * Initialised after COMPANION in textual order, from VersionConstants.current().
     */
    public static final Version DEFAULT = VersionConstants.current();
    private final int major;
    private final int minor;
    private final int patch;
    private final int packed;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.packed = pack(major, minor, patch);
    }

    private final int pack(int major, int minor, int patch) {
        if (new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch)) {
            // Each part takes one byte, so the numeric order of packed values matches version
            // order; e.g. 1.2.3 packs to (1 << 16) + (2 << 8) + 3 = 66051.
            return (major << 16) + (minor << 8) + patch;
        }
        throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
    }

    public int compareTo(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Packed values are at most 0xFFFFFF, so the difference cannot overflow. A negative result
        // means this version is lower; e.g. 1.2.3 minus 1.3.0 gives 66051 - 66304 = -253.
        return this.packed - other.packed;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Version version = null;
        if (other instanceof Version) {
            version = (Version) other;
        }
        if (version != null) {
            return this.packed == version.packed;
        }
        return false;
    }

    public int hashCode() {
        return this.packed;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
