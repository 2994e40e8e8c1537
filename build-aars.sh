#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes into the output folders
# (main AARs into target/classes, test ones into target/test-classes), and builds R.java for the
# app and every AAR package, and the resource package, with Debian's aapt.
# Argument: the framework-res.apk to link against.
set -euo pipefail
framework=$1
target=$PWD/target
res=(-S src/main/res)
packages=()
unpack() { # aar file, folder to unpack it in, folder for its classes
  mkdir -p "$2" "$3"
  (cd "$2" && jar xf "$1")
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$3" && jar xf "$jar")
  done
  return 0
}
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  unpack "$aar" "$dir" "$target/classes"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/aar-files/test/*.aar; do
  unpack "$aar" "$target/test-aars/$(basename "$aar" .aar)" "$target/test-classes"
done
rm -rf "$target/classes/META-INF"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
