package app.common;

import kotlin.KotlinVersion;

/**
 * The version of the Kotlin library in use, which Version.DEFAULT holds.
 */
final class VersionConstants {
    private VersionConstants() {
    }

    public static Version current() {
        KotlinVersion kotlin = KotlinVersion.CURRENT;
        return new Version(kotlin.getMajor(), kotlin.getMinor(), kotlin.getPatch());
    }
}
