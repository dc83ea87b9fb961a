#!/usr/bin/env bash
# Run by Maven in generate-sources, after dependency:copy-dependencies has put the AARs in
# target/aar/main (the app's) and target/aar/all (the tests' too). Unpacks each AAR's classes onto
# the class path (target/classes, or target/test-classes for a test-only AAR), then runs Debian's
# aapt on the app's and the libraries' resources: R for the app and each library, and the resource
# APK that Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/tmp"
res=() pkgs=()
for aar in "$t"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    unzip -qo "$aar" -d "$dir"
    out="$t/test-classes"
    [ -f "$t/aar/main/$name.aar" ] && out="$t/classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$out" = "$t/classes" ] && [ -d "$dir/res" ] || continue
    # aapt 1 rejects <id name="x"/> in values
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# a version change would otherwise leave a stale AAR beside the new one
rm -rf "$t/aar"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
